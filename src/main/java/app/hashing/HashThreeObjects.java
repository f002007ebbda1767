/*
 * Hashes three objects in order; for example, hash(null, null, null) is 0 because nulls count as
 * 0.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashThreeObjects {

    public static int hash(Object alpha, Object beta, Object gamma) {
        return (((Objects.hashCode(alpha) * 31 + Objects.hashCode(beta)) * 31) + Objects.hashCode(gamma));
    }

}
