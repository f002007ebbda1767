/*
 * Hashes two longs followed by seven objects, folding each long through Long.hashCode and each
 * object through Objects.hashCode (null as 0), and multiplying the running total by 31 before
 * every addition.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashTwoLongsSevenObjects {

    public static int hash(long alpha, long beta, Object gamma, Object delta, Object epsilon, Object zeta, Object eta, Object theta, Object kappa) {
        return ((((((((Long.hashCode(alpha) * 31 + Long.hashCode(beta)) * 31 + Objects.hashCode(gamma)) * 31 + Objects.hashCode(delta)) * 31 + Objects.hashCode(epsilon)) * 31 + Objects.hashCode(zeta)) * 31 + Objects.hashCode(eta)) * 31 + Objects.hashCode(theta)) * 31 + Objects.hashCode(kappa));
    }

}
