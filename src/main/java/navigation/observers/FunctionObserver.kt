/*
 * Adapts a FragmentEntryCallback to an androidx Observer. Each value goes to the callback, and
 * equals and hashCode both come from the callback, so they agree with each other. Both kinds
 * behave the same, and a callback that is not a FragmentEntryCallback fails with
 * ClassCastException on first use.
 */
package navigation.observers

import androidx.lifecycle.Observer
import callbacks.FragmentEntryCallback
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Lambda

/**
 * Observer that forwards every value to a wrapped callback; equal to any observer wrapping the same callback.
 */
class FunctionObserver(
    val callback: Lambda<*>,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> callback as FragmentEntryCallback
        else -> callback as FragmentEntryCallback
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (callback as FragmentEntryCallback).invoke(value)
            }
            else -> {
                (callback as FragmentEntryCallback).invoke(value)
            }
        }
    }

    /**
     * An instance equals any Observer that is also a FunctionAdapter and returns the same callback
     * from getFunctionDelegate, whatever that object's kind or class.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> {
            var result = false
            if (other is Observer<*> && other is FunctionAdapter) {
                result = (callback as FragmentEntryCallback) == other.getFunctionDelegate()
            }
            result
        }
        else -> {
            var result = false
            if (other is Observer<*> && other is FunctionAdapter) {
                result = (callback as FragmentEntryCallback) == other.getFunctionDelegate()
            }
            result
        }
    }

    override fun hashCode(): Int = when (kind) {
        0 -> (callback as FragmentEntryCallback).hashCode()
        else -> (callback as FragmentEntryCallback).hashCode()
    }
}
