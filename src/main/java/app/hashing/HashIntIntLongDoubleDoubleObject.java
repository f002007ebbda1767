/*
 * Folds two ints, a long, two doubles and an object into one int by repeated
 * multiply-by-31-and-add; overflow wraps silently.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashIntIntLongDoubleDoubleObject {

    public static int hash(int alpha, int beta, long gamma, double delta, double epsilon, Object zeta) {
        return ((((((((alpha * 31 + beta) * 31) + Long.hashCode(gamma)) * 31) + Double.hashCode(delta)) * 31) + Double.hashCode(epsilon)) * 31) + Objects.hashCode(zeta);
    }

}
