/*
 * Hashes two longs, then five objects, in argument order; each step multiplies the running value
 * by 31, nulls count as 0 and overflow wraps.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashTwoLongsFiveObjects {

    public static int hash(long alpha, long beta, Object gamma, Object delta, Object epsilon, Object zeta, Object eta) {
        return ((((((((((Long.hashCode(alpha) * 31 + Long.hashCode(beta)) * 31) + Objects.hashCode(gamma)) * 31) + Objects.hashCode(delta)) * 31) + Objects.hashCode(epsilon)) * 31) + Objects.hashCode(zeta)) * 31) + Objects.hashCode(eta);
    }

}
