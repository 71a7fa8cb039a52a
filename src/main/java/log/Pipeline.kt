package log

/**
 * The output a [Logger] hands its messages to, told apart by [id]. A logger without a parent and
 * without a pipeline of its own gets Pipeline(0).
 */
data class Pipeline(val id: Int)
