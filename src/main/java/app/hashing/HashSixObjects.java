/*
 * Combines six objects' hashes left to right as h * 31 + next, with nulls as 0, so swapping
 * arguments usually changes the result.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashSixObjects {

    public static int hash(Object alpha, Object beta, Object gamma, Object delta, Object epsilon, Object zeta) {
        return ((((((((Objects.hashCode(alpha) * 31 + Objects.hashCode(beta)) * 31) + Objects.hashCode(gamma)) * 31) + Objects.hashCode(delta)) * 31) + Objects.hashCode(epsilon)) * 31) + Objects.hashCode(zeta);
    }

}
