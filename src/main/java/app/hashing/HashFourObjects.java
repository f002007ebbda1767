/*
 * Combines four objects' hash codes in order, nulls counting as 0, as h * 31 + next.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashFourObjects {

    public static int hash(Object alpha, Object beta, Object gamma, Object delta) {
        return ((((Objects.hashCode(alpha) * 31 + Objects.hashCode(beta)) * 31) + Objects.hashCode(gamma)) * 31) + Objects.hashCode(delta);
    }

}
