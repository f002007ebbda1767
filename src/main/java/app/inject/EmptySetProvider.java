package app.inject;

import com.google.firebase.inject.Provider;

import java.util.Collections;

/** Provides empty set that cannot be modified. */
public final class EmptySetProvider implements Provider {

    @Override
    public final Object get() {
        // Returns the same shared set on every call; adding to it throws
        // UnsupportedOperationException.
        return Collections.EMPTY_SET;
    }
}
