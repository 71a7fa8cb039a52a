/*
 * Extension functions and helpers that the view-binding layer uses to style, show and hide views,
 * load images with Glide, set up blur, dividers and keyboard focus, build clickable username
 * spans, react to Paging load states and format relative times. Most functions are stateless
 * one-shot mutators called on the main thread against an already inflated view. The image loaders
 * form one chain: loadImageDefault, loadImageWithSize and loadThumbnail fill in defaults and call
 * loadImageFull, which builds an optional running shimmer and hands everything to loadImage, which
 * picks the Glide model from the path kind. Visibility helpers map booleans to VISIBLE or GONE,
 * and the load-state helpers only test a CombinedLoadStates snapshot and call back.
 */
@file:JvmName("ViewExtensionsKt")

package app.common.binding

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.format.DateFormat
import android.text.style.ClickableSpan
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.live.ui.ShimmerPlaceholderDrawable
import app.support.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import com.torribex.live.R
import com.torribex.live.domain.models.PathType
import com.torribex.live.domain.models.StoryViewStatus
import com.torribex.live.domain.models.SubscribeState
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.File
import java.util.Calendar

/**
 * Zero or negative counts apply the caller's emptyVisibility (for example GONE or INVISIBLE), but
 * the formatted text is still set, so a hidden view keeps a current value.
 */
fun TextView.setCountText(value: Int, emptyVisibility: Int) {
    visibility = if (value > 0) View.VISIBLE else emptyVisibility
    text = AppUtils.formatCount(value.toLong())
}

/**
 * The dim background shows behind transparent avatar pixels. A fresh shimmer is built and started
 * on each call and stays as the placeholder until Glide delivers the image or the default
 * user-circle error drawable.
 */
fun ImageView.loadAvatar(uri: String?) {
    background = ContextCompat.getDrawable(context, R.color.background_dim)
    val shimmer = ShimmerPlaceholderDrawable(context, R.color.white_1)
    shimmer.start()
    Glide.with(context).load(uri).error(R.drawable.ic_user_circle_default).centerCrop().placeholder(shimmer).into(this)
}

/**
 * The ring drawable goes into the foreground so it overlays the avatar instead of replacing it.
 * Only VIEWED and NO_STORIES set the outline shadow colors; NOT_VIEWED leaves whatever colors a
 * recycled view already had.
 */
fun ShapeableImageView.applyStoryStatusStyle(status: StoryViewStatus) {
    val overlayDrawableRes = when (status) {
        StoryViewStatus.VIEWED -> {
            outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.gray_4)
            outlineSpotShadowColor = ContextCompat.getColor(context, R.color.gray_4)
            R.drawable.transparent_viewed_story_border_ring
        }
        StoryViewStatus.NOT_VIEWED -> R.drawable.transparent_story_border_ring
        StoryViewStatus.NO_STORIES -> {
            outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.gray_4)
            outlineSpotShadowColor = ContextCompat.getColor(context, R.color.gray_4)
            R.drawable.story_circle_background_seen
        }
    }
    foreground = ContextCompat.getDrawable(context, overlayDrawableRes)
}

/**
 * Maps a nullable flag onto the three story states: null means the user has no stories, which gets
 * the seen-style background rather than a ring.
 */
fun ShapeableImageView.applyViewedState(isViewed: Boolean?) {
    val status = when (isViewed) {
        false -> StoryViewStatus.NOT_VIEWED
        true -> StoryViewStatus.VIEWED
        null -> StoryViewStatus.NO_STORIES
    }
    applyStoryStatusStyle(status)
}

/**
 * The gradient runs diagonally from the origin to (text width, text size), and CLAMP keeps the end
 * colors past those bounds. The width is measured from the text at call time, so the text must be
 * set first; later text changes keep the old shader and its old width.
 */
fun applyGradientText(followersCountText: TextView) {
    val textColor1 = ContextCompat.getColor(followersCountText.context, R.color.text_blue)
    val textColor2 = ContextCompat.getColor(followersCountText.context, R.color.text_green)
    val textWidth = followersCountText.paint.measureText(followersCountText.text.toStringOrEmpty())
    val textShader: Shader = LinearGradient(
        0f, 0f,
        textWidth, followersCountText.textSize,
        intArrayOf(textColor1, textColor2),
        floatArrayOf(0f, 1f),
        Shader.TileMode.CLAMP
    )
    followersCountText.paint.shader = textShader
}

fun View.setOnClickAction(action: () -> Unit) {
    // A comment row's swipe button takes taps on its inner root, which runs its onClickAction.
    if (this is com.torribex.live.presentation.views.CommentExtraButton) { onClickAction = action; return }
    // Any other view gets a plain click listener, which replaces the one it had before.
    setOnClickListener { action() }
}

/**
 * Only the end of a drag is reported; progress changes during the drag and the start of touch are
 * ignored. The callback gets null only if the framework passes a null SeekBar. Setting this
 * replaces any listener already on the seek bar.
 */
fun VerticalSeekBar.setOnSeekChangeListener(onStopTrackingTouch: (Int?) -> Unit) {
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            onStopTrackingTouch(seekBar?.progress)
        }
    })
}

/**
 * Every side not passed is reset to 0 rather than kept, so a call with only top = 8 clears
 * existing start, end and bottom margins.
 */
fun ViewGroup.MarginLayoutParams.setMarginsWithDefaults(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0
) {
    setMargins(start, top, end, bottom)
}

/**
 * The arrow drawable is resolved on each call even when it ends up hidden. Padding is margin_6
 * only while the icon shows, so hiding it leaves no gap after the text.
 */
fun TextView.setOptionalEndIcon(visible: Boolean) {
    val endIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_16)
    val wrappedPading = context.resources.getDimensionPixelSize(R.dimen.margin_6)
    setCompoundDrawablesWithIntrinsicBounds(null, null, if (visible) endIcon else null, null)
    compoundDrawablePadding = if (visible) wrappedPading else 0
}

/**
 * Subscribed and RequestSent share white text on the bordered oval; SubscribedToUs and
 * Unsubscribed share bittersweet text on the borderless oval. Any other state leaves the button as
 * it was.
 */
fun MaterialButton.updateSubscribeButton(state: SubscribeState) {
    when (state) {
        SubscribeState.Subscribed -> {
            setText(R.string.subcribed)
            setTextColor(ContextCompat.getColor(context, R.color.m_text_white))
            setBackgroundResource(R.drawable.shape_oval_50_px)
        }

        SubscribeState.SubscribedToUs -> {
            setText(R.string.subscribe)
            setTextColor(ContextCompat.getColor(context, R.color.bittersweet))
            setBackgroundResource(R.drawable.shape_oval_50_px_no_border)
        }

        SubscribeState.Unsubscribed -> {
            setText(2132017801)
            setTextColor(ContextCompat.getColor(context, R.color.bittersweet))
            setBackgroundResource(R.drawable.shape_oval_50_px_no_border)
        }

        SubscribeState.RequestSent -> {
            setText(R.string.requested)
            setTextColor(ContextCompat.getColor(context, R.color.m_text_white))
            setBackgroundResource(R.drawable.shape_oval_50_px)
        }

        else -> {

        }
    }
}

/**
 * The hidden case uses GONE, so the view also gives up its layout space.
 */
fun View.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) {
        setVisible()
    } else {
        hide()
    }
}

/**
 * The keyboard is only requested when the view actually took focus; SHOW_IMPLICIT asks for it
 * without forcing it.
 */
fun AppCompatEditText.requestFocusAndShowKeyboard() {
    if (requestFocus()) {
        val inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager::class.java)
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * The bar is made against this view, styled with 12sp centred text on a rounded background, and
 * moved to the top of its parent before show().
 */
fun View.showSnackbar(
    text: String
) {
    val snackbar = Snackbar.make(
        context,
        this,
        text,
        BaseTransientBottomBar.LENGTH_SHORT
    )
    val snackbarView = snackbar.view
    val textView =
        snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).apply {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTextSize(COMPLEX_UNIT_SP, 12F)
            setTextColor(ContextCompat.getColor(snackbarView.context, R.color.text))
        }
    snackbarView.apply {
        setBackgroundResource(R.drawable.shape_rounded_12_no_corners)
        backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.background
            )
        )
        // Gravity can only be changed for the two parent layout types handled here; in any other
        // parent the bar keeps its default position.
        when (layoutParams) {
            is FrameLayout.LayoutParams -> {
                (snackbarView.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.TOP
                    snackbarView.layoutParams = this
                }
            }

            is CoordinatorLayout.LayoutParams -> {
                (snackbarView.layoutParams as CoordinatorLayout.LayoutParams).apply {
                    gravity = Gravity.TOP
                    snackbarView.layoutParams = this
                }
                // Inside a CoordinatorLayout the bar is anchored to the topQuickView id as well as
                // given top gravity.
                snackbar.setAnchorView(R.id.topQuickView)
            }

            else -> {
            }
        }
    }
    snackbar.show()
}

/**
 * The cast fails with an exception if the parent's params are not ConstraintLayout params.
 * Assigning the params back after the edit is what makes the view request a new layout.
 */
fun ViewGroup.editConstraintLayoutParams(action: ConstraintLayout.LayoutParams.() -> Unit) {
    val params = layoutParams as ConstraintLayout.LayoutParams
    action.invoke(params)
    layoutParams = params
}

/**
 * A null Editable gives an empty string, never null.
 */
fun EditText.getEditTextValue(): String {
    return text?.toString().orEmpty()
}

fun TextInputEditText.getTextInputValue(): String {
    return text?.toString().orEmpty()
}

fun CharSequence?.toStringOrEmpty(): String {
    return this?.toString().orEmpty()
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * API 31 and above blur with RenderEffect, older versions with RenderScript. This ViewGroup is the
 * content being blurred, and the outline settings clip the blur to the blur view's background
 * shape.
 */
internal fun ViewGroup.setupBlurView(blurView: BlurView) {
    val algorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        RenderEffectBlur()
    } else {
        RenderScriptBlur(this.context)
    }
    blurView.setupWith(this, algorithm).setBlurRadius(15f)
    blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
    blurView.clipToOutline = true
}

/**
 * Blurs the whole activity window behind the fragment, so the fragment must be attached:
 * requireActivity and requireContext throw otherwise. The window background is drawn first for
 * each frame so transparent areas of the content do not blur to empty pixels.
 */
internal fun Fragment.setupBlurViewForFragment(blurView: BlurView) {
    val rootView = requireActivity().window.decorView.rootView
    val algorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        RenderEffectBlur()
    } else {
        RenderScriptBlur(requireContext())
    }
    blurView.setupWith(
        rootView as ViewGroup,
        algorithm
    )
        .setFrameClearDrawable(requireActivity().window.decorView.background)
        .setBlurRadius(15f)
    blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
    blurView.clipToOutline = true
}

/**
 * spaceSize is passed as DividerItemDecoration's orientation argument, so it has to be HORIZONTAL
 * or VERTICAL. If the drawable cannot be resolved no decoration is added.
 */
internal fun RecyclerView.addItemDivider(@DrawableRes dividerRes: Int, spaceSize: Int) {
    ContextCompat.getDrawable(context, dividerRes)?.let { divider ->
        val decoration = DividerItemDecoration(context, spaceSize).apply {
            setDrawable(divider)
        }
        addItemDecoration(decoration)
    } ?: return
}

/**
 * Measures the text at exactly the given width with unbounded height, lays it out at the origin
 * and draws it into a new ARGB_8888 bitmap. Bitmap.createBitmap rejects zero sizes, so width must
 * be positive and the text must measure to a non-zero height.
 */
internal fun TextView.captureViewBitmap(width: Int): Bitmap {
    val spec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, heightSpec)
    layout(0, 0, measuredWidth, measuredHeight)

    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)

    return bitmap
}

/**
 * Turns off child and padding clipping on this view if it is a ViewGroup and then on every
 * ancestor. The walk stops at the first parent that is not a View, such as the window root, or at
 * a null view.
 */
internal fun View?.disableClipRecursively() {
    if (this == null) return

    if (this is ViewGroup) {
        this.clipChildren = false
        this.clipToPadding = false
    }

    (this.parent as? View)?.disableClipRecursively()
}

/**
 * Shortcut so holders can resolve resources through their item view's context.
 */
val RecyclerView.ViewHolder.context: Context get() = this.itemView.context

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Uses this view's window token, so it hides the keyboard for whichever window the view is
 * attached to.
 */
internal fun View.hideKeyboard() {
    val inputMethodManager = ContextCompat.getSystemService(this.context, InputMethodManager::class.java)

    inputMethodManager?.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Does nothing before the fragment's view exists or while the fragment has no context, so it can
 * be called from any lifecycle point.
 */
internal fun Fragment.hideFragmentKeyboard() {
    val v = this.view
    if (v != null) {
        val context = this.context
        if (context != null) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}

/**
 * Inflates with this group as parent only for layout params and attachToParent false; the caller
 * must add the returned root itself.
 */
fun <T : ViewBinding> ViewGroup.inflateBinding(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T
): T {
    val layoutInflater = LayoutInflater.from(context)
    return bindingInflater.invoke(layoutInflater, this, false)
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * A null or empty uri skips Glide and shows the error drawable directly. Otherwise
 * PathType.fromPath picks the model: content paths become a Uri, local paths a File, and remote
 * paths stay strings with either automatic disk caching or source-only disk caching with the
 * memory cache bypassed.
 */
fun ImageView.loadImage(
    uri: String?,
    shimmer: ShimmerPlaceholderDrawable?,
    @DrawableRes errorResourceId: Int,
    width: Int,
    height: Int,
    isUseDiskCache: Boolean,
    doOnResourceReady: (Drawable?) -> Unit
) {
    if (uri.isNullOrEmpty()) {
        setImageResource(errorResourceId)
    } else {
        val requestManager = Glide.with(context)
        var request = when (PathType.fromPath(uri)) {
            PathType.Content -> {
                requestManager.load(uri.toUri())
            }

            PathType.Local -> {
                requestManager.load(File(uri))
            }

            PathType.Remote -> {
                if (isUseDiskCache) {
                    requestManager.load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                } else {
                    requestManager.load(uri)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .skipMemoryCache(true)
                }
            }
        }
        if (shimmer != null) {
            request = request.placeholder(shimmer)
        }
        // Resizing needs both sizes; if either is 0 the image loads at the view's own size with no
        // forced crop.
        if (width != 0 && height != 0) {
            request = request.override(width, height).centerCrop()
        }
        // dontAnimate removes the crossfade. Both listener methods return false so Glide still
        // sets the drawable or error image itself, and doOnResourceReady only runs on success.
        request.dontAnimate().addListener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    doOnResourceReady.invoke(resource)
                    return false
                }
            }
        ).error(errorResourceId).into(this)
    }
}

/**
 * No shimmer by default and no resizing, with remote disk caching on.
 */
fun ImageView.loadImageDefault(uri: String?, shimmerResourceId: Boolean = false) {
    return loadImageFull(
        uri = uri,
        shimmerResourceId = shimmerResourceId,
        errorResourceId = R.drawable.error_placeholeder_no_color,
        doOnResourceReady = {}
    )
}

/**
 * Height is fixed at 250 px with a shimmer by default; a width of 0 turns off the resize because
 * loadImage needs both sizes.
 */
fun ImageView.loadImageWithSize(uri: String?, shimmerResourceId: Boolean = true, width: Int) {
    return loadImageFull(
        uri = uri,
        shimmerResourceId = shimmerResourceId,
        errorResourceId = R.drawable.error_placeholeder_no_color,
        width = width,
        height = 250) {}
}

/**
 * shimmerResourceId is a flag, not a resource id: when true a new white shimmer is created and
 * started for this request. Disk caching for remote images is always on here.
 */
fun ImageView.loadImageFull(
    uri: String?,
    shimmerResourceId: Boolean = false,
    errorResourceId: Int,
    width: Int = 0,
    height: Int = 0,
    doOnResourceReady: (Drawable?) -> Unit = {}
) {
    val shimmer = if (shimmerResourceId) {
        ShimmerPlaceholderDrawable(context, R.color.white_1)
            .apply { start() }
    } else {
        null
    }
    loadImage(uri, shimmer, errorResourceId, width, height, true, doOnResourceReady)
}

/**
 * 200 x 200 centre-cropped load with a shimmer, meant for small previews.
 */
fun ImageView.loadThumbnail(
    uri: String?,
    errorPlaceHolder: Int = R.drawable.error_placeholeder_no_color
) {
    loadImageFull(
        uri = uri,
        errorResourceId = errorPlaceHolder,
        shimmerResourceId = true,
        width = 200,
        height = 200
    ) {}
}

/**
 * Scales to 500 x 500 without a crop, placeholder or listener, using Glide's default caching.
 */
fun ImageView.loadScaledImage(uri: String) {
    val requestManager = Glide.with(context)
    val request = requestManager.load(uri)
        .override(500, 500)
        .error(R.drawable.error_placeholeder_no_color)

    request.into(this)
}

/**
 * Loads at 100 x 100 and calls back only on a successful load; failures are silent and nothing is
 * called.
 */
fun ImageView.loadImageWithListener(uri: String, onResourceReady: () -> Unit) {
    Glide.with(context)
        .load(uri)
        .listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onResourceReady.invoke()
                    return false
                }
            }
        )
        .override(100, 100)
        .into(this)
}

/**
 * Names longer than 30 characters are cut to their first 30 and given "...", so a 35-character
 * name shows 33 characters, while a click still passes the full name. The span covers the whole
 * shown text, takes the given color and drops the underline; the TextView needs a link movement
 * method for clicks to reach it.
 */
internal fun createTruncatedSpan(
    color: Int,
    fullUsername: String,
    onUsernameClicked: (username: String) -> Unit
): SpannableString {
    val ellipsis = "..."
    val displayName = if (fullUsername.length > 30) {
        fullUsername.substring(0..29) + ellipsis
    } else {
        fullUsername
    }
    val spannableString = SpannableString(displayName)
    spannableString.setSpan(
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onUsernameClicked(fullUsername)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        },
        0,
        displayName.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * Only a refresh error is reported; append and prepend errors are not passed on.
 */
fun CombinedLoadStates.onLoadStateError(onError: (Throwable) -> Unit) {
    val refreshState = refresh
    if (refreshState is LoadState.Error) {
        onError(refreshState.error)
    }
}

/**
 * Fires when the source refresh is finished and no more pages can be appended. It does not look at
 * the item count, so it also fires after a non-empty list has loaded its last page.
 */
fun CombinedLoadStates.onEmptyAfterLoad(onEmpty: () -> Unit) {
    if (source.refresh is LoadState.NotLoading && append.endOfPaginationReached) {
        onEmpty()
    }
}

/**
 * Counts as loading while refresh runs, and also after it finishes as long as more pages may still
 * be appended.
 */
fun CombinedLoadStates.onLoadingState(onLoading: () -> Unit) {
    if ((refresh is LoadState.Loading) || (refresh is LoadState.NotLoading && !append.endOfPaginationReached)) {
        onLoading()
    }
}

// The timestamp is given in seconds.
fun formatRelativeTime(timestamp: Long, context: Context): String {
    // Seconds are turned into milliseconds; a time later than now is shown as just now.
    val now = Calendar.getInstance()
    val nowDate = now.time
    val calendar = Calendar.getInstance().apply {
        timeInMillis = timestamp * 1000
    }
    val date = calendar.time
    if (nowDate.before(date)) return context.getString(R.string.just_now)
    val diffInMillis = nowDate.time - date.time
    val seconds = (diffInMillis / 1000).toInt()
    // Each unit is computed from the same millisecond difference and truncated, so 119 s gives 1
    // minute and 3,700 s gives 61 minutes and 1 hour.
    val minutes = (diffInMillis / (1000 * 60)).toInt()
    val hours = (diffInMillis / (1000 * 60 * 60)).toInt()
    val days = (diffInMillis / (1000 * 60 * 60 * 24)).toInt()
    // Branches are tested in order. Examples: 90 s gives minute_ago with 1; 10 min gives
    // minute_hour_ago with 10; 61 min fails minutes <= 60 and gives hours_ago_one; 3 h gives
    // hours_ago; 10 h gives hours_ago_more; 36 h gives days_ago_one with 1; 6 days gives
    // days_ago_more. Anything past 7 days falls through to a date.
    return when {
        (seconds <= 1) -> context.getString(R.string.just_now)
        (seconds < 5) -> context.getString(R.string.seconds_ago, seconds.toString())
        (seconds < 60) -> context.getString(R.string.seconds_ago_two, seconds.toString())
        (minutes <= 1) -> context.getString(R.string.minute_ago, minutes.toString())
        (minutes < 5) -> context.getString(R.string.minutes_ago, minutes.toString())
        (hours <= 1 && minutes <= 60) -> context.getString(R.string.minute_hour_ago, minutes.toString())
        (hours == 1) -> context.getString(R.string.hours_ago_one, hours.toString())
        (hours < 5) -> context.getString(R.string.hours_ago, hours.toString())
        (days < 1) -> context.getString(R.string.hours_ago_more, hours.toString())
        (days < 2) -> context.getString(R.string.days_ago_one, days.toString())
        (days < 5) -> context.getString(R.string.days_ago, days.toString())
        (days <= 7) -> context.getString(R.string.days_ago_more, days.toString())
        else -> {
            // Dates within the current calendar year show day and month name; older ones show the
            // full day, month and year.
            if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                DateFormat.format("d MMMM", date.time).toString()
            } else {
                DateFormat.format("dd.MM.yyyy", date.time).toString()
            }
        }
    }
}
