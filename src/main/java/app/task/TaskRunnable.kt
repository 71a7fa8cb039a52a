/*
 * Bundles a target, an integer kind and a payload into one Runnable whose run() picks a branch by
 * kind and casts target and payload to the types that branch expects. The kind is fixed at
 * construction, either by the general constructor or by the three typed constructors that set
 * their own kinds, so a mismatched target or payload type only shows up as a ClassCastException
 * when run() executes. The branches add to a deferred set, run work on a configured thread,
 * complete a future from a Callable, build skin-tone emoji variants, trigger an upload and release
 * a latch, bind a view to a lifecycle, and stamp view tags. Any kind outside 0 to 10 finishes a
 * scheduled job.
 */
package app.task

import android.app.job.JobParameters
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.comments.model.TransformHolder
import app.listeners.AttachStateListener
import app.audio.ui.AudioTimerCallbacks
import arraymap.ArrayMap
import binding.LifecycleBinding
import callbacks.IntCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.torribex.live.presentation.views.zoom.CustomGlideZoomImageView
import completion.ResultCompleter
import concurrent.DelegatedFuture
import concurrent.PriorityThreadFactory
import emoji.Emoji
import emojidata.EmojiTable
import emojidata.SkinToneEmoji
import emojivariant.VariantEmoji
import fragment.FragmentOperation
import fragment.ImageUtils
import fragment.TransitionInfo
import fragment.TransitionSupport
import inject.ValueProvider
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import observer.BindingObserver
import priority.DeliveryPriority
import reports.ReportQueue
import runtime.DeliveryContext
import runtime.DeliveryRuntime
import state.StateSource
import tagging.TagStamper
import transport.TransportHandle

/**
 * Runnable that performs one of several small tasks, selected by [kind],
 * on [target] with [payload].
 */
class TaskRunnable : Runnable {

    /**
     * Selects the branch in run(): values 0 to 10 map to the companion constants, and any other
     * value goes to the job-finishing branch.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(target: Any?, kind: Int, payload: Any?) {
        // The argument order is target, kind, payload, and the typed constructors below rely on
        // that order when they delegate.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * The ImageUtils argument is not stored. The view becomes the target and the rect the payload,
     * so run() writes the view's on-screen bounds into that rect.
     */
    constructor(d0: ImageUtils, view: View, rect: Rect) : this(view, FRAGMENT_RUNNABLE, rect)
    /**
     * Only the two operations are kept, as target and payload. The flag and map arguments are
     * dropped.
     */
    constructor(b: FragmentOperation, c: FragmentOperation, z1: Boolean, e: ArrayMap<*, *>) : this(b, ATTACH_RUNNABLE, c)
    /**
     * The emoji becomes the target and the string the payload. run() later turns that string into
     * five skin-tone variants.
     */
    constructor(b: SkinToneEmoji, c: String) : this(b, SPANNER_RUNNABLE, c) {
        EmojiTable.codepoints
    }

    override fun run() {
        when (kind) {
            // Locking the deferred set makes the check and the add one step with respect to other
            // code that locks the same set. Once actualSet exists, the value is fetched and added
            // now. Otherwise the provider is queued to be resolved later.
            SYNC_RUNNABLE -> synchronized(target as DeferredSet) {
                val l = target
                val a = payload as ValueProvider
                if (l.actualSet != null) {
                    l.actualSet!!.add(a.get())
                } else {
                    l.providers.add(a)
                }
            }

            NET_RUNNABLE -> {
                val a1 = target as PriorityThreadFactory
                // Priority and strict-mode policy are applied to the current thread before the
                // wrapped runnable runs, so they govern that runnable's work.
                Process.setThreadPriority(a1.priority)
                val e = a1.threadPolicy
                if (e != null) {
                    StrictMode.setThreadPolicy(e)
                }
                (payload as Runnable).run()
            }

            CALLABLE_RUNNABLE -> {
                val b1 = target as Callable<*>
                val s1 = (payload as ResultCompleter).future as DelegatedFuture
                // One of the two completions runs: the call's result on success, or the thrown
                // Exception otherwise. Throwables that are not Exception propagate out of run().
                try {
                    s1.complete(b1.call())
                } catch (e: Exception) {
                    s1.completeExceptionally(e)
                }
            }

            ATTACH_RUNNABLE -> {
                val b1 = target as FragmentOperation
                val f1 = payload as FragmentOperation
                TransitionSupport.platformImpl
            }

            FRAGMENT_RUNNABLE -> {
                // Fills the payload rect in place with the target view's bounds on screen.
                ImageUtils.getBoundsOnScreen(payload as Rect, target as View)
            }

            ACTION_RUNNABLE -> {
                val a1 = target as TransitionInfo
                val b1 = payload as FragmentOperation
                // The effect is completed before the verbose check, so the log level does not
                // change what happens.
                a1.completeSpecialEffect()
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    b1.toString()
                }
            }

            SPANNER_RUNNABLE -> {
                val t1: Emoji = target as SkinToneEmoji
                EmojiTable.codepoints
                val unicodes = Array(5) {
                    // Emoji skin tone modifiers, lightest to darkest
                    val skinColor = when (it) {
                        0 -> "\uD83C\uDFFB"
                        1 -> "\uD83C\uDFFC"
                        2 -> "\uD83C\uDFFD"
                        3 -> "\uD83C\uDFFE"
                        4 -> "\uD83C\uDFFF"
                        else -> ""
                    }
                    // Each of the five tone modifiers is stripped first, so a payload that already
                    // carries a tone still yields one tone per variant.
                    var base = (payload as String)
                        .replace("\uD83C\uDFFB", "")
                        .replace("\uD83C\uDFFC", "")
                        .replace("\uD83C\uDFFD", "")
                        .replace("\uD83C\uDFFE", "")
                        .replace("\uD83C\uDFFF", "")
                    val length = base.length
                    // A trailing zero-width-joiner sequence goes after the skin tone
                    val zwj: String?
                    if (length > 2 && base[base.length - 2] == '\u200D') {
                        zwj = base.substring(base.length - 2)
                        base = base.substring(0, base.length - 2)
                    } else if (length > 3 && base[base.length - 3] == '\u200D') {
                        zwj = base.substring(base.length - 3)
                        base = base.substring(0, base.length - 3)
                    } else {
                        zwj = null
                    }
                    var unicode = base + skinColor
                    if (zwj != null) {
                        unicode += zwj
                    }
                    unicode
                }
                // Each of the five variants has no sub-variants of its own and points back to the
                // target as its base, which gives a two-level tree.
                val s2 = Array(5) { VariantEmoji(unicodes[it], emptyArray<Emoji>()) }
                t1.variants = s2.asList()
                for (b in s2.indices) {
                    s2[b].base = t1
                }
            }

            RUN_REQUEST -> {
                val w = target as ReportQueue
                // Exceptions from building the context or uploading are caught, so the latch below
                // is still counted down and any waiting thread is released.
                try {
                    val transport: TransportHandle = w.transport
                    val context = (transport.context as DeliveryContext).withPriority(DeliveryPriority.HIGHEST)
                    // The upload uses the transport's context raised to the highest delivery
                    // priority.
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (r: Exception) {
                }
                (payload as CountDownLatch)
                    .countDown()
            }

            OP_INTERRUPT_MAIN -> {
                // Reads the current value from the source and passes it straight to the callback
                // on whichever thread runs this task.
                val op = (target as StateSource).readValue()
                (payload as IntCallback).onValue(op)
            }

            CHANNEL_RUNNABLE -> {
                val img = target as CustomGlideZoomImageView
                val transF = payload as TransformHolder
                // A detached view is skipped. Otherwise the owner is looked up in the view tree
                // first, then by unwrapping the context chain until a LifecycleOwner appears or a
                // context that is not a wrapper ends the search.
                if (img.isAttachedToWindow) {
                    var tracker: Lifecycle? = null
                    var owner: LifecycleOwner? = img.findViewTreeLifecycleOwner()
                    if (owner == null) {
                        var ctx: Context? = img.context
                        while (true) {
                            if (ctx is LifecycleOwner) {
                                owner = ctx
                                break
                            } else if (ctx is ContextWrapper) {
                                ctx = ctx.baseContext
                            } else {
                                break
                            }
                        }
                    }
                    // A new binding is created, observed and given an attach-state listener on
                    // every run. The holder only switches to it when it differs from the current
                    // one. In that case the previous binding's observer is removed from its
                    // lifecycle first, then the audio timer listener is attached and the binding
                    // is refreshed.
                    if (owner !== null) {
                        tracker = owner.lifecycle
                        val timer = LifecycleBinding()
                        timer.owner = tracker
                        val observer = BindingObserver(timer)
                        timer.callback = observer
                        tracker.addObserver(observer)
                        img.addOnAttachStateChangeListener(AttachStateListener(2, timer))
                        if (transF.lifecycleBinding != timer) {
                            val previous = transF.lifecycleBinding
                            if (previous != null) {
                                (previous.owner as Lifecycle).removeObserver(previous.callback as BindingObserver)
                            }
                            transF.lifecycleBinding = timer
                            timer.listener = AudioTimerCallbacks(transF)
                            timer.refresh()
                        }
                    }
                }
            }

            TAG_RUNNABLE -> {
                val stamper = target as TagStamper
                val key = stamper.timestampTagKey
                val views = payload as Array<View>
                // A key of -1 turns that step off. The timestamp key stamps each view with the
                // current nanoTime, and the clear key resets that tag to null. Both steps run over
                // the same array, timestamps first.
                if (key != -1) {
                    for (view in views) {
                        view.setTag(stamper.timestampTagKey, System.nanoTime())
                    }
                }
                if (stamper.clearTagKey != -1) {
                    for (view in views) {
                        view.setTag(stamper.clearTagKey, null)
                    }
                }
            }

            else -> {
                JobInfoSchedulerService.a
                val a1 = (target as JobInfoSchedulerService)
                val i = (payload as JobParameters)

                // Passing false tells the scheduler the job does not need to be rescheduled.
                a1.jobFinished(i, false)
            }
        }
    }

    /**
     * Kind values matched by run(). They are private, so outside callers of the general
     * constructor pass raw integers.
     */
    companion object {
        private const val SYNC_RUNNABLE = 0
        private const val NET_RUNNABLE = 1
        private const val CALLABLE_RUNNABLE = 2
        private const val ATTACH_RUNNABLE = 3
        private const val FRAGMENT_RUNNABLE = 4
        private const val ACTION_RUNNABLE = 5
        private const val SPANNER_RUNNABLE = 6
        private const val RUN_REQUEST = 7
        private const val OP_INTERRUPT_MAIN = 8
        private const val CHANNEL_RUNNABLE = 9
        private const val TAG_RUNNABLE = 10
    }
}
