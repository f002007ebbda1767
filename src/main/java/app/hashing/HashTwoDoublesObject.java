/*
 * Hashes two doubles and an object; through Double.hashCode, 0.0 and -0.0 give different results.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashTwoDoublesObject {

    public static int hash(double alpha, double beta, Object gamma) {
        return (Double.hashCode(alpha) * 31 + Double.hashCode(beta)) * 31 + Objects.hashCode(gamma);
    }

}
