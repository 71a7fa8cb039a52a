/*
 * Adapts one object, target, to many unrelated callback and factory interfaces, so a single class
 * can stand in wherever one of them is expected. Each method casts target to the type it needs,
 * then forwards to it or builds something from it. A method therefore works only while target
 * holds that type, and a mismatch ends in a ClassCastException. The integer kind picks the branch
 * in the methods that test it. The constructors without an explicit target derive one from the
 * kind or from the given Context or ViewGroup. Both fields are public and target is mutable, so
 * every callback acts on whatever target holds at call time.
 */
package app.dispatch2

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.muxer.MuxerException
import androidx.media3.transformer.ExportException
import app.network.exchange.DispatchTask
import audio.SoundRenderer
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torribex.live.presentation.fragments.unathorized.profilestories.UnauthorizedProfileStoryFragment
import com.torribex.live.presentation.fragments.unathorized.recommendations.UnauthReelsStoriesFragment
import com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel
import components.PairModule
import config.SinkConfig
import coordinator.ChildParams
import decoding.BitmapLoader
import drm.SessionData
import effects.FrameEffect
import effects.FrameListener
import effects.OutputEffect
import effects.ProcessorFactory
import futures.ResultCallback
import insets.InsetsListener
import insets.ViewState
import insets.WindowInsetsWrapper
import java.io.IOException
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.UUID
import java.util.WeakHashMap
import json.JsonConfig
import json.JsonStreamWriter
import loading.Loader
import loading.LoaderCallback
import loading.TrackSetArray
import maps.CompactMap
import media.AudioSpec
import media.ColorSpec
import media.DebugView
import media.MimeUtil
import media.SchemeIds
import media.TrackFormat
import media.TrackFormatBuilder
import media.TrackInfo
import media.TrackSet
import menu.MenuCallback
import menu.MenuModel
import modules.ContextProvider
import modules.ServiceModule
import modules.TaskExecutor
import muxing.SampleMuxer
import playback.AudioConfig
import playback.SinkEvent
import playback.SinkProvider
import pools.ObjectPool
import providers.InstanceSource
import runnables.BitmapTask
import services.CompositeService
import services.PairService
import services.Repository
import services.Settings
import source.KeyCache
import source.SegmentPeriod
import stores.Store
import stories.StoryCallbacks
import tasks.InlineExecutor
import tasks.ValueFactory
import transform.EditedMedia
import transform.ExportSession
import transform.FrameGraph
import transform.FrameGraphFactory
import transform.ImageLoader
import transform.LoaderFactory
import transform.LoaderListener
import transform.LoaderOptions
import transform.MediaLoader
import transform.SingleFrameGraph
import transform.TrackToken
import util.Checks
import util.MessageHandler
import util.Platform

class TaggedDelegate(@JvmField val kind: Int, @JvmField var target: Any?): ResultCallback, InsetsListener, SampleMuxer, ValueFactory, LoaderFactory, FrameGraphFactory, InstanceSource, StoryCallbacks, MenuCallback, LoaderCallback {

    /**
     * Uses kind 4 with the connectivity system service as target; the non-null cast fails if that
     * service is unavailable.
     */
    constructor(context: Context) : this(4,context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /**
     * Uses kind 15 with the group's overlay as target.
     */
    constructor(group: ViewGroup) : this(15,group.overlay)
    /**
     * Picks the target from the kind. For example, 28 gives KeyCache(5, 1.0f, false), 8 gives
     * ObjectPool(3), 23 gives a bare Any, 1 gives null, and any other value, such as 3, gives an
     * empty HashSet.
     */
    constructor(kind: Int) : this(kind,when(kind){
        28 -> KeyCache(5, 1.0f, false)
        23 -> (Any())
        8 -> ObjectPool(3)
        1 -> null
        else -> (HashSet<Any>())
    })

    companion object {
        // Volatile, so a write from one thread is seen by reads on any other thread.
        @JvmField
        @Volatile
        var sharedInstance: TaggedDelegate? = null

        @JvmStatic
        fun buildFactory(config: SinkConfig): SinkProvider {
            CompactMap<Any, Any>()
            HashMap<Any, Any>()
            throw NullPointerException()
        }
    }

    fun isSupported(value: String): Boolean {
        return false
    }

    /**
     * This and the other SampleMuxer methods (addTrack, startTrack, close) forward unchanged to
     * target. The object acts as a pass-through muxer, and any MuxerException from target
     * propagates to the caller.
     */
    @Throws(MuxerException::class)
    override fun writeSampleData(token: TrackToken, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        (target as SampleMuxer).writeSampleData(token,buffer,info)
    }

    /**
     * Reports the SegmentPeriod held in target to that period's own callback, not the loader that
     * triggered the refresh.
     */
    override fun onSourceInfoRefreshed(loader: Loader) {
        val period = target as SegmentPeriod
        period.callback.onSourceInfoRefreshed(period)
    }

    @Throws(MuxerException::class)
    override fun close() {
        (target as SampleMuxer).close()
    }

    override fun addTrack(trackInfo: TrackInfo) {
        (target as SampleMuxer).addTrack(trackInfo)
    }

    @Throws(MuxerException::class)
    override fun startTrack(format: TrackFormat): TrackToken {
        return (target as SampleMuxer).startTrack(format)
    }

    /**
     * Returns true only when the navigation view's field e is non-null and its onItemSelected
     * returns false. With e null, the result is false.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (target as BottomNavigationView).e
        return listener != null && !listener.onItemSelected(item)
    }

    /**
     * Builds an ImageLoader that decodes through target as a BitmapLoader and carries the options'
     * hdrMode.
     */
    override fun createRenderer(
        media: EditedMedia,
        looper: Looper?,
        listener: LoaderListener,
        options: LoaderOptions,
    ): MediaLoader {
        val z = options.hdrMode
        val  h: BitmapLoader = (target as BitmapLoader)

        return ImageLoader(media, listener, h, z)
    }

    fun onEventsChanged(event: SinkEvent) {
    }

    /**
     * Kind 22 shows the alert dialog of the profile story fragment; any other kind shows the reels
     * fragment's story header.
     */
    override fun showReportDialog(userUuid: String, userName: String) {
        if(kind==22){
            (target as UnauthorizedProfileStoryFragment).alertDialog.value.show()
        }else{
            (target as UnauthReelsStoriesFragment).storyHeader.value.show()
        }

    }

    /**
     * For kind 22, the view-count increase runs inside the view model's launchSafeWithoutLoading
     * block. Other kinds only show the reels fragment's story header.
     */
    override fun onStoryOpened(storyUuid: String) {
        if(kind==22){
            val model: ProfileStoriesViewModel = (target as UnauthorizedProfileStoryFragment).viewModel
            model.launchSafeWithoutLoading {
                model.increaseViewCount(storyUuid)
            }
        }else{
            (target as UnauthReelsStoriesFragment).storyHeader.value.show()
        }
    }

    /**
     * Kind 19 builds a PairService from a PairModule. Every other kind builds a CompositeService
     * from the ServiceModule's four stores, two settings and context provider, and each cast fails
     * if a module field has another type.
     */
    override fun createModel(): Any? {
        return when(kind){
            19->{
                val module = target as PairModule
                PairService(module.repository as Repository, module.contextProvider as ContextProvider)
            }else->{
                val defaultService = CompositeService.DEFAULT
                val module = target as ServiceModule
                CompositeService(
                    module.firstStore as Store,
                    module.secondStore as Store,
                    module.thirdStore as Store,
                    module.fourthStore as Store,
                    module.firstSettings as Settings,
                    module.secondSettings as Settings,
                    module.contextProvider as ContextProvider,
                )
            }
        }
    }

    /**
     * Uses the same kind 22 split as showReportDialog; the story and media ids do not affect which
     * dialog appears.
     */
    override fun showMediaReportDialog(storyUuid: String, mediaUuid: String) {
        if(kind==22){
            (target as UnauthorizedProfileStoryFragment).alertDialog.value.show()
        }else{
            (target as UnauthReelsStoriesFragment).storyHeader.value.show()
        }
    }

    /**
     * Later OutputEffects overwrite earlier ones, so the last one wins. For example, [A, Out1, B,
     * Out2] passes Out2, and a list with none passes null. The graph is built on target as the
     * ProcessorFactory.
     */
    override fun createVideoRenderer(
        context: Context,
        colorSpec: ColorSpec,
        debugView: DebugView,
        taskExecutor: TaskExecutor,
        listener: FrameListener,
        list: List<FrameEffect>,
        timeOffset: Long,
    ): FrameGraph {
        val executor = InlineExecutor.INSTANCE
        var outputEffect: OutputEffect? = null
        for (i in 0 until list.size) {
            val effect = list[i]
            if (effect is OutputEffect) {
                outputEffect = effect
            }
        }
        return SingleFrameGraph(context, target as ProcessorFactory, colorSpec, taskExecutor, debugView, executor, listener, true, outputEffect, timeOffset)
    }

    override fun onMenuItemChanged(menu: MenuModel) {

    }

    /**
     * Work happens only when the insets differ from those stored in the layout's field n, so
     * repeated identical insets cost nothing. The insets are always returned unchanged.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsWrapper,
    ): WindowInsetsWrapper {
        val coordinatorLayout = (target as CoordinatorLayout)
        if (coordinatorLayout.n != insets) {
            coordinatorLayout.n = insets
            // A top inset of 24 gives true; a top inset of 0 gives false.
            val drawBackground = insets.topInset() > 0
            coordinatorLayout.o = drawBackground
            // Skipping drawing is allowed only when there is nothing to draw: no top inset to
            // paint behind and no background.
            coordinatorLayout.setWillNotDraw(!drawBackground && coordinatorLayout.background == null)
            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = coordinatorLayout.childCount
                for (i in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(i)
                    val registry: WeakHashMap<*, *> = ViewState.registry
                    if (childAt.fitsSystemWindows && (childAt.layoutParams as ChildParams).behavior != null && impl.isConsumed()) {
                        break
                    }
                }
            }
            // Runs after the new insets are stored, so the following layout pass sees them.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    /**
     * The failure is wrapped by ExportException.a with code 2000 and reported to the ImageLoader's
     * listener.
     */
    override fun onFailure(throwable: Throwable) {
        (target as ImageLoader).listener.onError(ExportException.a(2000, throwable))
    }

    /**
     * Handles a decoded Bitmap for the ImageLoader in target. It sets progress to 50, derives a
     * raw-image format from the bitmap's size, announces the track and hands the bitmap to a
     * BitmapTask on the loader's executor.
     */
    override fun onSuccess(result: Any?) {
        val bitmap = result as Bitmap
        val loader = target as ImageLoader
        loader.progress = 50
        val builder = TrackFormatBuilder()
        builder.height = bitmap.height
        builder.width = bitmap.width
        builder.mimeType = MimeUtil.normalize("image/raw")
        builder.colorSpec = ColorSpec.DEFAULT
        val format = TrackFormat(builder)
        val outputFormat: TrackFormat
        // The SDK check precedes hasGainmap because that Bitmap method exists only from API 34. &&
        // short-circuits, so older devices never call it.
        if (loader.gainmapSupported && Platform.sdkInt >= 34 && bitmap.hasGainmap()) {
            val gainmapBuilder = format.buildUpon()
            gainmapBuilder.mimeType = MimeUtil.normalize("image/jpeg_r")
            outputFormat = TrackFormat(gainmapBuilder)
        } else {
            outputFormat = format
        }
        try {
            // The listener always receives the raw format, even when the task gets the jpeg_r
            // format.
            loader.listener.onTrackAdded(2, format)
            loader.executor.submit(BitmapTask(this, bitmap, outputFormat, 1))
        } catch (e: RuntimeException) {
            // A RuntimeException from the listener or the executor is reported with code 1000 and
            // not thrown.
            loader.listener.onError(ExportException.a(1000, e))
        }
    }

    /**
     * Encodes the object with the encoders, fallback and flags from the JsonConfig in target. An
     * IOException leaves whatever text was written up to that point as the result, which may be
     * empty.
     */
    fun serialize(`object`: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = target as JsonConfig
            val jsonWriter = JsonStreamWriter(stringWriter,config.encoders,config.valueEncoders,config.fallback,config.flags)
            jsonWriter.writeValue(`object`)
            jsonWriter.checkActive()
            jsonWriter.writer.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * The non-null assertions throw NullPointerException when spec.format is null; otherwise the
     * result is always AudioConfig.DEFAULT.
     */
    fun createAudioConfig(spec: AudioSpec): AudioConfig {
        spec.format!!
        spec.format!!
        return AudioConfig.DEFAULT
    }

    fun getDrmInitData(): SessionData? {
        return null
    }

    fun getDrmSessionException(): DrmSessionException {
        return target as DrmSessionException
    }

   fun getUuid(): UUID {
       return SchemeIds.DEFAULT
    }

    fun getVersion(): Int {
        return 1
    }

    /**
     * After logging, the error is posted as a DispatchTask with code 4 to the handler held in the
     * dispatcher's field b. When that field is null, the error is only logged.
     */
    fun onAudioSinkError(e: Exception) {
        Checks.logError("Audio sink error", e)
        val dispatcher: M1_2 = (target as SoundRenderer).eventDispatcher
        val handler = dispatcher.b as Handler?
        if (handler != null) {
            handler.post(DispatchTask(dispatcher,e,4))
        }
    }

    /**
     * Stores a duration and file size on the export session's source info, then sends message 4 to
     * the session worker. The position must be at least 0 or exactly -9223372036854775807, and the
     * file size must be positive or -1. For example, a file size of 0 fails with "Invalid file
     * size = 0".
     */
    fun setRange(position:Long, fileSize:Long) {
        val session = target as ExportSession
        val sourceInfo = session.sourceInfo!!
        Checks.checkArgument(position >= 0 || position == -9223372036854775807L)
        sourceInfo.durationUs = position
        Checks.checkArgumentWithMessage("Invalid file size = $fileSize", fileSize > 0 || fileSize == -1L)
        sourceInfo.fileSize = fileSize
        // ensureRunning is called before the worker's messageHandler is read and asserted
        // non-null.
        val worker = session.worker!!
        worker.ensureRunning()
        val messageHandler = worker.messageHandler!!
        val pending = MessageHandler.obtain()
        pending.message = messageHandler.handler.obtainMessage(4, 0, 0, null)
        pending.send()
    }

    /**
     * Only the call that brings pendingPrepareCount down to 0 proceeds. With a count of 3, the
     * first two calls return early and the third builds the track sets.
     */
    fun onPeriodReady() {
        val period = target as SegmentPeriod
        if (--period.pendingPrepareCount > 0) {
            return
        }
        val streams = period.streams
        // The first pass only counts tracks, so the array can be sized exactly before the second
        // pass fills it.
        var total = 0
        for (stream in streams) {
            stream.assertPrepared()
            total += stream.tracks.length
        }
        val trackSets = arrayOfNulls<TrackSet>(total)
        val streams2 = period.streams
        var index = 0
        // Copies in stream order. For example, streams with 2 and 3 tracks fill indexes 0–1 and
        // then 2–4 of a 5-slot array.
        for (stream in streams2) {
            stream.assertPrepared()
            val count = stream.tracks.length
            var i = 0
            while (i < count) {
                stream.assertPrepared()
                trackSets[index] = stream.tracks.get(i)
                i++
                index++
            }
        }
        // The callback is told only after trackSets is assigned, so onPrepared can read the
        // complete array.
        period.trackSets = TrackSetArray(trackSets)
        period.callback.onPrepared(period)
    }

    fun onEvents(event: SinkEvent) {

    }
}
