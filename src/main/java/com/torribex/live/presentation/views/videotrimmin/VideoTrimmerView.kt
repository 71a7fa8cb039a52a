/*
 * Lays out a video trim timeline in an inner container: a non-scrolling row of frame thumbnails, a
 * left and a right range thumb, a playback thumb, and eleven tick marks with mm:ss labels drawn
 * under the frames. Thumb positions are stored as pixel offsets and applied as translations in
 * onDraw, so each setter that moves a thumb calls invalidate. Positions in progress units are
 * mapped onto the track between the two thumbs, scaled by maxProgress. loadFrames waits for layout
 * before sizing the frame list, and a one-time layout listener fits the frames between the thumbs.
 * Touch handling lives in the trimmer package's listeners, which read and move the thumbs through
 * the internal accessors at the end.
 */
package com.torribex.live.presentation.views.videotrimmin

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.icu.text.SimpleDateFormat
import android.icu.util.TimeZone
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemDiffCallback
import com.torribex.live.R
import app.comment.holder.PostGestureListener
import java.text.Format
import java.util.Locale
import kotlin.Pair as CoroutineScopeHolder
import kotlin.math.round
import trimmer.FrameAdapter
import trimmer.PendingFramesListener
import app.general.ui.ProgressListener as RangeSeekBarListener
import trimmer.ThumbPlaybackTouchListener
import trimmer.ThumbView
import trimmer.TimelineTouchListener
import app.video.VideoFrame

/**
 * The layout used for editing videos. Provides video editing functionality such as setting
 * the gap of the start trim and the end trim, as well as playback range thumbs.
 */
@Suppress("unused")
@SuppressLint("ClickableViewAccessibility")
class VideoTrimmerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * The inner timeline; every width-based calculation here uses its size, not the outer view's
     * size.
     */
    private val container: FrameLayout = FrameLayout(context)
    private val recyclerView: RecyclerView
    private val adapter: FrameAdapter = FrameAdapter(ItemDiffCallback(3))

    private var timeTextSize: Int = 0
    private var leftPadding: Int = 0
    private var rightPadding: Int = 0
    private var thumbWidth: Int = 0
    private var frameHeight: Int = 0
    private var rightThumbWidth: Int = 0
    private var thumbOffset: Int = 0

    private val leftThumb: ThumbView
    private val rightThumb: ThumbView

    private val playbackThumb: ThumbView

    /**
     * Eleven pairs of label text and its measured pixel width, rebuilt by updateTimeLabels.
     */
    private lateinit var timeArray: Array<CoroutineScopeHolder<String, Int>>
    private val linePaint: Paint
    private val textPaint: Paint
    /**
     * Built on first access and reused after that, so the tick positions reflect the container
     * size at that moment.
     */
    private val timelineLazy: Lazy<FloatArray> = lazy { timelinePoints() }
    private val timelineArray: FloatArray
        get() = timelineLazy.value

    /**
     * Skips equal values so the labels are reformatted only on a real change.
     */
    var maxProgress: Int = 100
        set(value) {
            if(value == field)
                return
            field = value

            updateTimeLabels()
        }

    var minDifference: Int = 0
        set(value) {
            if(field <= 0) {
                if(value >= maxProgress) throw IllegalArgumentException("minDifference should be " +
                        "lower than maxPogress. You`re trying to set minDifference = $value, but maxProgress = $maxProgress")
                field = value
            }
        }

    /**
     * Pixel translations of the left and right thumbs; onDraw applies them.
     */
    private var leftOffset: Float = 0f
    private var rightOffset: Float = 0f

    private var playbackPosition: Float = 0f
    /**
     * Starts at thumbWidth - thumbOffset / 2, the same value setPlaybackProgress gives for
     * progress 0.
     */
    private var playbackTranslation: Float

    private var rangeSeekBarListener: RangeSeekBarListener? = null

    companion object {

        /**
         * Gets availableFramesCount
         */
        fun availableFramesOf(frameView: VideoTrimmerView): Int {
            return frameView.availableFramesCount
        }

        /**
         * Gets minDifference in pixels.
         */
        fun minDifferenceInPxOf(frameView: VideoTrimmerView): Float {
            return frameView.minDifferenceInPx
        }
    }

    /**
     * Calculates number of images that can be placed in the timeline
     */
    private val availableFramesCount: Int
        get() {
            // Compares the view's aspect with 16:9 frames. For a list 900 wide and 90 high, 14400
            // / 810 ≈ 17.8, which rounds to 18, plus 1 gives 19 frames.
            val frameWidth: Float = 9f * recyclerView.height
            val width: Float = 16f * recyclerView.width

            return round(width / frameWidth).plus(1).toInt()
        }

    /**
     * Gets minDifference in pixels.
     */
    private val minDifferenceInPx: Float
        get() {
            // minDifference as a percentage of maxProgress; for example, 10 of 100 is 10, which on
            // a 500 px container gives 50 px.
            val minDiff: Float = (minDifference * 100f) / maxProgress

            return container.width.toFloat() / 100 * minDiff
        }

    private val thumbPlaybackTouchListener: ThumbPlaybackTouchListener
        get() = ThumbPlaybackTouchListener(this)

    private val touchListener: TimelineTouchListener
        get() = TimelineTouchListener(this)

    init {
        val gestureDetector = GestureDetector(
            context,
            VideoTrimmerGestureListener(
                this,
                1,
                this
            )
        )
        setWillNotDraw(false)

        val a: TypedArray = resources.obtainAttributes(attrs, R.styleable.VideoTrimmerView)
        val leftThumbId: Int
        val rightThumbId: Int
        val playbackThumbId: Int

        val lineColor: Int
        val lineThick: Int
        val textColor: Int
        val maxLineHeight: Int
        val minPlaybackHeight: Int
        val currPlaybackHeight: Int

        try {
            leftThumbId = a.getResourceId(7, -1)
            rightThumbId = a.getResourceId(0, -1)
            playbackThumbId = a.getResourceId(4, -1)

            textColor = a.getColor(12, -1)
            timeTextSize = a.getDimensionPixelSize(13, -1)
            lineThick = a.getDimensionPixelSize(11, -1)
            lineColor = a.getColor(10, -1)
            leftPadding = a.getDimensionPixelSize(15, -1)
            rightPadding = a.getDimensionPixelSize(14, -1)
            thumbWidth = a.getDimensionPixelSize(9, -1)
            frameHeight = a.getDimensionPixelSize(8, -1)
            rightThumbWidth = a.getDimensionPixelSize(2, -1)
            maxLineHeight = a.getDimensionPixelSize(1, -1)
            minPlaybackHeight = a.getDimensionPixelSize(5, -1)
            currPlaybackHeight = a.getDimensionPixelSize(6, -1)
            thumbOffset = a.getDimensionPixelSize(3, 0)
        } finally {
            a.recycle()
        }

        leftThumb = ThumbView(context, leftThumbId)
        rightThumb = ThumbView(context, rightThumbId)
        playbackThumb = ThumbView(context, playbackThumbId)
        playbackTranslation = thumbWidth.toFloat() - thumbOffset / 2

        val p = Paint()
        p.isAntiAlias = true
        p.color = lineColor
        p.strokeWidth = lineThick.toFloat()
        linePaint = p

        val textP = Paint()
        textP.isAntiAlias = true
        textP.isFakeBoldText = true
        textP.color = textColor
        textP.textSize = timeTextSize.toFloat()
        textPaint = textP

        recyclerView = RecyclerView(context, null)

        // Tall enough for the tallest of the frames, the line and the playback thumb, plus one row
        // of label text; for example, max(60, 80, 70) + 24 = 104.
        val height = maxOf(frameHeight, maxOf(maxLineHeight, minPlaybackHeight)) + timeTextSize
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.gravity = Gravity.CENTER_VERTICAL
        params.leftMargin = leftPadding
        params.rightMargin = rightPadding

        addView(container, params)
        container.addView(recyclerView)

        // Must run after textPaint is set, because it measures the labels with it.
        updateTimeLabels()

        with(recyclerView) {
            setHasFixedSize(true)

            val lParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, frameHeight)
            // The top margin of half the text size plus 2 keeps the frames clear of the label row.
            lParams.setMargins(thumbWidth - 1,
                round(timeTextSize.toFloat() / 2).toInt() + 2,
                thumbWidth, 0)
            layoutParams = lParams
            adapter = this@VideoTrimmerView.adapter
            layoutManager = NonScrollingLinearLayoutManager(context, RecyclerView.HORIZONTAL)
        }

        val leftLayoutParams = LayoutParams(thumbWidth, frameHeight)
        val timeTextPadding = timeTextSize / 2
        leftLayoutParams.setMargins(0, 0, 0, timeTextPadding)
        leftLayoutParams.gravity = Gravity.CENTER_VERTICAL
        // FrameLayout draws children in the order they are added, so the right thumb sits above
        // the playback thumb and the playback thumb sits above the left one.
        container.addView(leftThumb, leftLayoutParams)

        val playbackLayoutParams = LayoutParams(currPlaybackHeight + thumbOffset, minPlaybackHeight)
        playbackLayoutParams.setMargins(0, 0, 0, timeTextPadding)
        playbackLayoutParams.gravity = Gravity.CENTER_VERTICAL
        container.addView(playbackThumb, playbackLayoutParams)
        playbackThumb.setOnTouchListener(thumbPlaybackTouchListener)

        val rightLayoutParams = LayoutParams(rightThumbWidth, maxLineHeight)
        rightLayoutParams.setMargins(0, 0, 0, timeTextPadding)
        rightLayoutParams.gravity = Gravity.CENTER_VERTICAL
        container.addView(rightThumb, rightLayoutParams)
        setOnTouchListener(touchListener)
        recyclerView.setOnTouchListener(touchListener)

        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(view: android.view.View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing itself makes this run only on the first layout change, once the
                // container has a measured width.
                view.removeOnLayoutChangeListener(this)
                fitFramesBetweenThumbs()
            }
        })
    }

    /**
     * Builds the 11 time labels shown under the timeline marks
     */
    fun updateTimeLabels() {
        val labels = Array(11) { CoroutineScopeHolder("", 0) }
        // Integer step between labels: maxProgress 60000 gives 6000, so the labels run 00:00,
        // 00:06 … 01:00; a maxProgress below 10 makes every label 00:00.
        val progress: Long = (maxProgress / 10).toLong()
        // Formatting in UTC keeps a numeric value from being shifted by the device's time zone.
        val timeFormat: Format = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }

        for(text in labels.indices) {
            val time = timeFormat.format(progress * text)
            val bounds = Rect()
            val length: Int =time.length
            
            textPaint.getTextBounds(time, 0, length, bounds)
            labels[text] = CoroutineScopeHolder(time, bounds.width())
            
        }
        timeArray = labels
    }

    /**
     * Loads the timeline frames of the video at [path] for the given duration.
     */
    fun loadFrames(finalDuration: Long, path: String) {
        // Frame count depends on the list's size, so before layout the request is handed to a
        // layout-change listener that retries with the same arguments.
        if(isLaidOut && !isLayoutRequested) {
            val availableFramesCount: Int = this.availableFramesCount
            // The duration is divided by the count before the multiplication, so each offset is an
            // integer step times 1000 times the index; for 10000 and 19 frames the step is 526.
            val offsetList: LongArray = LongArray(availableFramesCount) { finalDuration.div(availableFramesCount) * 1000 * it }
            val frames: MutableList<VideoFrame> = ArrayList(availableFramesCount)

            offsetList.indices.mapTo(frames) { position -> VideoFrame(path, offsetList[position]) }

            this@VideoTrimmerView.adapter.setFrames(frames)
        } else {
            this@VideoTrimmerView.addOnLayoutChangeListener(PendingFramesListener(this, finalDuration, path))
        }
    }

    /**
     * Draws the thumbs, the time labels and the timeline marks.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        leftThumb.translationX = leftOffset
        rightThumb.translationX = rightOffset
        playbackThumb.translationX = playbackTranslation

        for(index in 0..10) {
            val length: CoroutineScopeHolder<String, Int> = timeArray[index]
            // Each label is centred on its tick's x, which is the first of its four floats, then
            // moved a further 10 px left; the baseline is the container's bottom edge.
            val offset = timelineArray[index * 4] - length.second.toFloat() / 2 - 10

            canvas.drawText(length.first, offset, container.height.toFloat(), textPaint)
        }

        canvas.drawLines(timelineArray, linePaint)
    }

    /**
     * Places the right thumb at the end of the timeline.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Puts the right thumb at the far end of the container, which is narrower by both
        // paddings: for example, 1080 - 40 - (32 + 32) = 976.
        rightOffset = (measuredWidth - rightThumbWidth - (leftPadding + rightPadding)).toFloat()
    }

    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        // Disabling removes all three touch listeners, so no gesture can move the thumbs.
        setOnTouchListener(if(enable) { touchListener } else null)
        recyclerView.setOnTouchListener(if(enable) { touchListener } else null)
        playbackThumb.setOnTouchListener(if(enable) { thumbPlaybackTouchListener } else null)
    }

    /**
     * Sets the listener for the thumb left and thumb right values.
     */
    fun setOnRangeSeekBarListener(listener: RangeSeekBarListener?) {
        rangeSeekBarListener = listener
    }


    /**
     * Sets the current playback displacement on the video.
     */
    fun setPlaybackProgress(progress: Int) {
        playbackPosition = progress.toFloat()
        val totalWidth: Float = container.width.toFloat() - thumbWidth - rightThumbWidth
        // Maps progress onto the track between the thumbs: container 600 and thumbs 40 each give
        // 520 px, so progress 50 of 100 gives 260, and with thumbOffset 10 the translation is 260
        // + 40 - 5 = 295.
        val position: Float = playbackPosition * totalWidth / maxProgress
        playbackTranslation = position + thumbWidth - thumbOffset / 2
        invalidate()
    }

    /**
     * The timeline's eleven marks for drawLines, four floats each (x, top, x, bottom), from the
     * laid-out container (moved here from ProvidedValueLambda's kind 5, which calls it).
     */
    fun timelinePoints(): FloatArray {
        var points = floatArrayOf()
        // Ticks span the track between the two thumbs, split into ten equal blocks with a tick at
        // each end.
        val mTimeLineWidth = container.width - rightThumbWidth - thumbWidth
        val timeBlock = mTimeLineWidth / 10f
        val marginStart = thumbWidth + container.run {
            val params = layoutParams
            if (params is ViewGroup.MarginLayoutParams) params.marginStart else 0
        }
        // The second y is timeTextSize above the first, so each tick rises from the label row by
        // one text height.
        val timeSignTop = (container.height - timeTextSize).toFloat()
        val timeSignBottom = timeSignTop - timeTextSize

        // Eleven tick marks, each stored as a line segment (x, top, x, bottom).
        for (i in 0..10) {
            val posX = marginStart + i * timeBlock
            val pointsNew =
                floatArrayOf(posX, timeSignTop, posX, timeSignBottom)

            // The array is regrown on each pass, giving 44 floats after eleven ticks.
            points = kotlin.FloatArray(points.size + pointsNew.size).run {
                points.copyInto(this)
                pointsNew.copyInto(this, points.size)
            }
        }
        return points
    }

    /**
     * Sizes the frames' list to lie between the thumbs once the container is measured (moved here
     * from LayoutChangeListener's kind 5, which calls it after the first layout).
     */
    fun fitFramesBetweenThumbs() {
        // Sizes the frame list to the measured track width and insets it by both thumb widths.
        val lp = FrameLayout.LayoutParams(
            container.measuredWidth - thumbWidth - rightThumbWidth,
            frameHeight
        )
        lp.setMargins(thumbWidth, 0, rightThumbWidth, timeTextSize / 2)
        lp.gravity = 16
        recyclerView.layoutParams = lp
    }

    /** The timeline's container, which the touch listeners of package trimmer measure against. */
    internal val timeline: FrameLayout
        get() = container

    /** The left (start) thumb's width; the track between the thumbs begins after it. */
    internal val startThumbWidth: Int
        get() = thumbWidth

    /** The right (end) thumb's width; the track ends before it. */
    internal val endThumbWidth: Int
        get() = rightThumbWidth

    /** Where the left thumb stands in the container; a change is drawn at once. */
    internal var startOffset: Float
        get() = leftOffset
        set(value) {
            leftOffset = value
            // Redraws so onDraw applies the new translation to the left thumb.
            invalidate()
        }

    /** Where the right thumb stands in the container; a change is drawn at once. */
    internal var endOffset: Float
        get() = rightOffset
        set(value) {
            rightOffset = value
            // Redraws so onDraw applies the new translation to the right thumb.
            invalidate()
        }

    /** The listener set by setOnRangeSeekBarListener, told of the positions that touches pick. */
    internal val rangeListener: RangeSeekBarListener?
        get() = rangeSeekBarListener
}
