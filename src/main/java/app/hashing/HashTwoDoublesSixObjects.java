/*
 * Hashes two doubles, then six objects, in a fixed order with the multiply-by-31 scheme; null
 * objects add 0 and int overflow wraps without error.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashTwoDoublesSixObjects {

    public static int hash(double alpha, double beta, Object gamma, Object delta, Object epsilon, Object zeta, Object eta, Object theta) {
        return ((((((Double.hashCode(alpha) * 31 + Double.hashCode(beta)) * 31 + Objects.hashCode(gamma)) * 31 + Objects.hashCode(delta)) * 31 + Objects.hashCode(epsilon)) * 31 + Objects.hashCode(zeta)) * 31 + Objects.hashCode(eta)) * 31 + Objects.hashCode(theta);
    }

}
