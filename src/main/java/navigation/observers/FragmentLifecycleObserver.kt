/*
 * Runs one of four lifecycle reactions, chosen by kind. Kinds 0 and 2 wait for a fragment's
 * ON_DESTROY, find its entry among navigator.b().f.value and pass it to navigator.b().b. Kind 0
 * expects a FragmentEntryNavigator and kind 2 an I1.i. Kind 1 copies each event's target state
 * into an I_2 controller and its entries, and any other kind keeps a flag on an X1.e_2 set while
 * started.
 */
package navigation.observers

import G1.I_2
import G1.W_2
import G1.m_2
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import l0.v_2

class FragmentLifecycleObserver(
    val kind: Int,
    val target: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (kind) {
            0 -> {
                val navigator: W_2 = target as FragmentEntryNavigator
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Matching compares the fragment's y with each entry's f and keeps the last
                    // hit, so with two matches the newer one is handed over. With no match nothing
                    // happens.
                    val fragment = source as v_2
                    // the last transition in progress that belongs to this fragment
                    val entry = (navigator.b().f.value as Iterable<*>)
                        .lastOrNull { (it as m_2).f == fragment.y } as m_2?
                    if (entry != null) {
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            entry.toString()
                            source.toString()
                        }
                        navigator.b().b(entry)
                    }
                }
            }
            1 -> {
                val controller = target as I_2
                controller.q = event.targetState
                // The entries get the new state only when c is non-null, but q is updated either
                // way. For example, ON_START sets q to STARTED even when c is null, and each
                // entry's d() runs right after its d field changes.
                if (controller.c != null) {
                    for (entry in controller.g as Iterable<m_2>) {
                        entry.d = event.targetState
                        entry.d()
                    }
                }
            }
            2 -> {
                val navigator: W_2 = target as I1.i
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val fragment = source as v_2
                    // the last transition in progress that belongs to this fragment
                    val entry = (navigator.b().f.value as Iterable<*>)
                        .lastOrNull { (it as m_2).f == fragment.y } as m_2?
                    if (entry != null) {
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            entry.toString()
                            source.toString()
                        }
                        navigator.b().b(entry)
                    }
                }
            }
            else -> {
                val registry = target as X1.e_2
                // c is true from ON_START until ON_STOP; other events, such as ON_RESUME, leave it
                // unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    registry.c = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.c = false
                }
            }
        }
    }
}
