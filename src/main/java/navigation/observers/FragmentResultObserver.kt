/*
 * Runs when the fragment manager reports a fragment through a(fragmentManager, fragment) from T_2.
 * The fragment's entry is the last one in state.e.value whose f equals fragment.y. Kind 0 then
 * works with a FragmentEntryNavigator, and any other kind with an I1.i. A found entry gets, in
 * this order, a FragmentEntryCallback observer, the navigator's fragment observer and a transition
 * view model.
 */
package navigation.observers

import G1.W_2
import G1.m_2
import G1.o_2
import android.util.Log
import callbacks.FragmentEntryCallback
import java.util.Objects
import l0.P_2
import l0.T_2
import l0.v_2

/**
 * Hooks the observers of the matching back stack entry onto each fragment as it is attached.
 * Fragments are matched to entries by their tag.
 */
class FragmentResultObserver(
    val state: o_2,
    val navigator: W_2,
    val kind: Int,
) : T_2 {
    override fun a(fragmentManager: P_2, fragment: v_2) {
        when (kind) {
            0 -> {
                val entryNavigator = navigator as FragmentEntryNavigator
                // The last match wins: if two entries share the fragment's y, the newer one is
                // used.
                val entry = (state.e.value as List<*>)
                    .lastOrNull { (it as m_2).f == fragment.y } as m_2?
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    fragment.toString()
                    Objects.toString(entry)
                    Objects.toString(entryNavigator.fragmentManager)
                }
                // With no matching entry, the fragment is left without any of these hooks.
                if (entry != null) {
                    val callback = FragmentEntryCallback(entryNavigator, fragment, entry, 6)
                    fragment.h0.d(fragment, FunctionObserver(callback, 0))
                    fragment.Z.a(entryNavigator.fragmentObserver)
                    FragmentEntryNavigator.attachTransitionViewModel(fragment, entry, state)
                }
            }
            else -> {
                val entryNavigator = navigator as I1.i
                val entry = (state.e.value as List<*>)
                    .lastOrNull { (it as m_2).f == fragment.y } as m_2?
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    fragment.toString()
                    Objects.toString(entry)
                    Objects.toString(entryNavigator.d)
                }
                if (entry != null) {
                    val callback = FragmentEntryCallback(entryNavigator, fragment, entry, 7)
                    fragment.h0.d(fragment, FunctionObserver(callback, 1))
                    fragment.Z.a(entryNavigator.h)
                    I1.i.l(fragment, entry, state)
                }
            }
        }
    }
}
