/*
 * Runs one deferred action per instance: run() switches on opcode, casts target and payload to the
 * types that branch expects, and does the work inline on whatever thread runs it. The actions
 * include applying a batched player state update, delivering a message, advancing an export job,
 * reporting frame and video-size events, swapping a video surface, restoring a list position,
 * parsing server messages, completing a result task and installing a provided value. The object
 * keeps only its three constructor values, so target and payload must match what the chosen opcode
 * expects, or the casts throw ClassCastException. Branches 21 and 28 run a wrapped Runnable and
 * then signal their executor in a finally block, so the next queued job starts even when that
 * Runnable throws.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Surface

import androidx.activity.ComponentActivity
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlUtil
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.ui.PlayerView

import com.google.android.gms.internal.measurement.M1_2
import com.google.android.material.datepicker.p_2
import com.google.android.material.datepicker.t_2
import com.google.firebase.messaging.FirebaseMessaging
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment

import actions.BoundAction
import bytes.ByteBlock
import callbacks.ListenerCall
import client.StreamClient
import collect.ListBuilder
import common.IndexedEvent
import common.StateUpdate
import editing.EditState
import editing.EditedItem
import editing.ExportJob
import editing.ExportSession
import editing.Exporter
import editing.TrackSequence
import errors.ClientException
import events.ListenerHost
import exec.SerialRunner
import extractor.SeekTable
import extractor.UnseekableTable
import flips.FlipsViewModel
import fonts.FontCallback
import glue.PlayerCallbacks
import holders.Holder
import inject.LazyProvider
import loading.PlaylistLoader
import media.ClipBase
import media.MediaTimeline
import media.VideoDimensions
import navigation.BackDispatcher
import player.CompositeTimeline
import player.DecoderStats
import app.network.exchange.MediaPlayer2
import player.PlaybackState
import player.PlayerListener
import player.SourceHolder
import player.TargetMessage
import player.VideoSizeEvent
import playlist.PlaylistListener
import playlist.PlaylistRef
import playlist.PlaylistSource
import profile.Handlers
import profile.ProfileTask
import proto.ServerMessage
import provision.Provider
import provision.ProvisionListener
import render.SurfaceOwner
import renderer.OutputConfig
import renderer.OutputEvent
import renderer.OutputRenderer
import socket.ClientListener
import source.PeriodId
import source.ProgressivePeriod
import stories.StoryItem
import suppliers.ValueTask
import tasks.ResultSource
import util.Checks
import util.EventDispatcher
import util.Platform
import work.OrderedExecutor

import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.Date
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred actions, chosen by [opcode], on [target] with [payload].
 */
class ActionRunnable(
    val target: Any?,
    val opcode: Int,
    val payload: Any?,
) : Runnable {

    /**
     * Opcodes 0 to 28 each have a branch. Any other value falls to the final branch, which expects
     * a LazyProvider target and a Provider payload.
     */
    override fun run() {
        when (this.opcode) {
            0 -> {
                val controller = this.target as PlaybackController
                val latch = this.payload as CountDownLatch
                // The latch is not counted down here. It goes into the HostTask, which is
                // submitted to the controller's executor.
                val task = HostTask(controller, latch, 1)
                (controller.executor as TaskExecutor).submit(task)
            }
            1 -> {
                val vm = this.target as FlipsViewingViewModel
                val cause = VideoFrameProcessingException.a(this.payload as GlUtil.GlException)
                // The listener is called synchronously inside run(), so it runs on the thread that
                // executes this action.
                vm.listener.onError(cause)
            }
            2 -> {
                val w = this.target as ProcessorHandle
                // Unlike opcode 1, the payload is already a VideoFrameProcessingException, so it
                // goes straight to the chained processor's listener.
                val cause = this.payload as VideoFrameProcessingException
                (w.processor as ChainedProcessor).listener.onError(cause)
            }
            3 -> {
                val runnable = this.payload as PageResultState
                val holder = this.target as TaskExecutor
                // Exceptions from the wrapped runnable are not rethrown. They go to the executor's
                // onError, so the thread running this action keeps going. Errors, as opposed to
                // Exceptions, still propagate.
                try {
                    runnable.run()
                } catch (ex: Exception) {
                    holder.onError(ex)
                }
            }
            4 -> {
                val mp = this.target as MediaPlayer2
                val ev = this.payload as StateUpdate
                // Updates are counted down by ackCount, and the state is applied only when the
                // count reaches zero. Example: with 3 pending, an update acknowledging 2 leaves 1
                // and is deferred, and a later one acknowledging 1 reaches 0 and is applied.
                mp.pendingAcks -= ev.ackCount
                val remaining = mp.pendingAcks
                // A position change from an earlier, still-deferred update stays recorded until
                // the batch completes, because hasPendingDiscontinuity is only cleared after the
                // state is applied.
                if (ev.positionChanged) {
                    mp.pendingReason = ev.reason
                    mp.hasPendingDiscontinuity = true
                }
                if (remaining == 0) {
                    val timeline = (ev.state as PlaybackState).timeline
                    // When the timeline changes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!mp.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        mp.maskingIndex = -1
                        mp.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        val children = (timeline as CompositeTimeline).children.asList()
                        // Holder i receives child timeline i, so the holders list must be in the
                        // same order and have the same size as the composite's children. Otherwise
                        // checkState fails.
                        Checks.checkState(children.size == mp.holders.size)
                        for (i in children.indices) {
                            (mp.holders[i] as SourceHolder).timeline = children[i] as MediaTimeline
                        }
                    }
                    // The position starts at the marker value and a discontinuity is assumed. The
                    // branches below narrow both.
                    var positionUs = -9223372036854775807L
                    var discontinuity = 1
                    if (mp.hasPendingDiscontinuity) {
                        // A discontinuity is cancelled when the new state keeps the same period
                        // and its requested position equals the current position.
                        if ((ev.state as PlaybackState).periodId.equals(mp.playbackState.periodId) &&
                            (ev.state as PlaybackState).requestedPositionUs == mp.playbackState.positionUs
                        ) {
                            discontinuity = 0
                        }
                        if (discontinuity != 0) {
                            // For a non-ad period in a non-empty timeline, the requested position
                            // is shifted by the period's offsetUs, read into the reused mp.period.
                            // Example: requested 2_000_000 with offsetUs 500_000 gives 2_500_000.
                            if (!timeline.isEmpty() && !(ev.state as PlaybackState).periodId.isAd()) {
                                val state = ev.state as PlaybackState
                                val periodId = state.periodId
                                val requested = state.requestedPositionUs
                                val uid = periodId.periodUid
                                val period = mp.period
                                timeline.getPeriod(uid, period)
                                positionUs = requested + period.offsetUs
                            } else {
                                // For an empty timeline or an ad period, the requested position is
                                // used unchanged.
                                positionUs = (ev.state as PlaybackState).requestedPositionUs
                            }
                        }
                    } else {
                        // With no position change pending, no discontinuity is reported and the
                        // position stays at the marker value.
                        positionUs = -9223372036854775807L
                        discontinuity = 0
                    }
                    // The flag is cleared before the state is applied. pendingReason is not
                    // cleared here, so it keeps the last reason set by a position-changing update.
                    mp.hasPendingDiscontinuity = false
                    mp.updatePlaybackState(
                        ev.state as PlaybackState,
                        1,
                        discontinuity != 0,
                        mp.pendingReason,
                        positionUs,
                        -1,
                        false,
                    )
                }
            }
            5 -> {
                val msg = this.payload as TargetMessage
                try {
                    synchronized(msg) {}
                    try {
                        // markProcessed(true) runs in finally, so the message is marked processed
                        // even if the handler throws. An ExoPlaybackException is logged and
                        // rethrown wrapped in a RuntimeException, and other exceptions propagate
                        // unchanged.
                        msg.target.handleMessage(msg.type, msg.payload)
                    } finally {
                        msg.markProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Checks.logError("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            6 -> {
                val repo = this.target as ListenerHost
                val state = this.payload as EditState
                // The host and new edit state are packed into a ListenerCall and sent through the
                // host's dispatcher with id -1.
                val evt = ListenerCall(repo, state)
                (repo.dispatcher as EventDispatcher).sendEvent(-1, evt)
            }
            7 -> {
                val registry = this.target as ExportSession
                // The built list is appended to the job result's inputs. Each label overwrites the
                // result's label only when it is non-null, so a missing label keeps the earlier
                // value.
                val snapshot = (this.payload as ListBuilder).build()
                val labels = registry.labels
                val firstLabel = labels.first as String?
                val secondLabel = labels.second as String?
                val loader = registry.owner.job as ExportJob
                loader.result.inputs.addAll(snapshot)
                val result = loader.result
                if (firstLabel != null) {
                    result.primaryLabel = firstLabel
                }
                if (secondLabel != null) {
                    result.secondaryLabel = secondLabel
                }
                // Any earlier error is cleared before the stage decides what happens next.
                loader.error = null
                val stage = loader.stage
                if (stage != 1) {
                    if (stage == 2) {
                        loader.exporter = null
                        loader.stage = 3
                        val timeoutMs = Exporter.timeoutMs
                        throw NullPointerException()
                    }
                    if (stage == 3) {
                        loader.stage = 4
                        throw NullPointerException()
                    }
                    // Stage 6 marks the result with status 1 before completing. Every stage not
                    // handled above completes the job without touching the status.
                    if (stage != 5) {
                        if (stage == 6) {
                            result.status = 1
                            ExportJob.complete(loader)
                        } else {
                            ExportJob.complete(loader)
                        }
                        return
                    }
                    loader.stage = 6
                    val tracker = loader.composition
                    Checks.checkNotNull(tracker)
                    val item = (tracker.sequences[0] as TrackSequence).items[0] as EditedItem
                    Checks.checkNotNull(null)
                    val clipping: ClipBase = item.mediaItem.clipping
                    throw NullPointerException()
                }
                // From stage 1 the job moves to stage 2 and rebuilds the composition with every
                // item marked adjusted.
                loader.stage = 2
                val tracker = loader.composition
                val rebuilt = tracker.buildUpon()
                val sequences = ArrayList<TrackSequence>()
                var i = 0
                while (true) {
                    val all = tracker.sequences
                    if (i >= all.size) {
                        break
                    }
                    val items = (all[i] as TrackSequence).items
                    val edited = ArrayList<EditedItem>()
                    for (j in 0 until items.size) {
                        val item = items[j] as EditedItem
                        val itemBuilder = item.buildUpon()
                        // Only the first item of each sequence gets a new clipping. Its start
                        // becomes Platform.usToMs(0) plus the existing startMs, and the rebuilt
                        // clipping replaces the one on that item's media item.
                        if (j == 0) {
                            val entry = item.mediaItem
                            val clipBuilder = entry.clipping.buildUpon()
                            val clipping = entry.clipping
                            clipBuilder.setStartMs(Platform.usToMs(0L) + clipping.startMs)
                            val newClipping = clipBuilder.build()
                            val entryBuilder = entry.buildUpon()
                            entryBuilder.setClipping(newClipping)
                            itemBuilder.setMediaItem(entryBuilder.build())
                        }
                        itemBuilder.adjusted = true
                        edited.add(itemBuilder.build())
                    }
                    sequences.add(TrackSequence(edited))
                    i++
                }
                rebuilt.setSequences(sequences)
                rebuilt.build()
                val exporter = loader.exporter
                // The exporter must still be at stage 1. checkState fails otherwise, and on
                // success the exporter is moved to stage 2.
                Checks.checkState(exporter.stage == 1)
                exporter.stage = 2
                throw NullPointerException()
            }
            8 -> {
                val cb = this.target as M1_2
                val frame = this.payload as DecoderStats
                synchronized(frame) {}
                val listener = cb.c as PlayerListener
                val sdkInt = Platform.sdkInt
                val analytics = listener.player.analytics
                // The event time comes from the analytics queue's current period when this action
                // runs, not when it was posted.
                analytics.dispatch(
                    analytics.eventTime(analytics.queue.currentPeriod as PeriodId),
                    1013,
                    IndexedEvent(29),
                )
            }
            9 -> {
                val frame = this.payload as OutputConfig
                val emitter = ((this.target as Holder).value as OutputRenderer).eventPair
                // With no handler, the output event is dropped. Otherwise it is posted, so the
                // OutputEvent runs on that handler's thread.
                val handler = emitter.b as Handler?
                if (handler != null) {
                    handler.post(OutputEvent(emitter, frame, 2))
                }
            }
            10 -> {
                val view = this.target as PlayerView
                val bitmap = this.payload as Bitmap
                PlayerView.a(view, bitmap)
            }
            11 -> {
                val titleCb = this.target as FontCallback
                val typeface = this.payload as Typeface
                titleCb.deliver(typeface)
            }
            12 -> {
                val holder = (this.target as PlaylistListener).holder
                val ev = this.payload as PlaylistRef
                ((holder.value as PlaylistSource).tracker.bundles.get(ev.url) as PlaylistLoader).refresh(true)
            }
            13 -> {
                val loader = this.target as PlaylistLoader
                // The pending flag is cleared before load() runs on the Uri payload.
                loader.loadPending = false
                loader.load(this.payload as Uri)
            }
            14 -> {
                val data = this.target as List<*>
                val fragment = this.payload as FeedStoriesFragment
                // restorePosition is consumed here, so the restore happens once per request even
                // if the list is delivered again.
                if (!data.isEmpty() && fragment.storiesViewModel().restorePosition) {
                    fragment.storiesViewModel().restorePosition = false
                    val iterator = data.iterator()
                    var position = 0
                    while (true) {
                        if (!iterator.hasNext()) {
                            // No story of the selected user: start from the first one.
                            position = 0
                            break
                        }
                        // position is the index of the first story whose user uuid equals
                        // selectedUuid. Example: a match on the third item stops with position 2.
                        val next = position + 1
                        if ((iterator.next() as StoryItem).story().userInfo.uuid ==
                            fragment.storiesViewModel().selectedUuid
                        ) {
                            break
                        }
                        position = next
                    }
                    fragment.storiesPager().scrollTo(position, false)
                }
            }
            15 -> {
                val manager = this.target as ProgressivePeriod
                val headers = manager.streamHeaders
                val table = this.payload as SeekTable
                // With stream headers present, an unseekable table replaces the payload table. The
                // duration and the seekable flag reported below still come from the payload table.
                manager.seekTable = if (headers == null) table else UnseekableTable(-9223372036854775807L)
                manager.durationUs = table.durationUs()
                // The period counts as live only when its length is unknown and the table's
                // duration equals the marker value. dataKind follows that flag.
                val live = !manager.lengthKnown && table.durationUs() == -9223372036854775807L
                manager.isLive = live
                manager.dataKind = if (live) 7 else 1
                // Before preparation finishes, finishPrepare() is called. Afterwards the callback
                // is told the duration, seekability and live flag directly.
                if (manager.prepared) {
                    val durationUs = manager.durationUs
                    val seekable = table.isSeekable()
                    val isLive = manager.isLive
                    manager.callback.onDurationKnown(durationUs, seekable, isLive)
                } else {
                    manager.finishPrepare()
                }
            }
            16 -> {
                val task = this.payload as ResultSource
                val store = FirebaseMessaging.k
                val fcm = this.target as FirebaseMessaging
                try {
                    // The task always ends in either a result or the caught exception, so its
                    // waiters are released either way.
                    task.setResult(fcm.a())
                } catch (e: Exception) {
                    task.setError(e)
                }
            }
            17 -> {
                val task = this.payload as ResultSource
                val async = this.target as ValueTask
                try {
                    // Same contract as opcode 16, using the ValueTask's call() as the value.
                    task.setResult(async.call())
                } catch (e: Exception) {
                    task.setError(e)
                }
            }
            18 -> {
                val main = Handlers.createAsync(Looper.getMainLooper())
                // nextInt(1000) yields 0 to 999, so the ProfileTask runs on the main looper
                // between 5000 and 5999 ms later.
                val jitter = Random().nextInt(Math.max(1000, 1))
                val ctx = this.payload as Context
                main.postDelayed(ProfileTask(ctx, 0), (jitter + 5000).toLong())
            }
            19 -> {
                val cb = this.target as PlayerCallbacks
                val sdkInt = Platform.sdkInt
                val player = (cb.listener as PlayerListener).player
                val stats = this.payload as VideoDimensions
                // The size is stored on the player before listeners are notified, so a listener
                // that reads player.videoSize sees the new value.
                player.videoSize = stats
                player.listeners.sendEvent(25, VideoSizeEvent(stats))
            }
            20 -> {
                val cb = this.target as PlayerCallbacks
                val frame = this.payload as DecoderStats
                synchronized(frame) {}
                val listener = cb.listener as PlayerListener
                val sdkInt = Platform.sdkInt
                val analytics = listener.player.analytics
                // The same event time is used for the dispatch and inside the ListenerCall, so
                // both refer to the same period.
                val frameTime = analytics.eventTime(analytics.queue.currentPeriod as PeriodId)
                analytics.dispatch(frameTime, 1020, ListenerCall(frameTime, 13, frame))
            }
            21 -> {
                val command = this.target as Runnable
                val parent = this.payload as OrderedExecutor
                try {
                    // scheduleNext() runs in finally, so the ordered executor moves on even if the
                    // command throws. The exception still propagates.
                    command.run()
                } finally {
                    parent.scheduleNext()
                }
            }
            22 -> {
                // Swap in the new texture, hand its surface to every player, then free the old ones.
                val pipeline = this.target as SurfaceOwner
                val oldSurfaceTexture = pipeline.surfaceTexture
                val oldSurface = pipeline.surface
                val surfaceTexture = this.payload as SurfaceTexture
                val surface = Surface(surfaceTexture)
                pipeline.surfaceTexture = surfaceTexture
                pipeline.surface = surface
                @Suppress("UNCHECKED_CAST")
                for (listener in pipeline.listeners as CopyOnWriteArrayList<PlayerListener>) {
                    listener.player.setVideoSurface(surface)
                }
                // On the first swap, the old objects are null and nothing is released.
                oldSurfaceTexture?.release()
                oldSurface?.release()
            }
            23 -> {
                val data = this.target as List<*>
                val fragment = this.payload as BaseFlipsViewingFragment
                // As in opcode 14, restorePosition is consumed so the list is shown once per
                // request.
                if (!data.isEmpty() && (fragment.viewingViewModel() as FlipsViewModel).restorePosition) {
                    (fragment.viewingViewModel() as FlipsViewModel).restorePosition = false
                    @Suppress("UNCHECKED_CAST")
                    fragment.showFlips(data as List<Nothing>)
                }
            }
            24 -> {
                val activity = this.target as ComponentActivity
                val cb = this.payload as BackDispatcher
                val marker = ComponentActivity.t
                val action = BoundAction(cb, 2, activity)
                activity.a.a(action)
            }
            25 -> {
                val array = arrayOfNulls<Any>(1)
                val pickerPresenter = this.target as p_2
                val input = pickerPresenter.a
                val ctx = input.context
                val title = ctx.getString(2132017672)
                // Spaces in the payload text and in the formatted date are replaced with
                // non-breaking spaces, so each value stays on one line in the three-line error.
                val helper = String.format(
                    ctx.getString(2132017674),
                    (this.payload as String).replace(' ', '\u00a0'),
                )
                val error = ctx.getString(2132017673)
                val timeInMillis = t_2.d().timeInMillis
                val date = Date(timeInMillis)
                array[0] = pickerPresenter.c.format(date).replace(' ', '\u00a0')
                input.error = title + "\n" + helper + "\n" + String.format(error, *array)
                pickerPresenter.j.getError()
                pickerPresenter.i.a()
            }
            26 -> {
                val download = this.target as ClientListener
                val block = this.payload as ByteBlock
                // Only in client states 2 and 3 is the block parsed. In any other state the data
                // is ignored.
                if ((download.client as StreamClient).state == 2 || (download.client as StreamClient).state == 3) {
                    val bytes = block.toByteArray()
                    val input = ByteArrayInputStream(bytes)
                    // Messages are read and handled one at a time until no bytes remain. A read or
                    // handling failure is printed, wrapped in ClientException(3, e), finishes the
                    // client with false, and abandons the rest of the block. Messages already
                    // handled stay handled.
                    while (true) {
                        val info = try {
                            if (input.available() <= 0) {
                                return
                            }
                            ServerMessage.readFrom(input)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            val wrapped: Throwable = ClientException(3, e)
                            wrapped.printStackTrace()
                            (download.client as StreamClient).finish(false)
                            return
                        }
                        try {
                            StreamClient.handle(download.client as StreamClient, info)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val wrapped: Throwable = ClientException(3, e)
                            wrapped.printStackTrace()
                            (download.client as StreamClient).finish(false)
                            return
                        }
                    }
                }
            }
            27 -> {
                val download = this.target as ClientListener
                val failure: Throwable = this.payload as Exception
                failure.printStackTrace()
                (download.client as StreamClient).finish(true)
                if ((download.client as StreamClient).state == 2) {
                    StreamClient.restart(download.client as StreamClient)
                }
            }
            28 -> {
                val runnable = this.payload as Runnable
                val latch = this.target as SerialRunner
                try {
                    // next() runs in finally, so the serial runner advances even if the runnable
                    // throws.
                    runnable.run()
                } finally {
                    latch.next()
                }
            }
            else -> {
                val provider = this.target as LazyProvider
                val value = this.payload as Provider
                // A provider accepts a value only once. A second call finds the delegate already
                // set and throws.
                if (provider.delegate !== LazyProvider.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val toNotify: ProvisionListener?
                synchronized(provider) {
                    toNotify = provider.handler
                    provider.handler = null
                    provider.delegate = value
                }
                // A listener must have been registered beforehand. Otherwise the non-null
                // assertion throws a NullPointerException.
                toNotify!!.onProvided(value)
            }
        }
    }
}
