/*
 * Returns alpha * 31 + beta; for example, (2, 5) gives 67 while (5, 2) gives 157.
 */
package app.hashing;

public abstract class HashTwoInts {

    public static int hash(int alpha, int beta) {
        return alpha * 31 + beta;
    }

}
