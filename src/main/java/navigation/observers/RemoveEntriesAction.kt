package navigation.observers

import G1.m_2
import G1.o_2
import android.util.Log
import java.util.Objects
import kotlin.jvm.internal.Lambda
import l0.v_2

/**
 * Marks every transition that is still in progress as complete.
 */
class RemoveEntriesAction(
    entry: m_2,
    val state: o_2,
    val fragment: v_2,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Both kinds do the same thing. Every entry in state.f is passed to state.b, including entries
     * that belong to other fragments. The fragment is read only for verbose logging.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                for (fragmentEntry in state.f.value as Iterable<m_2>) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Objects.toString(fragmentEntry)
                        Objects.toString(fragment)
                    }
                    state.b(fragmentEntry)
                }
            }
            else -> {
                for (fragmentEntry in state.f.value as Iterable<m_2>) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Objects.toString(fragmentEntry)
                        Objects.toString(fragment)
                    }
                    state.b(fragmentEntry)
                }
            }
        }
    }
}
