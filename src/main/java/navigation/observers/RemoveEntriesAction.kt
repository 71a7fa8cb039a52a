package navigation.observers

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import java.util.Objects
import kotlin.jvm.internal.Lambda

/**
 * Marks every transition that is still in progress as complete.
 */
class RemoveEntriesAction(
    entry: NavBackStackEntry,
    val state: NavigatorState,
    val fragment: Fragment,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Both kinds do the same thing. Every entry in state.transitionsInProgress is marked complete, including entries
     * that belong to other fragments. The fragment is read only for verbose logging.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                for (fragmentEntry in state.transitionsInProgress.value) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Objects.toString(fragmentEntry)
                        Objects.toString(fragment)
                    }
                    state.markTransitionComplete(fragmentEntry)
                }
            }
            else -> {
                for (fragmentEntry in state.transitionsInProgress.value) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Objects.toString(fragmentEntry)
                        Objects.toString(fragment)
                    }
                    state.markTransitionComplete(fragmentEntry)
                }
            }
        }
    }
}
