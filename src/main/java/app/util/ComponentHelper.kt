/*
 * One class carries several unrelated behaviours, picked by the constructor and recorded in
 * `kind`. The shared `owner`, `helper` and `registered` fields change meaning with the kind. Kind
 * 0 is a connectivity monitor reached through `getInstance`, and kind 1 wraps a broadcast
 * receiver. Kind 3 tracks requests in a weak set and a strong set. Kind 4 holds a gesture
 * detector. Kind 5 manages saved state and needs attach, then restore, then save. Kind 6 is a lock
 * for a listener queue. Calling a method meant for another kind fails on a cast.
 */
package app.util

import S2.o_2
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.GestureDetector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.y_2
import com.google.android.gms.tasks.Task
import app.flips.viewing.CompatWrapper
import app.common.adapter.ViewGestureListener
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashSet
import java.util.WeakHashMap

class ComponentHelper {

    // Selects which of the merged behaviours this instance carries.
    @JvmField
    val kind: Int
    /**
     * Kinds 0 and 1 set this once their callback or receiver is registered, kind 3 reports it as
     * isPaused, kind 5 sets it after attaching, and kind 6 uses it as the "queue is being drained"
     * flag.
     */
    @JvmField
    var registered: Boolean = false

    @JvmField
    var owner: Any? = null
    @JvmField
    var helper: Any? = null

    /**
     * Keeps the application context, because `unregister` calls `unregisterReceiver` on this
     * stored context.
     */
    constructor(context: Context, handler: Handler?, listener: D0.B_2) {
        this.kind = 1

        this.owner = context.applicationContext
        this.helper = D0.a_2(this, handler, listener)
    }

    /**
     * Only kinds 3 and 6 set fields here; other kinds leave `owner` and `helper` null. In kind 3
     * the weak-keyed set drops requests nobody else references, while the `HashSet` holds strong
     * references.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (this.kind) {
            3 -> {
                this.owner = Collections.newSetFromMap(WeakHashMap<V2.c_2, Boolean>())
                this.helper = HashSet<V2.c_2>()
            }

            6 -> {
                this.owner = Any()
            }
        }
    }

    /**
     * The listener set starts empty, so `registerCallback` does nothing until something is added
     * to it.
     */
    constructor(context: Context) {
        this.kind = 0

        this.helper = HashSet<Any>()
        owner = B2.c_2(
            K3.h_2
            (H2.e_2(context, 10, false)),
            o_2(this)
        )

    }

    constructor(registryOwner: X1.f_2) {
        this.kind = 5
        this.owner = registryOwner
        this.helper = X1.e_2()
    }


    constructor(context: Context, wrapper: CompatWrapper) {
        this.kind = 4
        this.owner = wrapper
        this.helper = GestureDetector(context, ViewGestureListener(0, this))
    }

    /**
     * A null request counts as removed. Both sets are always searched, and `clear()` runs only if
     * the request was found in at least one of them; otherwise the result is false.
     */
    fun remove2(request: V2.c_2?): Boolean {
        if (request == null) {
            return true
        }

        val isInOwner = (owner as MutableSet<V2.c_2?>).remove(request)
        val isInHelper = (helper as HashSet<V2.c_2?>).remove(request)

        if (isInHelper || isInOwner) {
            request.clear()
            return true
        }

        return false
    }

    fun registerCallback() {
        // A repeated call, or a call with no listeners, does nothing.
        if (!registered && !(helper as HashSet<*>).isEmpty()) {
            with(owner as B2.c_2) {
                val supplier = c as K3.h_2
                val activeNetwork = (supplier.get() as ConnectivityManager).activeNetwork
                var isRegistered = false
                // Records whether a network was active at the moment of registration.
                a = activeNetwork != null
                try {
                    (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(d as Bb.s_2)
                    isRegistered = true
                } catch (e: RuntimeException) {
                    Log.isLoggable("ConnectivityMonitor", Log.WARN)
                }
                // If registration threw a `RuntimeException`, this stays false, so a later call
                // tries again.
                registered = isRegistered
            }
        }
    }

    /**
     * Must run while the owner's lifecycle is still INITIALIZED, and only once, since a second
     * attach fails the `check`. Setting `registered` lets restore skip attaching again.
     */
    fun performAttach2() {
        val registryOwner = this.owner as X1.f_2
        val owner: y_2 = registryOwner.v()
        check(owner.d == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }
        owner.a(X1.b_2(0, registryOwner))

        with(helper as X1.e_2){
            check(!this.a) { "SavedStateRegistry was already attached." }
            owner.a(Fb.b_2(3, this))
            this.a = true
        }

        registered = true
    }

    fun performRestore2(bundle: Bundle?) {
        // Restore attaches on demand, then requires the lifecycle to be below STARTED, and may
        // succeed only once.
        if (!registered) performAttach2()

        val owner: y_2 = (owner as X1.f_2).v()
        val checkState: Boolean = owner.d.compareTo(Lifecycle.State.STARTED) >= 0
        check(!checkState) {
            "performRestore cannot be called when owner is " + owner.d
        }

        with(helper as X1.e_2) {
            check(this.a) { "You must call performAttach() before calling performRestore(Bundle)." }
            check(!this.b) { "SavedStateRegistry was already restored." }
            // A null bundle, or one without this key, leaves the restored state null.
            this.e = if (bundle != null) bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key") else null
            this.b = true
        }
    }

    fun performSave(outBundle: Bundle) {
        with(helper as X1.e_2) {
            // Earlier restored state is copied first, and each provider's `a()` output is put on
            // top of it by key, so a provider replaces a restored entry with the same name.
            // `outBundle` is written only if the result is non-empty.
            val bundle = Bundle()
            val restored = this.e as Bundle?
            if (restored != null) {
                bundle.putAll(restored)
            }
            val components = this.d as p.f_2
            val iterator = p.d_2(components)
            components.c.put(iterator, false)

            while (iterator.hasNext()) {
                val next = iterator.next() as Map.Entry<*, *>
                bundle.putBundle(
                    next.key as String,
                    (next.value as X1.d_2).a()
                )
            }
            if (!bundle.isEmpty) {
                outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
            }
        }
    }

    fun unregister() {
        // Resetting the flag makes a second call do nothing.
        if (registered) {
            (owner as Context).unregisterReceiver((helper as D0.a_2))
            registered = false
        }
    }

    fun enqueue(listener: j4.l_2) {
        // The queue is created lazily under the lock object; a null `owner` makes `!!` throw.
        synchronized(owner!!) {
            if (helper == null) {
                helper = ArrayDeque<j4.l_2>()
            }
            (helper as ArrayDeque<j4.l_2>).add(listener)
        }
    }

    // Hands the task to each queued listener; only one caller drains the queue at a time.
    fun flush(task: Task<*>) {
        synchronized(owner!!) {
            // Returns at once if there is no queue yet or another caller is already draining it.
            if (helper == null || registered) {
                return
            }
            registered = true
        }
        while (true) {
            // Each poll takes the lock, but `b` runs outside it, so a listener added during
            // draining is handled if the loop sees it before the queue empties.
            val listener = synchronized(owner!!) {
                val next = (helper as ArrayDeque<j4.l_2>).poll()
                if (next == null) {
                    registered = false
                    return
                }
                next
            }
            listener.b(task)
        }
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                // Shows the weak set's current size and the paused flag.
                return super.toString() +
                        "{numRequests=" +
                        (owner as Set<*>).size +
                        ", isPaused=" +
                        registered+ "}"

            }
        }

        return super.toString()
    }


    companion object {
        @Volatile
        @JvmField
        var instance: ComponentHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ComponentHelper? {
            // Double-checked locking on the volatile field: the first caller's application context
            // builds the instance, and later contexts are ignored.
            if (instance == null) {
                synchronized(ComponentHelper::class.java) {
                    if (instance == null) {
                        instance = ComponentHelper(context.getApplicationContext())
                    }
                }
            }
            return instance
        }
    }

}
