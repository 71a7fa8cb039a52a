package navigation.observers

import kotlin.jvm.internal.Lambda

/**
 * Kind 0 creates a [TransitionCompletionViewModel]; any other kind returns the first value of a pair as a string.
 */
class ViewModelInitializers(
    arity: Int,
    val kind: Int,
) : Lambda<Any?>(arity), (Any?) -> Any? {
    /**
     * Kind 0 ignores value. Kind 1 throws if the pair's first value is null or is not a String.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> TransitionCompletionViewModel()
        else -> (value as Pair<*, *>).first as String
    }

    /**
     * These are shared instances, both of arity 1. Neither holds any state, so reusing them across
     * calls is fine.
     */
    companion object {
        @JvmField
        val VIEW_MODEL_INITIALIZER = ViewModelInitializers(1, 0)

        @JvmField
        val FIRST_AS_STRING = ViewModelInitializers(1, 1)
    }
}
