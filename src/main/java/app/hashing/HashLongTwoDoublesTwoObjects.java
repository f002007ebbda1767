/*
 * Hashes a long, two doubles and two objects in that order, multiplying by 31 before adding each;
 * nulls count as 0.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashLongTwoDoublesTwoObjects {

    public static int hash(long alpha, double beta, double gamma, Object delta, Object epsilon) {
        return ((((Long.hashCode(alpha) * 31 + Double.hashCode(beta)) * 31 + Double.hashCode(gamma)) * 31 + Objects.hashCode(delta)) * 31) + Objects.hashCode(epsilon);
    }

}
