/*
 * Wraps one non-null value as a Glide Resource. The constructor rejects null through
 * Preconditions, get returns the stored value, size is fixed at 1 and recycle does nothing here.
 */
package app.holder;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class ValueHolder<T> implements Resource<T> {
    protected final T resource;

    public ValueHolder(T value) {
        this.resource = Preconditions.checkNotNull(value);
    }

    @Override
    public Class<T> getResourceClass() {
        // Reports the runtime class of the stored value, so a subclass of T gives its own class.
        return (Class<T>) this.resource.getClass();
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }

    @Override
    public final T get() {
        return this.resource;
    }
}
