/*
 * saveState and saveStateForKey meet through the latch in state. saveState installs a fresh latch,
 * hands the bundle to the adapter and blocks until the matching key arrives or the wait times out.
 */
package app.data.dao

import android.os.Bundle
import android.util.Log
import app.settings3.DelegatingAdapter
import app.subtitle.BundleSaver
import app.subtitle.KeyedBundleSaver
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.tasks.await

/**
 * Saves a bundle through the adapter in target and waits (TimeUnit in dependency) for the "_ae"
 * key; store is the lock. Moved out of the R8-merged SessionRepository.
 */
class BreadcrumbSaver : KeyedBundleSaver, BundleSaver {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    override fun saveStateForKey(bundle: Bundle?, key: String?) {
        // A call that arrives when no save is waiting finds state null and is dropped. Keys other
        // than "_ae" leave the latch untouched.
        val latch = state as CountDownLatch?
        if (latch == null) {
            return
        }
        if ("_ae" == key) {
            latch.countDown()
        }
    }

    override fun saveState(bundle: Bundle) {
        // Holding the lock on store makes concurrent saves take turns, so one save's latch cannot
        // be replaced by another's while it waits.
        synchronized(store!!) {
            bundle.toString()
            Log.isLoggable("FirebaseCrashlytics", 2)

            val latch = CountDownLatch(1)
            state = latch

            val adapter = target as DelegatingAdapter
            adapter.saveState(bundle)

            Log.isLoggable("FirebaseCrashlytics", 2)

            try {
                val latch = state as CountDownLatch
                // The wait ends either on countDown or after 500 in dependency's unit. On a
                // timeout or an interruption the save simply returns, and no error reaches the
                // caller.
                if (latch.await(500L, dependency as TimeUnit)) {
                    Log.isLoggable("FirebaseCrashlytics", 2)
                }
            } catch (exception: InterruptedException) {
                // Ignored
            }
            // This clears state, so an "_ae" that arrives after a timeout finds no latch and is
            // ignored.
            state = null
        }
    }
}
