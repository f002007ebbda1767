/*
 * Hashes an int, a long and an object (null counts as 0), using multiplier 31.
 */
package app.hashing;

import java.util.Objects;

public abstract class HashIntLongObject {

    public static int hash(int alpha, long beta, Object gamma) {
        return ((alpha * 31 + Long.hashCode(beta)) * 31) + Objects.hashCode(gamma);
    }

}
