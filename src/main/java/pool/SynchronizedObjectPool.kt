/*
 * Makes ObjectPool usable from several threads by running each acquire, release and recycle call
 * inside one private lock, so one pool's calls never interleave.
 */
package pool

class SynchronizedObjectPool<T : Any>(maxSize: Int) : ObjectPool<T>(maxSize) {
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun recycle(instance: T) {
        synchronized(lock) {
            super.recycle(instance)
        }
    }
}
