/*
 * Builds object pools that create a new instance when they are empty and reset instances when they
 * are released. Each public method wraps a size-bounded Pools.SynchronizedPool in FactoryPoolImpl.
 * On acquire, FactoryPoolImpl asks the Factory for a new object if the inner pool has none. On
 * release, it runs the Resetter before offering the object back. Objects implementing Poolable
 * have their StateVerifier marked recycled on release and not recycled on acquire. List pools
 * clear each list on release, while createPool uses a resetter that does nothing.
 */
package util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.StateVerifier;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {
    private static final String TAG = "FactoryPools";

    public interface Poolable {
        @NonNull
        StateVerifier getPoolState();
    }

    public interface Resetter<T> {
        void reset(@NonNull T type);
    }

    public interface Factory<T> {
        T create();
    }

    /**
     * A single raw no-op instance shared by every element type through the unchecked cast in
     * getNoopResetter.
     */
    private static final Resetter noopResetter = new Resetter() {
        @Override
        public void reset(@NonNull Object t) {
            // Do nothing.
        }
    };

    private static Pools.Pool wrapWithDefaultResetter(Pools.Pool pool, Factory factory) {
        return wrap(pool, factory, getNoopResetter());
    }

    private static <T> Pools.Pool wrap(
            @NonNull Pools.Pool pool,
            @NonNull Factory factory,
            @NonNull Resetter resetter) {
        return new FactoryPoolImpl(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> getNoopResetter() {
        return (Resetter<T>) noopResetter;
    }

    /**
     * maxPoolSize caps only how many released objects are kept. Acquire still creates new objects
     * without limit when the pool is empty.
     */
    public static Pools.Pool createPool(int maxPoolSize, Factory factory) {
        return wrapWithDefaultResetter(new Pools.SynchronizedPool(maxPoolSize), factory);
    }

    /**
     * Uses a cap of 20 kept lists.
     */
    public static Pools.Pool createDefaultListPool() {
        return createListPool(20);
    }

    public static Pools.Pool createListPool(int maxPoolSize) {
        return wrap(new Pools.SynchronizedPool(maxPoolSize), new Factory<List>() {
            @Override
            public List create() {
                return new ArrayList();
            }
        }, new Resetter<List>() {
            @Override
            public void reset(@NonNull List t) {
                t.clear();
            }
        });
    }

    private static final class FactoryPoolImpl implements Pools.Pool {

        private final Pools.Pool pool;
        private final Factory factory;
        private final Resetter resetter;

        FactoryPoolImpl(Pools.Pool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public Object acquire() {
            // An empty inner pool, whether at the start or after every kept object was taken,
            // falls back to the factory. The creation is logged only when verbose logging is
            // enabled for the tag.
            Object result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, new StringBuilder().append("Created new ").append(result.getClass()).toString());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setRecycled(false /*isInPool*/);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull Object instance) {
            // The order is fixed: mark as recycled, reset, then offer. A full inner pool returns
            // false and drops the object after it has already been reset. Releasing an instance
            // already in the pool makes the androidx pool throw IllegalStateException.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setRecycled(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
