/*
 * Returns alpha * 31 plus the long's folded hash; for example, (1, 2L) gives 33.
 */
package app.hashing;

public abstract class HashIntLong {

    public static int hash(int alpha, long beta) {
        return alpha * 31 + Long.hashCode(beta);
    }

}
