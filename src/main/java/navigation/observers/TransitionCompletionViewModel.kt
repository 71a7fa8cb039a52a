package navigation.observers

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference

/**
 * Runs the pending transition completion once this view model is cleared.
 */
class TransitionCompletionViewModel : ViewModel() {
    /**
     * This must be set before the view model is cleared, or onCleared throws
     * UninitializedPropertyAccessException. If the function has been collected, nothing runs.
     */
    lateinit var completeTransition: WeakReference<() -> Unit>

    override fun onCleared() {
        super.onCleared()
        completeTransition.get()?.invoke()
    }
}
