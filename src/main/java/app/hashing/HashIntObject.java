/*
 * Returns alpha * 31 plus the object's hash; a null object counts as 0.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashIntObject {

    public static int hash(int alpha, Object beta) {
        return alpha * 31 + Objects.hashCode(beta);
    }

}
