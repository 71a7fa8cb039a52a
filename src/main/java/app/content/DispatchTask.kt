/*
 * Bundles many unrelated small jobs into one Runnable: a constructor fixes an integer kind and
 * stores up to three arguments in first, second and third, and run() switches on kind and casts
 * those slots back to the types that branch expects. The jobs range from view work (waiting out
 * item animations, settling a fling, applying a source context's transform, refreshing emoji text)
 * to background work (an HTTP GET, fetching an app instance id, filtering and rewriting analytics
 * events, sending a report with back-off). Several branches post this same instance again, so its
 * slots must stay valid across runs. Because the slots are untyped, a kind paired with the wrong
 * arguments fails only at run time with a ClassCastException.
 */
package app.content

import R.h0_2
import R.l0_2
import android.animation.ValueAnimator
import android.app.job.JobParameters
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.RecyclerBinding
import app.gesture.SourceContextBinder
import com.aghajari.emojiview.view.AXEmojiEditText
import com.google.android.gms.internal.measurement.O_2
import com.google.android.gms.internal.measurement.Q0_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.gms.internal.measurement.zzc
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.presentation.fragments.base.BaseDialogFragment
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import f4.A1_2
import f4.M_2
import f4.N0_2
import f4.O0_2
import f4.T0_2
import f4.T_2
import f4.a0_2
import f4.g1_2
import f4.k0_2
import f4.m0_2
import f4.u0_2
import f4.u1_2
import f4.w1_2
import f4.w_2
import f4.x0_2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Runnable whose work is chosen by [kind]; [first], [second] and [third] hold that work's arguments.
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 16 falls to the report-sending branch.
     */
    val kind: Int
    /**
     * Each branch of run() defines what these three slots must hold, and the constructors fill
     * them in different argument orders.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(kind: Int) { this.kind = kind }

    /**
     * Used for kinds 0 and 2: the fragment goes to first, the link context to second and the
     * preview view to third, matching the casts in those branches.
     */
    constructor(targetView: MaterialTextView, fragment: BaseDialogFragment,
                linkContext: LinkContext, previewView: MaterialTextView, kind: Int) {
        this.kind = kind
        this.first = fragment
        this.second = linkContext
        this.third = previewView
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes the third slot's value as its first parameter; the slots end up as in the
     * four-argument constructor above.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    // http runner
    constructor(client: N0_2, name: String, url: URL, callback: a0_2?) {
        // Fixes kind 10: run() opens the URL stored in first and reports through the client in
        // third; name is passed to N3.y_2.e and not stored.
        this.kind = 10
        this.third = client
        N3.y_2.e(name)
        this.first = url
        this.second = callback
    }

    /**
     * Fixes kind 5: run() passes view and delegate to h0_2.h and then starts the animator.
     */
    constructor(view: View, source: l0_2, delegate: X3.e_2, animator: ValueAnimator) {
        this.kind = 5
        this.first = view
        this.second = delegate
        this.third = animator
    }

    /**
     * Fixes kind 1: the shared flag in second records whether the wait has begun, and onFinished
     * is called once the view's animations have ended.
     */
    constructor(view: RecyclerView, handled: Ref.BooleanRef, onFinished: (RecyclerView) -> Unit) {
        this.kind = 1
        this.first = view
        this.second = handled
        this.third = onFinished
    }

    /**
     * Packs the response code, exception and body into an O0_2 task and passes it to the worker
     * returned by the client's h(); headers are accepted but not put into the task.
     */
    fun reportResult(code: Int, exc: IOException?,
                     body: ByteArray?, headers: Map<String, List<String>>?) {
        val worker = (third as N0_2).h()
        val task = O0_2(0)
        // The task keeps a reference back to this runner along with the result.
        task.c = this
        task.b = code
        task.d = exc
        task.e = body
        worker.m0(task)
    }

    /**
     * Each call performs only the branch for kind; branches that post this instance again rely on
     * the same slots on the next call.
     */
    override fun run() {
        when (kind) {

            0 -> {  // photo editor: apply the link's source context
                val sourceContext = (second as LinkContext).sourceContext
                val view = third as MaterialTextView
                StoryPhotoEditorFragment.applySourceContext(first as StoryPhotoEditorFragment, sourceContext, view)
            }

            1 -> {  // waits until the item animations have finished
                val rv = first as RecyclerView
                val animator = rv.g0
                val isRunning = animator != null && animator.f()
                val ready = second as Ref.BooleanRef
                // First pass that sees animations running: the flag is set so later passes know
                // the wait has begun.
                if (isRunning && !ready.element) {
                    ready.element = true
                    val ca = rv.itemAnimator
                    if (ca != null) {
                        val action = RecyclerBinding(rv, this)
                        // When ca.f() is false the view simply posts this task again; otherwise a
                        // RecyclerBinding for this task is added to ca.b instead of posting.
                        if (!ca.f()) {
                            rv.post(this)
                        } else {
                            ca.b.add(action)
                        }
                    }
                } else {
                    val current = rv.g0
                    // With the flag still false this branch reposts, e.g. no animation running yet
                    // keeps rescheduling; with the flag set and animations still running nothing
                    // is scheduled here.
                    if (current != null && current.f() || !ready.element) {
                        if (!ready.element) rv.post(this)
                    } else {
                        // Reached only when the flag is set and no animation is running, so
                        // onFinished runs only after a pass has seen animations start and later
                        // finish.
                        @Suppress("UNCHECKED_CAST")
                        val onFrame = third as (RecyclerView) -> Any?
                        onFrame.invoke(rv)
                    }
                }
            }

            2 -> {  // video editor: apply the link's source context
                val context = (second as LinkContext).sourceContext
                val view = third as MaterialTextView
                StoryVideoEditorFragment.applySourceContext(first as StoryVideoEditorFragment, context, view)
            }

            3 -> {  // reports the message as handled, then counts down the latch
                val message = second as J3.a_2
                val intent = message.a
                val messageId = intent.getStringExtra("google.message_id")
                // The id comes from google.message_id, falling back to message_id; when both are
                // missing or empty no request is sent and a task built from null is used.
                val empty = TextUtils.isEmpty(messageId ?: intent.getStringExtra("message_id"))
                var productId: Int? = null
                val task = if (empty) {
                    android.support.v4.media.session.g_2.o(null)
                } else {
                    val args = Bundle()
                    val id = intent.getStringExtra("google.message_id")
                    args.putString("google.message_id", id ?: intent.getStringExtra("message_id"))
                    // productId stays null unless the intent carries the extra, so the bundle only
                    // holds a product id that was really sent.
                    if (intent.hasExtra("google.product_id")) {
                        productId = intent.getIntExtra("google.product_id", 0)
                    }
                    if (productId != null) {
                        args.putInt("google.product_id", productId)
                    }
                    args.putBoolean("supports_message_handled", true)
                    val svc = J3.o_2.e(first as Context)
                    // The service's counter is read and incremented under its lock, so concurrent
                    // messages get distinct request ids.
                    val requestId = synchronized(svc) { svc.a++ }
                    svc.f(J3.n_2(requestId, 2, args, 0))
                }
                // Both paths reach this call, so the latch in third is handed on whether or not a
                // request was sent.
                task.g(J3.h_2.b, J3.i(third as CountDownLatch))
            }

            4 -> {  // runs the call and posts its result to the handler
                var result: Any? = null
                try {
                    // Any exception from call() is swallowed and the reply is still posted.
                    result = (first as N.b_2).call()
                } catch (e: Exception) {
                    // the result stays null on failure
                }
                // The reply and the result are wrapped in a5.s_2 with kind 10 and posted to the
                // handler in third, so the reply runs on that handler's thread.
                val reply = second as N.c_2
                (third as Handler).post(a5.s_2(reply, 10, result))
            }

            // Order matters here: h0_2.h receives the view and delegate before the animator in
            // third is started.
            5 -> {
                val delegate = second as X3.e_2
                h0_2.h(first as View, delegate)
                (third as ValueAnimator).start()
            }

            6 -> {
                val service = third as m0_2
                service.a.d0()
                val property = first as f4.e_2
                val value = property.c.c()
                val metadata = second as A1_2
                if (value == null) {
                    service.a.p(property, metadata)
                } else {
                    service.a.I(property, metadata)
                }
            }

            // Passes the event from first and the string from second to r after the same d0()
            // call.
            7 -> {
                val service = third as m0_2
                service.a.d0()
                service.a.r(first as w_2, second as String)
            }

            8 -> {  // event filter
                val service = third as m0_2
                var event = first as w_2
                // Only a _cmp event whose non-empty bundle names its _cis source as referrer
                // broadcast or referrer API is logged and renamed to _cmpx, keeping its other
                // fields; every other event goes on unchanged.
                val isCampaign = "_cmp" == event.a
                val measurement = service.a
                if (isCampaign) {
                    val params = event.b
                    if (params != null) {
                        val bundle = params.a
                        if (bundle.size() != 0) {
                            val source = bundle.getString("_cis")
                            if ("referrer broadcast" == source || "referrer API" == source) {
                                measurement.o().m.b(event.toString(), "Event has been filtered ")
                                event = w_2("_cmpx", event.b, event.c, event.d)
                            }
                        }
                    }
                }
                val eventName = event.a
                val config = measurement.a
                val utils = measurement.g
                u1_2.t(config)
                val metadata = second as A1_2
                val appId = metadata.a
                // With no app id, no settings for it, or settings whose q() is 0, the engine is
                // skipped and the event reaches H by the call at the end of this branch.
                if (!TextUtils.isEmpty(appId)) {
                    var engine: v_2? = null
                    val settings = config.i.getOrDefault(appId, null) as Q0_2?
                    if (settings != null && settings.q() != 0) {
                        val logger = measurement.o().o
                        val configAppId = metadata.a
                        logger.b(configAppId, "EES config found for")
                        val configs = measurement.a
                        u1_2.t(configs)
                        if (!TextUtils.isEmpty(configAppId)) {
                            engine = configs.k.g(configAppId) as v_2?
                        }
                        // A configured app id with no loaded engine is logged and the event passes
                        // to H unmodified.
                        if (engine == null) {
                            measurement.o().o.b(configAppId, "EES not loaded for")
                            service.H(event, metadata)
                            return
                        }
                        // The event name is first mapped by x0_2.c, falling back to the raw name
                        // when that returns null; a zzc thrown while building or running the
                        // engine call counts as not applied.
                        val applied: Boolean = try {
                            u1_2.t(utils)
                            val params = T_2.x0(event.b.e(), true)
                            val publicName = x0_2.c(eventName, x0_2.g, x0_2.e)
                            engine.b(c_2(publicName ?: eventName, event.d, params))
                        } catch (e: zzc) {
                            measurement.o().g.d("EES error. appId, eventName", metadata.b, eventName)
                            false
                        }
                        if (!applied) {
                            measurement.o().o.b(eventName, "EES was not applied to event")
                            service.H(event, metadata)
                            return
                        }
                        val rewritten = engine.c
                        // If the engine's rewritten event differs from its original, the rewritten
                        // copy converted by T_2.s0 is sent in place of the event; otherwise the
                        // event is sent as it came.
                        val unchanged = (rewritten.c as c_2).equals(rewritten.b as c_2)
                        val log = engine.c
                        if (!unchanged) {
                            measurement.o().o.b(eventName, "EES edited event")
                            u1_2.t(utils)
                            service.H(T_2.s0(log.c as c_2), metadata)
                        } else {
                            service.H(event, metadata)
                        }
                        // Each extra event the engine created is sent through H with the same
                        // metadata, after the main event.
                        if (!(engine.c.d as ArrayList<*>).isEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            for (child in (log.d as ArrayList<c_2>)) {
                                measurement.o().o.b(child.a, "EES logging created event")
                                u1_2.t(utils)
                                service.H(T_2.s0(child), metadata)
                            }
                        }
                        // Returning here keeps the event from being sent a second time by the
                        // fall-through call below.
                        return
                    }
                }
                service.H(event, metadata)
            }

            // Like kind 6, except a null value calls w with only the property's b, while a
            // non-null value calls u with the whole property.
            9 -> {
                val service = third as m0_2
                service.a.d0()
                val property = first as w1_2
                val value = property.c()
                val metadata = second as A1_2
                if (value == null) {
                    service.a.w(property.b, metadata)
                } else {
                    service.a.u(property, metadata)
                }
            }

            10 -> {  // http request
                // The worker is passed to k0_2.f and its p0() runs before any network work starts.
                val worker = ((third as N0_2).b as k0_2).j
                k0_2.f(worker)
                worker.p0()
                var responseCode = 0
                var connection: HttpURLConnection? = null
                var headers: Map<String, List<String>>? = null
                var body: ByteArray? = null
                try {
                    val url = first as URL
                    synchronized(O_2::class.java) {}
                    val opened = url.openConnection()
                    if (opened !is HttpURLConnection) {
                        throw IOException("Failed to obtain HTTP connection")
                    }
                    opened.defaultUseCaches = false
                    // Timeouts are in milliseconds, 60 s to connect and 61 s to read; redirects
                    // are not followed, so a 3xx code is reported as it is.
                    opened.connectTimeout = 60000
                    opened.readTimeout = 61000
                    opened.instanceFollowRedirects = false
                    opened.doInput = true
                    connection = opened
                    responseCode = opened.responseCode
                    headers = opened.headerFields
                    body = N0_2.h0(opened)
                } catch (e: IOException) {
                    // An IOException is reported with whatever response code was read, 0 if none,
                    // and no body, and the run then ends normally.
                    connection?.disconnect()
                    reportResult(responseCode, e, null, headers)
                    return
                } catch (e: Throwable) {
                    // Any other throwable is reported without exception or body and then rethrown,
                    // so the running thread still sees it.
                    connection?.disconnect()
                    reportResult(responseCode, null, null, headers)
                    throw e
                }
                // On success the connection is closed before the result is reported; each path
                // disconnects before reporting.
                connection?.disconnect()
                reportResult(responseCode, null, body, headers)
            }

            11 -> {  // fetches the app instance id and wakes the waiting thread
                @Suppress("UNCHECKED_CAST")
                val lock = first as AtomicReference<Any?>
                // Holding the reference's monitor lets the notify() below wake a thread waiting on
                // it; the finally block notifies on every path, including the early return when no
                // manager exists.
                synchronized(lock) {
                    val client = third as T0_2
                    try {
                        if (client.b0().o0().i(u0_2.ANALYTICS_STORAGE)) {
                            val manager = client.e
                            if (manager == null) {
                                client.o().g.c("Failed to get app instance id")
                                return
                            }
                            // The id is published in the shared reference before it is stored
                            // through e0() and b0(), so the woken thread can read it.
                            lock.set(manager.u(second as A1_2))
                            val id = lock.get() as String?
                            if (id != null) {
                                client.e0().N0(id)
                                client.b0().i.o(id)
                            }
                            client.v0()
                        } else {
                            // Without analytics storage consent the id is cleared in both stores
                            // and the reference is set to null.
                            client.o().l.c("Analytics storage consent denied; will not get app instance id")
                            client.e0().N0(null)
                            client.b0().i.o(null)
                            lock.set(null)
                        }
                    } catch (e: RemoteException) {
                        // A RemoteException is logged and the reference keeps whatever it held
                        // before.
                        client.o().g.b(e, "Failed to get app instance id")
                    } finally {
                        (lock as java.lang.Object).notify()
                    }
                }
            }

            12 -> {  // fetches the app instance id and hands it to the callback
                val metadata = first as A1_2
                val callback = second as com.google.android.gms.internal.measurement.T_2
                val client = third as T0_2
                var id: String? = null
                try {
                    if (client.b0().o0().i(u0_2.ANALYTICS_STORAGE)) {
                        val manager = client.e
                        if (manager == null) {
                            client.o().g.c("Failed to get app instance id")
                        } else {
                            id = manager.u(metadata)
                            if (id != null) {
                                client.e0().N0(id)
                                client.b0().i.o(id)
                            }
                            client.v0()
                        }
                    } else {
                        client.o().l.c("Analytics storage consent denied; will not get app instance id")
                        client.e0().N0(null)
                        client.b0().i.o(null)
                    }
                } catch (e: RemoteException) {
                    client.o().g.b(e, "Failed to get app instance id")
                } finally {
                    // The callback in second always gets a value through G0: the id, or null when
                    // consent is denied, no manager exists, the call returns null or it fails.
                    client.c0().G0(id, callback)
                }
            }

            // Logs through the M_2 in second, then passes the job parameters in third to c on the
            // helper's b.
            13 -> {
                val helper = first as a7.a_2
                (second as M_2).o.c("AppMeasurementJobService processed last upload request.")
                (helper.b as g1_2).c(third as JobParameters)
            }

            14 -> {  // fling settle
                val child = second as View?
                if (child != null) {
                    @Suppress("UNCHECKED_CAST")
                    val behavior = third as m4.c_2<View>
                    val scroller = behavior.d
                    if (scroller != null) {
                        val parent = first as CoordinatorLayout
                        // While the scroller has offset left, the child is moved to its current Y
                        // and this task reposts for the next animation frame; when it finishes, F
                        // runs on the layout and, if its k flag is set, e receives f of
                        // BaseBehavior.C's value.
                        if (scroller.computeScrollOffset()) {
                            behavior.A(parent, child, behavior.d.currY)
                            child.postOnAnimation(this)
                        } else {
                            // The same object in third is cast a second time, so it must be both
                            // an m4.c_2 and an AppBarLayout.BaseBehavior.
                            @Suppress("UNCHECKED_CAST")
                            val appBarBehavior = third as AppBarLayout.BaseBehavior<AppBarLayout>
                            val layout = child as AppBarLayout
                            appBarBehavior.F(parent, layout)
                            if (layout.k) {
                                layout.e(layout.f(AppBarLayout.BaseBehavior.C(parent)))
                            }
                        }
                    }
                }
            }

            15 -> {  // applies the source context's transform to the view
                val binder = second as SourceContextBinder
                val sourceContext = third as SourceContext
                val view = binder.view
                // The one scale value is applied to both axes, so the view is scaled evenly.
                view.pivotX = sourceContext.pivotX
                view.pivotY = sourceContext.pivotY
                view.rotation = sourceContext.rotationDegree
                view.translationX = sourceContext.translationX
                view.translationY = sourceContext.translationY
                view.scaleX = sourceContext.scale
                view.scaleY = sourceContext.scale
            }

            16 -> {  // refreshes the text once no item is pending any more
                val painters = first as List<*>
                // Every painter is checked; while any reports pending, this task reposts itself
                // every 20 ms.
                val pending = painters.any { (it as w2.a_2).c.a() }
                val editText = second as AXEmojiEditText
                if (pending) {
                    editText.postDelayed(this, 20L)
                } else {
                    try {
                        val caret = editText.selectionStart
                        val caretEnd = editText.selectionEnd
                        // Setting the text to itself forces a refresh; selectionStart and
                        // selectionEnd are saved first because setText moves the caret.
                        editText.setText(editText.text)
                        editText.setSelection(caret, caretEnd)
                    } catch (e: Exception) {
                        // If the refresh or restoring the selection throws, the view is only
                        // invalidated.
                        editText.invalidate()
                    }
                }
            }

            else -> {  // sends the report, then waits before the next one
                val queue = third as t5.b_2
                // The report is sent through queue.b with the value in second, and a counter in
                // queue.i.c is then reset to 0.
                val report = first as n5.a_2
                queue.b(report, second as j4.g_2)
                (queue.i.c as AtomicInteger).set(0)
                // Delay in ms is min(3600000, b to the power a() times 60000 / a); e.g. a = 60, b
                // = 2 and a() = 3 give 2^3 × 1000 = 8000 ms, and the cap limits any delay to one
                // hour.
                val base = 60000.0 / queue.a
                val exponent = queue.a()
                val delay = Math.min(3.6E06, Math.pow(queue.b.toDouble(), exponent.toDouble()) * base)
                String.format(Locale.US, "%.2f", delay / 1000.0)
                val sessionId = report.b
                Log.isLoggable("FirebaseCrashlytics", 3)
                try {
                    // The sleep blocks the running thread for the whole delay; an interrupt only
                    // ends it early and is not rethrown.
                    Thread.sleep(delay.toLong())
                } catch (ex: InterruptedException) {
                    // the wait ends early
                }
            }
        }
    }
}
