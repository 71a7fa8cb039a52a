package pooled

/**
 * An object that an [pool.ObjectPool] can take back with recycle().
 */
interface PooledObject
