/*
 * Holds the zoom state of a ZoomableImageView in MutableStateFlows: sizes, content scale,
 * alignment, scale limits and three transforms (base, target or user, and current, which is base
 * plus user). Collectors start once the view is attached. They mirror configuration flows into
 * plain fields and rerun updateLayout whenever the base or target transform changes. Gesture entry
 * points such as animateTransform and chooseInitialScale write a clamped user transform into
 * targetTransformState. updateLayout then derives the current transform, the bounds and the scroll
 * edges, and canScroll reads those edges.
 */
package app.comments.model

import fling.AlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mathutils.MathUtils
import preconditions.Preconditions
import rectutils.RectUtils
import scaleutils.ScaleUtils
import transformutils.TransformUtils
import app.story.helpers.ViewUtils
import zoomanim.TileState
import zoomcore.Bounds
import zoomcore.FloatBounds
import log.Logger
import zoomcore.PackedPoint
import zoomcore.PackedSize
import zoomcore.ScaleFactor
import zoomcore.ZoomTransform
import zoomlayout.ContentScales
import zoomlayout.ScrollEdge
import zoomlayout.ScrollEdges
import zoomlayout.ZoomBounds
import zoomlog.ReadyStateRefresherMessage

class ZoomableEngine(
    parentLogger: Logger,
    internal val view: ZoomableImageView
) {
    internal var initialState: InitialImageState? = null

    // Coroutines
    internal var scope: CoroutineScope? = null

    // Animations
    internal var animator: FrameAnimator? = null
    /**
     * Fling driver; stopAnimations uses its scroller, view, frame runnable and end callback to
     * halt it.
     */
    internal var flinger: AlertDialogBuilder? = null

    /**
     * The module suffix is the parent logger's hash code in hex, not this engine's, so engines
     * sharing a parent logger get the same suffix.
     */
    internal val logger: Logger =
        parentLogger.withModule("CustomZoomableEngine@${Integer.toHexString(parentLogger.hashCode())}")

    var transform: ZoomTransform = ZoomTransform.Origin

    // Core configuration / state
    internal val containerSize = MutableStateFlow(PackedSize.Zero)
    internal val contentSize = MutableStateFlow(PackedSize.Zero)
    internal val contentOriginSize = MutableStateFlow(PackedSize.Zero)

    internal val contentScale = MutableStateFlow(ContentScales.defaultContentScale)
    internal val alignment = MutableStateFlow(ContentScales.defaultAlignment)
    internal val placeholder = MutableStateFlow<Any?>(null)
    internal val scrollSpecState = MutableStateFlow(ContentScales.defaultScrollSpec)

    // Runtime modes
    internal val useMediumScale = MutableStateFlow(false)

    internal val autoCenter = MutableStateFlow(
        value = true
    )

    internal val zoomBounds = MutableStateFlow(ZoomBounds.Default)

    internal val tileState = MutableStateFlow(TileState.Default)
    /**
     * Passed into the user offset bounds calculation in both limitUserOffset and updateLayout.
     */
    internal val keepCentered = MutableStateFlow(
        value = false
    )

    /**
     * Bit set tested by isFlagClear; it is read here but not written in this class.
     */
    internal val flags = MutableStateFlow(value = 0)

    // ---- Mirrors of configuration state ----
    var containerSizePacked: PackedSize = containerSize.value
    /**
     * Only the coroutines launched in startCollectors update these, so until those run they keep
     * the flow values present at construction.
     */
    var contentSizePacked: PackedSize = contentSize.value
    var currentContentScale = contentScale.value
    var currentAlignment = alignment.value
    var currentScrollSpec = scrollSpecState.value

    /**
     * currentTransformState is rewritten by updateLayout as TransformUtils.plus of the base and
     * target transforms; the target transform is the user part that gestures change.
     */
    internal val baseTransformState = MutableStateFlow(ZoomTransform.Origin)
    internal val targetTransformState = MutableStateFlow(ZoomTransform.Origin)
    internal val currentTransformState = MutableStateFlow(ZoomTransform.Origin)
    /**
     * These are absolute scales; limitUserScale divides them by the base scaleX to get limits for
     * the user scale.
     */
    internal val minScaleState = MutableStateFlow(1f)
    internal val mediumScaleState = MutableStateFlow(1f)
    internal val maxScaleState = MutableStateFlow(1f)

    /**
     * Reset to 0 by stopAnimations.
     */
    internal val pendingAction = MutableStateFlow(0)
    internal val zoomBoundsRect = MutableStateFlow(Bounds.Empty)
    internal val panBoundsRect = MutableStateFlow(Bounds.Empty)
    /**
     * Written by updateLayout as the user-transformed content rectangle, rounded to ints.
     */
    internal val contentBounds = MutableStateFlow(Bounds.Empty)
    internal val visibleBounds = MutableStateFlow(Bounds.Empty)
    internal val scrollEdgeState = MutableStateFlow(ScrollEdges.Default)
    /**
     * Written by updateLayout with the user offset bounds for the current user scale.
     */
    internal val layoutBounds = MutableStateFlow(Bounds.Empty)
    /**
     * Each alias is the same flow object as its source, so reads and writes through either name
     * see one value.
     */
    internal val baseTransformAlias = baseTransformState
    internal val targetTransformAlias = targetTransformState
    internal val currentTransformAlias = currentTransformState
    internal val minScaleAlias = minScaleState
    internal val mediumScaleAlias = mediumScaleState
    internal val maxScaleAlias = maxScaleState
    internal val pendingActionAlias = pendingAction
    internal val visibleBoundsAlias = visibleBounds
    internal val scrollEdgeAlias = scrollEdgeState

    init {
        view.addOnAttachStateChangeListener(EngineAttachListener(this))
        // When the view is already attached, collectors start here instead of waiting for an
        // attach callback.
        if (view.isAttachedToWindow) {
            startCollectors()
        }
    }

    // Clamps a user offset into the offset bounds for the given user scale
    internal fun limitUserOffset(userOffset: PackedPoint, userScale: Float): PackedPoint {
        // The bounds use rotation 0 and the given user scale, and are rounded to an int rect
        // before clamping. For example, with bounds left -200 and right 0, an x of 50 becomes 0
        // while y stays as it is if in range.
        val bounds = RectUtils.toIntRect(
            TransformUtils.calculateUserOffsetBounds(
                containerSize.value, contentSize.value, contentScale.value, alignment.value,
                0, userScale, keepCentered.value
            )
        )
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()
        return if (userOffset.x < left || userOffset.x > right || userOffset.y < top || userOffset.y > bottom) {
            Preconditions.packOffset(userOffset.x.coerceIn(left, right), userOffset.y.coerceIn(top, bottom))
        } else {
            // An offset already inside the bounds is returned unchanged, with no new packed point.
            userOffset
        }
    }

    // Keeps the user scale between the min and max scale relative to the base scale
    internal fun limitUserScale(userScale: Float): Float {
        // Example: with min 0.5, max 4 and a base scaleX of 2, the user scale is held to 0.25..2,
        // so base times user stays in 0.5..4.
        val minScale = minScaleAlias.value
        return userScale.coerceIn(
            minScale / baseTransformAlias.value.scale.scaleX,
            maxScaleAlias.value / baseTransformAlias.value.scale.scaleX
        )
    }

    // Collectors
    internal fun startCollectors() {
        // Each call creates a new main-thread scope and stores it in scope.
        val targetScope = CoroutineScope(Dispatchers.Main)
        scope = targetScope
        // Main.immediate runs the collector at once when already on the main thread, so the size
        // mirrors are set before launch returns. The later launches are dispatched and run on a
        // following main-looper turn.
        targetScope.launch(Dispatchers.Main.immediate) {
            containerSize.collect { size ->
                containerSizePacked = size
            }
        }
        targetScope.launch(Dispatchers.Main.immediate) {
            contentSize.collect { size ->
                contentSizePacked = size
            }
        }
        targetScope.launch {
            contentScale.collect { currentContentScale = it }
        }
        targetScope.launch {
            alignment.collect { currentAlignment = it }
        }
        targetScope.launch {
            scrollSpecState.collect { currentScrollSpec = it }
        }
        // Base or user transform change -> recompute layout
        targetScope.launch {
            // A StateFlow delivers its current value first and then only changed values, so each
            // of these runs updateLayout once at start and again per distinct transform.
            baseTransformState.collect { updateLayout() }
        }
        targetScope.launch {
            targetTransformState.collect { updateLayout() }
        }
    }

    /**
     * updateLayout marks END when the offset is at its minimum and START when at its maximum.
     * Example: with horizontal offset bounds -300..0 and x at -300, the edge is END, so direction
     * 1 returns false and direction -1 returns true. BOTH blocks both directions.
     */
    fun canScroll(direction: Int, horizontal: Boolean): Boolean {
        val edges = scrollEdgeAlias.value
        return if (horizontal) {
            val edge = edges.horizontal
            !(if (direction > 0) edge == ScrollEdge.END || edge == ScrollEdge.BOTH
            else edge == ScrollEdge.START || edge == ScrollEdge.BOTH)
        } else {
            val edge = edges.vertical
            !(if (direction > 0) edge == ScrollEdge.END || edge == ScrollEdge.BOTH
            else edge == ScrollEdge.START || edge == ScrollEdge.BOTH)
        }
    }

    fun isFlagClear(flag: Int): Boolean {
        // Example: flag 0b0100 with flags 0b0110 gives 4, so false; flag 0 is always clear.
        return (flag and flags.value) == 0
    }

    /**
     * Stops only an animator or fling that is still running, logging the tag each time, then
     * clears any pending action.
     */
    internal fun stopAnimations(debugMsg: String) {
        animator?.let { anim ->
            if (anim.isRunning) {
                anim.stop()
                logger.debug(ReadyStateRefresherMessage(debugMsg, 2))
            }
        }
        flinger?.let { fl ->
            val scroller = fl.scroller
            if (!scroller.isFinished) {
                // The frame runnable is removed before the scroller is finished, so no further
                // frame is posted after onEnd runs.
                fl.view.removeCallbacks(fl.frameRunnable)
                scroller.forceFinished(true)
                fl.onEnd.invoke()
                logger.debug(ReadyStateRefresherMessage(debugMsg, 3))
            }
        }
        if (pendingAction.value != 0) {
            pendingAction.value = 0
        }
    }

    /**
     * Zooms about the centroid and adds the pan, then writes the clamped result straight into the
     * target transform without animating. Example: offset x 0, centroid 100, scale 1 and
     * zoomChange 2 (within limits) give x = (0 - 100) * 2 + 100 = -100, plus the pan. That keeps
     * the point under the centroid fixed.
     */
    internal suspend fun animateTransform(centroid: PackedPoint, panChange: PackedPoint, zoomChange: Float) {
        coroutineScope {
            val userTransform = targetTransformState.value
            val currentScale = userTransform.scale.scaleX
            val userScale = limitUserScale(currentScale * zoomChange)
            // Using the clamped scale here moves the offset by the zoom actually applied, so
            // hitting a limit does not shift the content.
            val scaleChange = userScale / currentScale
            val userOffset = Preconditions.packOffset(
                (userTransform.offset.x - centroid.x) * scaleChange + centroid.x + panChange.x,
                (userTransform.offset.y - centroid.y) * scaleChange + centroid.y + panChange.y
            )
            targetTransformState.value = userTransform.copy(
                scale = ScaleFactor(userScale, userScale),
                offset = limitUserOffset(userOffset, userScale)
            )
        }
    }

    /**
     * Stops animations with the tag as the log message, then recomputes layout directly rather
     * than waiting for a collector.
     */
    internal suspend fun emitReadyState(tag: String) {
        coroutineScope {
            stopAnimations(tag)
            updateLayout()
        }
    }

    // Steps to the next of min(/medium)/max scale and applies it; returns the new scale or null
    internal suspend fun chooseInitialScale(viewportPacked: PackedPoint, containerChanged: Boolean, mode: TileState): Float? {
        val minScale = minScaleAlias.value
        val mediumScale = mediumScaleAlias.value
        val maxScale = maxScaleAlias.value
        val threeSteps = useMediumScale.value
        val currentTransform = currentTransformAlias.value
        // With useMediumScale false, only min and max are cycled and medium is never chosen.
        val candidates = if (threeSteps) floatArrayOf(minScale, mediumScale, maxScale) else floatArrayOf(minScale, maxScale)
        var target = currentTransform.scale.scaleX
        if (candidates.isNotEmpty()) {
            val cur = MathUtils.format(1, target)
            // First candidate above the current scale, else wrap around to the first
            target = candidates.firstOrNull { MathUtils.format(1, it) > 0.1f + cur } ?: candidates.first()
        }
        val targetScale = target
        val applied = coroutineScope {
            // Converts the absolute target into a user scale. A target of 4 over a base scaleX of
            // 2 gives 2. The existing offset is re-clamped for that scale.
            val userScale = limitUserScale(targetScale / baseTransformAlias.value.scale.scaleX)
            val userTransform = targetTransformState.value
            targetTransformState.value = userTransform.copy(
                scale = ScaleFactor(userScale, userScale),
                offset = limitUserOffset(userTransform.offset, userScale)
            )
            true
        }
        // Returns the absolute target chosen, even when limitUserScale clamped the user scale
        // actually applied.
        return if (applied) targetScale else null
    }

    // Recomputes the current transform, bounds and scroll edges from the user transform
    fun updateLayout() {
        val userTransform = targetTransformAlias.value
        val currentTransform = TransformUtils.plus(baseTransformAlias.value, userTransform)
        currentTransformState.value = currentTransform
        val containerSizeValue = containerSize.value
        val contentSizeValue = contentSize.value
        val contentScaleValue = contentScale.value
        val alignmentValue = alignment.value
        val userScale = userTransform.scale.scaleX
        val userOffset = userTransform.offset
        // Without both sizes non-empty the content rect is Zero. Otherwise the content is scaled
        // by the content-scale factor and aligned in the container. Each point then maps to
        // userOffset + point * userScale. Example: factor 0.5 on 1000x500 gives 500x250, and
        // alignment gives (0, 125). With user scale 2 and offset (-250, -250), that yields (-250,
        // 0, 750, 500).
        val contentRect = if (!ViewUtils.isEmpty(containerSizeValue) && !ViewUtils.isEmpty(contentSizeValue)) {
            val rotatedContentSize = ViewUtils.rotate(0, contentSizeValue)
            val scaleFactor = contentScaleValue.computeScaleFactor(
                ViewUtils.toSize(rotatedContentSize), ViewUtils.toSize(containerSizeValue)
            )
            val scaledContentSize = ViewUtils.intSize(
                Preconditions.round(scaleFactor.scaleX * rotatedContentSize.width),
                Preconditions.round(scaleFactor.scaleY * rotatedContentSize.height)
            )
            val alignedOffset = alignmentValue.align(scaledContentSize, containerSizeValue, true)
            FloatBounds(
                userOffset.x + alignedOffset.x * userScale,
                userOffset.y + alignedOffset.y * userScale,
                userOffset.x + (scaledContentSize.width + alignedOffset.x) * userScale,
                userOffset.y + (scaledContentSize.height + alignedOffset.y) * userScale
            )
        } else {
            FloatBounds.Zero
        }
        contentBounds.value = RectUtils.toIntRect(contentRect)
        visibleBounds.value = RectUtils.toIntRect(
            TransformUtils.calculateContentDisplayRect(
                containerSize.value, contentSize.value, contentScale.value, alignment.value,
                0, userScale, userTransform.offset
            )
        )
        val offsetBounds = TransformUtils.calculateUserOffsetBounds(
            containerSize.value, contentSize.value, contentScale.value, alignment.value,
            0, userScale, keepCentered.value
        )
        layoutBounds.value = RectUtils.toIntRect(offsetBounds)
        val minX = Preconditions.round(offsetBounds.left)
        val maxX = Preconditions.round(offsetBounds.right)
        val x = Preconditions.round(userOffset.x)
        // BOTH is checked first, so an axis with no room to pan never reports START or END. An x
        // at or below the minimum is END and at or above the maximum is START.
        val horizontalEdge = if (minX == maxX) ScrollEdge.BOTH
        else if (x <= minX) ScrollEdge.END
        else if (x >= maxX) ScrollEdge.START
        else ScrollEdge.NONE
        val minY = Preconditions.round(offsetBounds.top)
        val maxY = Preconditions.round(offsetBounds.bottom)
        val y = Preconditions.round(userOffset.y)
        val verticalEdge = if (minY == maxY) ScrollEdge.BOTH
        else if (y <= minY) ScrollEdge.END
        else if (y >= maxY) ScrollEdge.START
        else ScrollEdge.NONE
        // canScroll reads this pair.
        scrollEdgeState.value = ScrollEdges(horizontalEdge, verticalEdge)
    }

    override fun toString(): String {
        val containerSizeText = ViewUtils.formatSize(containerSize.value)
        val contentSizeText = ViewUtils.formatSize(contentSize.value)
        val contentOriginSizeText = ViewUtils.formatSize(contentOriginSize.value)
        val contentScaleText = ScaleUtils.contentScaleName(contentScale.value)
        val alignmentText = RectUtils.alignmentName(alignment.value)
        val minScale = ViewUtils.format(4, minScaleAlias.value)
        val mediumScale = ViewUtils.format(4, mediumScaleAlias.value)
        val maxScale = ViewUtils.format(4, maxScaleAlias.value)
        val transformText = TransformUtils.toShortString(currentTransformAlias.value)
        return "CustomZoomableEngine(containerSize=$containerSizeText, contentSize=$contentSizeText, " +
            "contentOriginSize=$contentOriginSizeText, contentScale=$contentScaleText, alignment=$alignmentText, " +
            "minScale=$minScale, mediumScale=$mediumScale, maxScale=$maxScale, transform=$transformText)"
    }
}
