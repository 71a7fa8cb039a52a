/*
 * Reacts to lifecycle events for one of two jobs, chosen by kind. Kinds 0 and 1 act for the target
 * entry and pass it to the host navigator's b().b on resume or destroy; kind 0 expects a
 * FragmentEntryNavigator host and kind 1 an I1.i. Any other kind wires a ComponentActivity's
 * back-invocation dispatcher into the host once the activity is created.
 */
package navigation.observers

import G1.W_2
import G1.m_2
import android.util.Log
import android.window.OnBackInvokedDispatcher
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.tasks.g_2
import app.ui.tasks.v_2

class EntryLifecycleObserver(
    val host: Any,
    val kind: Int,
    val target: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (kind) {
            0 -> {
                val navigator: W_2 = host as FragmentEntryNavigator
                val entry = target as m_2
                // On resume the entry is handed over only while it is still in
                // navigator.b().e.value, so an entry already gone from that list is left alone.
                if (event == Lifecycle.Event.ON_RESUME &&
                    (navigator.b().e.value as List<*>).contains(entry)
                ) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        entry.toString()
                        source.toString()
                    }
                    navigator.b().b(entry)
                }
                // On destroy the entry is handed over with no list check, so it is passed on even
                // if it has already left that list.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        entry.toString()
                        source.toString()
                    }
                    navigator.b().b(entry)
                }
            }
            1 -> {
                val navigator: W_2 = host as I1.i
                val entry = target as m_2
                if (event == Lifecycle.Event.ON_RESUME &&
                    (navigator.b().e.value as List<*>).contains(entry)
                ) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        entry.toString()
                        source.toString()
                    }
                    navigator.b().b(entry)
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        entry.toString()
                        source.toString()
                    }
                    navigator.b().b(entry)
                }
            }
            else -> {
                ComponentActivity.t
                val backDispatcher = host as v_2
                val activity = target as ComponentActivity
                // Only ON_CREATE does work here. The activity's OnBackInvokedDispatcher from
                // g_2.a.a is stored in the host's e field before the host's e method runs with its
                // g field, so that call already sees the new dispatcher.
                if (event == Lifecycle.Event.ON_CREATE) {
                    val invoker: OnBackInvokedDispatcher = g_2.a.a(activity)
                    backDispatcher.e = invoker
                    backDispatcher.e(backDispatcher.g)
                }
            }
        }
    }
}
