package pool

/**
 * A fixed-capacity pool of reusable objects. It is not thread-safe; use [SynchronizedObjectPool]
 * when the pool is shared between threads.
 */
open class ObjectPool<T : Any> @JvmOverloads constructor(maxSize: Int = 256) {

    /**
     * Backing store; slots [0, size) hold pooled instances and every slot from size upward is
     * null.
     */
    private val items: Array<Any?>
    private var size = 0

    init {
        // A zero or negative capacity would leave a pool that can never hold anything, so it is
        // rejected up front.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }

        this.items = arrayOfNulls(maxSize)
    }

    /**
     * Acquire an item from the pool
     * @return T The instance retrieved from the pool, or null if the pool is empty
     */
    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        // Last in, first out: the most recently released instance is handed out first.
        if (size > 0) {
            val index = --size
            val element = items[index] as T
            // Clears the slot so the pool does not keep a reference to an object it has handed
            // out.
            items[index] = null

            return element
        }

        return null
    }

    /**
     * Adds [instance] to the pool if there is room, without checking whether it is already pooled.
     */
    open fun recycle(instance: T) {
        if (size < items.size) {
            items[size++] = instance
        }
    }

    /**
     * Release an object back into the pool
     * @param instance The instance to release back into the pool
     * @return Whether the pool had room for the instance
     */
    open fun release(instance: T): Boolean {
        var existsInPool = false

        // Identity check over the occupied slots only, so each release costs O(size).
        for (i in 0 until size) {
            if (items[i] === instance) {
                existsInPool = true
                break
            }
        }
        if (existsInPool) {
            throw IllegalStateException("Already in the pool!")
        }

        // When the pool is full the instance is not stored and the caller gets false.
        if (size < items.size) {
            items[size++] = instance

            return true
        }

        return false
    }
}
