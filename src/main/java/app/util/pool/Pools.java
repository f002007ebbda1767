package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides {@link Pool} implementations.
 */
public abstract class Pools {
    /**
     * One shared resetter serves every type; the unchecked cast in getNoOpResetter cannot fail
     * because reset never touches its argument.
     */
    private static final Resetter noOpResetter = new Resetter() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * An interface that can be used to add state to a particular object in a {@link Pool}.
     */
    public interface Poolable {
        /**
         * Return the {@link PoolState} for the object.
         */
        PoolState getPoolState();
    }

    /**
     * Factory for creating new objects of a particular class.
     *
     * @param <T> The type of reference that will be created.
     */
    public interface Factory<T> {
        /**
         * Generate a new object.
         */
        T create();
    }

    /**
     * Reset hook for objects before they are re-usable from a {@link Pool}.
     *
     * @param <T> The type of reference that can be reset.
     */
    public interface Resetter<T> {
        /**
         * Reset the object to be re-usable.
         */
        void reset(T object);
    }

    /**
     * Provides a {@link Pool} implementation based on a supplied maximum size.
     *
     * @param <T> The type of reference that will be held.
     * @param maxPoolSize The maximum size of the underlying pool.
     * @param factory The factory implementation that will generate new references.
     * @return a new {@link Pool} instance.
     */
    public static <T> Pool<T> createSizedPool(int maxPoolSize, Factory<T> factory) {
        // Sized pools use the no-op resetter, so released objects keep their state until the
        // caller reuses them.
        return createPool(new SimplePool<T>(maxPoolSize), factory);
    }

    /**
     * Provides a {@link Pool} of {@link List}s with a maximum size of 20.
     *
     * @return a new {@link Pool} instance based on {@link List}s with a default size.
     */
    public static Pool<List<?>> createDefaultListPool() {
        return createListPool(20);
    }

    /**
     * Provides a {@link Pool} implementation that supports {@link List}s, which are cleared on release.
     *
     * @param maxPoolSize The maximum size of the underlying pool.
     * @return a new {@link Pool} instance based on {@link List}s.
     */
    public static Pool<List<?>> createListPool(int maxPoolSize) {
        Pool<List<?>> pool = new SimplePool<List<?>>(maxPoolSize);

        Factory<List<?>> factory = new Factory<List<?>>() {
            @Override
            public List<?> create() {
                return new ArrayList<>();
            }
        };

        // Lists are cleared on release, so an acquired list is always empty, whether it was newly
        // made or reused.
        Resetter<List<?>> resetter = new Resetter<List<?>>() {
            @Override
            public void reset(List<?> object) {
                clearList(object);
            }

            @SuppressWarnings("unchecked") // types are not known here at compile time.
            public void clearList(List<?> list) {
                list.clear();
            }
        };

        return wrapPool(pool, factory, resetter);
    }

    /**
     * Wraps a raw pool inside a {@link FactoryPool} based on a {@link Factory}.
     *
     * @param rawPool The pool that objects will be instantiated from and objects will be added to.
     * @param factory The factory implementation that will generate new references.
     * @return a wrapped version of the raw pool, enriched by the factory.
     */
    private static <T> Pool<T> createPool(Pool<T> rawPool, Factory<T> factory) {
        return wrapPool(rawPool, factory, getNoOpResetter());
    }

    /**
     * Wraps a raw pool inside a {@link FactoryPool} based on a {@link Factory} and a
     * {@link Resetter}.
     *
     * @param rawPool The pool that objects will be instantiated from and objects will be added to.
     * @param factory The factory implementation that will generate new references.
     * @param resetter The factory implementation that will reset references.
     * @return a wrapped version of the raw pool, enriched by the factory.
     */
    private static <T> Pool<T> wrapPool(Pool<T> rawPool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(rawPool, factory, resetter);
    }

    /**
     * The unchecked cast is sound only because the shared resetter ignores its argument.
     */
    private static <T> Resetter<T> getNoOpResetter() {
        return (Resetter<T>) noOpResetter;
    }

    /**
     * Pool implementation wrapping a raw pool, allowing a {@link Factory} and custom
     * reset implementation.
     */
    private static final class FactoryPool<T> implements Pool<T> {
        private final Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T object) {
            // A Poolable object is marked not in use while it sits in the pool and marked in use
            // when it is handed out by acquire.
            if (object instanceof Poolable) {
                // Make sure that an object in the pool is marked as not "inUse" when released always.
                ((Poolable) object).getPoolState().setInUse(false);
            }
            // Always reset the object before releasing it into the pool.
            resetter.reset(object);

            // The object is already reset before the raw pool decides whether to keep it, whatever
            // this returns.
            return pool.release(object);
        }

        @Override
        public T acquire() {
            // A null from the raw pool means it is empty; a new object is created then, so acquire
            // returns null only if the factory does.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Verbose logging is checked first, so the message string is built only when the
                // tag is loggable.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setInUse(true);
            }

            return result;
        }
    }
}
