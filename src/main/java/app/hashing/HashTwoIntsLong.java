/*
 * Hashes two ints and a long as (alpha * 31 + beta) * 31 plus the folded long.
 */
package app.hashing;

public abstract class HashTwoIntsLong {

    public static int hash(int alpha, int beta, long gamma) {
        return (alpha * 31 + beta) * 31 + Long.hashCode(gamma);
    }

}
