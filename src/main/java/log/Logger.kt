/*
 * Logger settings form a tree in which level and pipeline are always read from the root through
 * the parent chain. withModule attaches new children directly to the root. Each log method first
 * checks the level, then builds the text with an optional cached thread name and a module prefix.
 */
package log

import android.util.Log

class Logger(
    private val module: String? = null,
    private val showThreadName: Boolean = false,
    pipeline: Pipeline? = null,
    private val parent: Logger? = null,
) {
    fun getLevel(): Int {
        // Any logger with a parent reports the root's level, so ownLevel only takes effect on a
        // root.
        return parent?.getLevel() ?: ownLevel
    }

    /**
     * Per-thread cache, so each thread shortens its name once. It is created lazily, only when a
     * thread name is first formatted.
     */
    private val threadName: Lazy<ThreadLocal<String>> = lazy { ThreadLocal() }

    fun getPipeline(): Pipeline {
        return parent?.getPipeline() ?: ownPipeline
    }

    private val ownLevel: Int = parent?.getLevel() ?: Log.INFO
    private val ownPipeline: Pipeline = pipeline ?: parent?.getPipeline() ?: Pipeline(0)

    private fun format(msg: String): String {
        val builder = StringBuilder()
        if (showThreadName) {
            val currentThreadName = threadName.value.get()
                ?: Thread.currentThread().name.let { name ->
                    val resultingName = when {
                        // For example, DefaultDispatcher-worker-3 becomes worker3 and Thread-12
                        // becomes Thread12.
                        name.startsWith("DefaultDispatcher-worker-") -> "worker${name.substring("DefaultDispatcher-worker-".length)}"
                        name.startsWith("Thread-") -> "Thread${name.substring("Thread-".length)}"
                        else -> name
                    }
                    threadName.value.set(resultingName)
                    resultingName
                }
            builder.append(currentThreadName)
            if (builder.isNotEmpty()) builder.append(" - ")
        }
        if (module?.isNotEmpty() == true) {
            builder.append(module)
            if (builder.isNotEmpty()) builder.append(". ")
        }
        builder.append(msg)

        return builder.toString()
    }

    fun verbose(message: () -> String) {
        if (!this.isLoggable(Log.VERBOSE)) return
        // The message is only formatted; nothing is written out
        (parent ?: this).getPipeline()
        format(message())
    }

    fun debug(message: () -> String) {
        if (!this.isLoggable(Log.DEBUG)) return
        (parent ?: this).getPipeline()
        format(message())
    }

    fun error(msg: String) {
        if (!this.isLoggable(Log.ERROR)) return
        (parent ?: this).getPipeline()
        format(msg)
    }

    fun logError(throwable: Throwable?, message: () -> String) {
        if (!this.isLoggable(Log.ERROR)) return
        (parent ?: this).getPipeline()
        format(message())
    }

    fun isLoggable(minLevel: Int): Boolean {
        // With the default Log.INFO (4), isLoggable(Log.DEBUG) tests 3 >= 4 and returns false,
        // while Log.ERROR (6) passes.
        return minLevel >= (parent ?: this).getLevel()
    }

    fun withModule(module: String): Logger {
        // Keeps the tree flat: a child of a child still gets the root as parent. It copies
        // showThreadName but no pipeline.
        return Logger(
            module = module,
            showThreadName = showThreadName,
            parent = this.parent ?: this
        )
    }

    override fun toString(): String {
        return "Logger(tag='CustomZoomImageView', module=$module, showThreadName=$showThreadName, level=${getLevel()}, pipeline=${getPipeline()})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Logger

        // Parent, level and pipeline are ignored, so loggers with the same module and thread flag
        // are equal even under different roots.
        if (module != other.module) return false
        if (showThreadName != other.showThreadName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 937748356 + (module?.hashCode() ?: 0)
        result = 31 * result + showThreadName.hashCode()
        return result
    }
}
