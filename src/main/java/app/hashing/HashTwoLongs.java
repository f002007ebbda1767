/*
 * Folds each long to an int, then combines them as first * 31 + second.
 */
package app.hashing;

public abstract class HashTwoLongs {

    public static int hash(long alpha, long beta) {
        return Long.hashCode(alpha) * 31 + Long.hashCode(beta);
    }

}
