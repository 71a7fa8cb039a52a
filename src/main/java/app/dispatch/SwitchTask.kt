/*
 * Runs one of many small UI, playback, export and bookkeeping actions, chosen by an integer opcode
 * and applied to a single target object. Callers build SwitchTask(opcode, target) and hand it to
 * anything that runs a Runnable, and run() casts target to the type that opcode's branch expects.
 * No state lives in the task itself, so all effects land on the target and the objects it reaches.
 * A target of the wrong type for its opcode fails with a ClassCastException when run.
 */
package app.dispatch

import android.content.SharedPreferences
import android.os.HandlerThread
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.media3.transformer.ExportException
import androidx.media3.ui.PlayerView
import animation.AppCallbacks
import app.common.adapter.VideoPostViewHolder
import app.common.binding.getCurrentHolder
import app.direct.MessageViewHolder
import app.dialog.AlertDialogBuilder
import app.display.ClickAction
import app.display.DisplayPresenter
import app.dispatch2.TaggedDelegate
import app.export.ExportOwner
import app.export.ExportWatchdog
import app.export.SampleWriterTask
import app.action.ActionDispatcher
import app.listeners.AlphaFadeHolder
import app.listeners.DropdownController
import app.media2.PlayerController
import app.media2.PlayerInfo
import app.media2.PlayerObserver
import app.media2.SwitchCallback
import app.messaging.HandlerBroker
import app.network.exchange.MediaPlayer2
import app.playback.PlaybackStarter
import app.playback.PlayerSettings
import app.playback.PostEditorFragment
import app.playback.ProgressTracker
import app.preview.PreviewSource
import app.refs.ReferenceCounter
import app.stories3.EvvoDorViewHolder
import app.surface.SurfaceHolderState
import app.tags.SharedTagStore
import app.thumbnail.ThumbnailAdapter
import app.util.CountdownLatch
import app.view.MeasuredView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale

/**
 * opcode picks the branch in run(), and target is the one object that branch works on; the two
 * must be paired by the caller, since nothing here checks them.
 */
class SwitchTask(
    val opcode: Int,
    val target: Any,
) : Runnable {

    /**
     * Each listed code has its own branch, and any code without one falls through to the else
     * branch, which casts target to J_2.
     */
    override fun run() {
        val slot = opcode
        val obj = target

        when (slot) {
            0 -> {
                // The continuation is queued on the controller's registry rather than run here, so
                // its work happens only when that queue drains.
                val ctrl = obj as PlaybackController
                val fn = CursorLoadContinuation(ctrl, 2)
                (ctrl.registry as TaskQueue).enqueue(fn)
            }

            1 -> {
                val wrapper = obj as BitTrackingWrapper
                val delegate = wrapper.delegate as MessageTypeSync
                delegate.writer.write(wrapper.bits)
            }

            2 -> {
                // The position is read when the task runs, so it reflects any change since the
                // task was posted.
                val adapter = obj as ThumbnailAdapter
                val idx = adapter.currentPosition()
                adapter.imageLoader(idx)
            }

            3 -> {
                // The event goes to the current target before the callbacks are released.
                val viewer = obj as DisplayPresenter
                val current = viewer.currentTarget()
                viewer.sendEvent(current, 0x404, ClickAction(11))
                val listener = viewer.callbacks
                listener.release()
            }

            4 -> {
                val watchdog = obj as ExportWatchdog
                // The finished flag makes the abort happen at most once per watchdog, and a later
                // run of this task finds it set and does nothing.
                if (!watchdog.finished) {
                    watchdog.finished = true
                    val state = watchdog.delegate
                    val timeout = watchdog.timeoutMillis
                    // Debug tracing is disabled, so the trace summary is a fixed text.
                    val events = DatePickerSelectionWrapper.events
                    synchronized(DatePickerSelectionWrapper::class.java) {}
                    val ts = Locale.US
                    // With timeoutMillis of 5000 the message reads "Abort: no output sample
                    // written in the last 5000 milliseconds." followed by the fixed trace text.
                    val msg = "Abort: no output sample written in the last " +
                            "$timeout milliseconds. DebugTrace: \"Tracing disabled\""
                    val exc = ExportException.d(IllegalStateException(msg), 7002)
                    val owner = state.target as ExportOwner
                    val pipeline = owner.pipeline
                    // The pipeline is flushed before the error is posted, and the exception then
                    // travels as the obj of a message on the broker's handler, so it is handled on
                    // that handler's thread.
                    pipeline.flush()
                    val broker = pipeline.broker
                    val builder = HandlerBroker.obtain()
                    builder.message = broker.handler.obtainMessage(4, 2, 0, exc)
                    builder.send()
                }
            }

            5 -> {
                val loop = obj as SampleWriterTask
                try {
                    val state = loop.state
                    if (!state.stopped) {
                        // advance() runs before step is added, so written grows by the step as it
                        // stands after the advance.
                        state.advance()
                        loop.written += state.step

                        val renderer = state.renderer
                        renderer.clear()

                        state.pending = false
                        // The index wraps back to 0 after the last track, and each wrap counts one
                        // loop; with three tracks the index runs 0, 1, 2, 0 and loops rises by one
                        // at the wrap.
                        state.index++
                        if (state.index == state.tracks.size) {
                            state.index = 0
                            state.loops++
                        }

                        val next = state.tracks[state.index]
                        val factory = state.factory
                        // The next renderer is created on this thread's looper, and on a thread
                        // without one the !! throws a NullPointerException that the catch below
                        // reports.
                        val looper = Looper.myLooper()!!
                        state.renderer = factory.create(next, looper, state, state.clock)
                        state.renderer.start()
                    }
                } catch (e: RuntimeException) {
                    // Any RuntimeException from these steps, including an index error, is passed
                    // to fail with code 1000 instead of escaping run().
                    loop.state.fail(ExportException.a(1000, e))
                }
            }

            // quitSafely lets messages that are already due be handled before the looper stops.
            6 -> (obj as HandlerThread).quitSafely()

            7 -> {
                val tracker = obj as ProgressTracker
                val idle = tracker.idleMillis
                // Once idle time reaches 300000 ms, keepAlive is set and the counter is reset, so
                // the flag is set once per such stretch rather than on every run.
                if (idle >= 300_000L) {
                    val holder = tracker.holder
                    val settings = holder.settings as PlayerSettings
                    settings.keepAlive = true
                    tracker.idleMillis = 0L
                }
            }

            8 -> (obj as PlaybackStarter).start(false)

            9 -> (obj as PostEditorFragment).finish()

            10 -> (obj as PlayerView).invalidate()

            11 -> {
                // Takes the first free player from the observer's pool, marks it as taken, binds
                // it to the controller's TextureView and starts playback.
                val ctrl = obj as PlayerController
                val source = ctrl.callback as PreviewSource?
                val managerObj = ctrl.provider
                val holder = (managerObj as PlayerObserver).players

                var player: MediaPlayer2? = null
                // If players is null or no entry is free, player stays null and the branch returns
                // without changing the controller.
                if (holder != null) {
                    val list = holder.c as ArrayList<*>
                    val iter = list.iterator()
                    var candidate: PlayerInfo? = null
                    while (iter.hasNext()) {
                        val next = iter.next() as PlayerInfo
                        if (next.isFree) {
                            candidate = next
                            break
                        }
                    }

                    // Clearing isFree before use makes later searches of the pool skip this
                    // player.
                    candidate?.isFree = false
                    if (candidate != null) {
                        player = candidate.player
                    }
                }

                if (player == null) return

                ctrl.player = player
                player.setTextureView(ctrl.target as TextureView?)
                player.setRepeatMode(2)

                // The media items are replaced only when the controller's callback is a
                // PreviewSource; otherwise the player prepares and plays the items it already
                // holds.
                if (source != null) {
                    player.verifyThread()
                    val items = Collections.singletonList(source)
                    player.verifyThread()
                    player.verifyThread()
                    player.setMediaItems(items, -1, -9223372036854775807L, true)
                }

                player.prepare()
                player.play()

                // The same listener instance is registered on the player and stored on the
                // controller, so the controller holds the exact object the player calls.
                val listener = SwitchCallback(0, ctrl)
                val centralList = player.listeners
                centralList.add(listener)
                ctrl.listener = listener
            }

            12 -> {
                val pre = obj as TaggedDelegate
                pre.onPeriodReady()
            }

            13 -> {
                val view = obj as MeasuredView
                view.measuredHeight = view.height
            }

            14 -> {
                val latch = obj as CountdownLatch
                // One arrival is counted under the lock, and done stops any counting after
                // completion.
                synchronized(latch.lock) {
                    if (!latch.done) {
                        latch.count -= 1L
                        val remaining = latch.count
                        // At exactly 0 the latch opens; below 0 an IllegalStateException is stored
                        // in error rather than thrown, so a count of 1 opens on the first arrival
                        // and, while done is still false, a second arrival takes it to -1 and
                        // records the error.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val ex = IllegalStateException()
                                // Monitors are reentrant, so taking the same lock again on this
                                // thread does not block.
                                synchronized(latch.lock) {
                                    latch.error = ex
                                }
                            } else {
                                latch.open()
                            }
                        }
                    }
                }
            }

            15 -> {
                val fragment = obj as FeedStoriesFragment
                val holder = getCurrentHolder(fragment.viewPager)
                if (holder != null) {
                    // Reading value creates the lazy player on first access, and this happens only
                    // when a page holder exists; the page transformer is installed either way.
                    val playerLazy = fragment.playerLazy.value
                    (holder as EvvoDorViewHolder).attachPlayer(playerLazy, null)
                }
                val callback = AppCallbacks(0)
                fragment.viewPager.setPageTransformer(callback)
            }

            16 -> {
                val task = obj as SideSheetState
                // pending is cleared first, before either call below runs.
                task.pending = false
                val behavior = task.behavior
                val current: SideSheetBehavior<*> = behavior as SideSheetBehavior<*>
                val delegate = current.i
                // The dismiss path wins whenever i is present and active; x is called only when
                // that path is not taken and h equals 2.
                if (delegate != null && delegate.isActive()) {
                    task.dismiss(task.position)
                } else if (current.h == 2) {
                    current.x(task.position)
                }
            }

            17 -> {
                val dialog = obj as AlertDialogBuilder
                val entries = dialog.entries as ArrayDeque<*>
                // Holding the deque's monitor while joining keeps other code that locks the same
                // deque from changing it mid-join.
                synchronized(entries) {
                    val editor = (dialog.prefs as SharedPreferences).edit()
                    val key = dialog.key as String
                    val sb = StringBuilder()
                    val iter = entries.iterator()
                    // The separator follows every entry, the last included, so entries "a" and "b"
                    // with separator "," are stored as "a,b,".
                    while (iter.hasNext()) {
                        val entry = iter.next() as String
                        sb.append(entry)
                        val sep = dialog.separator as String
                        sb.append(sep)
                    }
                    // commit() writes the preferences on this thread before returning.
                    editor.putString(key, sb.toString()).commit()
                }
            }

            18 -> {
                val dispatcher = obj as ActionDispatcher
                dispatcher.intent.action
                dispatcher.dispatcher.dispatch(null)
            }

            19 -> {
                val holder = obj as MessageViewHolder
                // Clearing the tint list lets the bubble background draw without a tint.
                holder.bubbleView.backgroundTintList = null
            }

            20 -> (obj as DropdownController).setIconVisible(true)

            21 -> {
                val holder = obj as AlphaFadeHolder
                // isPopupShowing is read once, so applyAlpha and wasShowing always get the same
                // value even if the popup changes in between.
                val showing = holder.dropdown.isPopupShowing
                holder.applyAlpha(showing)
                holder.wasShowing = showing
            }

            22 -> {
                val container = obj as TextInputLayout
                container.d.requestLayout()
            }

            23 -> {
                val counter = obj as ReferenceCounter
                // The releasable is released once, when the count reaches exactly 0; going from 0
                // to -1 throws an IllegalStateException whose message is "-1".
                counter.refCount--
                val count = counter.refCount
                if (count <= 0) {
                    if (count < 0) {
                        val msg = counter.refCount.toString()
                        throw IllegalStateException(msg)
                    }
                    val releasable = counter.releasable
                    releasable.release()
                }
            }

            24 -> {
                val holder = obj as SurfaceHolderState
                val surface = holder.surface
                // Each listener's player is detached from its video output before the surface is
                // released, and only when a surface exists.
                if (surface != null) {
                    for (listener in holder.listeners) {
                        listener.player.setVideoOutput(null)
                    }
                }
                val texture = holder.texture
                if (texture != null) texture.release()
                surface?.release()
                // Both fields are cleared, so a later run finds nothing left to release.
                holder.texture = null
                holder.surface = null
            }

            25 -> {
                val holder = obj as VideoPostViewHolder
                // GONE removes the overlay from layout as well as hiding it.
                holder.soundOverlay.visibility = View.GONE
            }

            26 -> {
                val list = obj as List<ImageView>
                // Restores every image to full opacity; an empty list changes nothing.
                for (iv in list) {
                    iv.alpha = 1.0f
                }
            }

            28 -> {
                val provider = obj as SharedTagStore
                if (provider.cachedTags != null) {
                    provider.tagView.setBackground(null)
                    provider.view.setDrawingCacheEnabled(false)
                }
            }

            else -> {
                val impl = obj as androidx.lifecycle.J_2
                val c = impl.b
                val dispatcher = impl.f
                // When b is 0, c is set before the next check, so in the same run ON_STOP follows
                // ON_PAUSE if a is also 0; within this branch ON_PAUSE is always sent before
                // ON_STOP.
                if (c == 0) {
                    impl.c = true
                    dispatcher.d(androidx.lifecycle.o_2.ON_PAUSE)
                }
                if (impl.a == 0 && impl.c) {
                    dispatcher.d(androidx.lifecycle.o_2.ON_STOP)
                    impl.d = true
                }
            }
        }
    }
}
