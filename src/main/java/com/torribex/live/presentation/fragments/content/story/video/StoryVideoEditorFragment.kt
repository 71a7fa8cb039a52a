/*
 * Runs the video story editor: a video plays full screen while texts, pictures and links are laid
 * on an overlay where they can be dragged, scaled, rotated, tapped to edit and dropped on a trash
 * button to delete. The view model owns the editor state and emits flows that onViewCreated
 * subscribes to; the handlers add or remove overlay views, switch between default and text-edit
 * mode, and drive the player. Each overlay view carries its context object as its tag, which is
 * how the removal handlers find it. Gesture callbacks write each item's position, normalised to
 * the overlay size, back into its context. Save and publish send the view model a bitmap drawn
 * from the overlay.
 */
package com.torribex.live.presentation.fragments.content.story.video

import app.story.ToChooseCoverArgs
import alignment.AlignmentAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import android.graphics.RectF
import android.os.Bundle
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.core.widget.doAfterTextChanged
import android.text.SpannableStringBuilder
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import kotlinx.coroutines.flow.collectLatest
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import stories.carousel.StoryCarouselAdapter
import app.colors.ColorAdapter
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import app.colors.ColorItem
import com.torribex.live.presentation.adapters.content.font.FontItem
import com.torribex.live.presentation.adapters.content.story.video.VideoStoryItem
import com.torribex.live.presentation.events.AddLinkEvent
import com.torribex.live.presentation.events.AddPhotoEvent
import com.torribex.live.presentation.events.ExitEvent
import com.torribex.live.presentation.events.UpdateLinkEvent
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import editor.EditorMode
import app.fonts.FontAdapter
import geometry.calculateRotatedCenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.concurrency.ViewUtils.Companion.createPlayer
import org.greenrobot.eventbus.Subscribe
import app.story.editor.ClearEditorUpdate
import app.story.editor.CloseEditorEvent
import app.story.editor.LinkEvent
import cb.EditorAddPhotoEvent
import androidx.navigation.ActionOnlyNavDirections
import app.story.editor.AddTextEvent
import app.story.editor.EditorUpdate
import app.story.editor.InputEvent2
import com.torribex.live.domain.models.ProfileItem
import app.story.editor.ConfirmDeleteEvent
import app.dialogs.AlertDialogBuilder
import app.common.binding.getEditTextValue
import app.common.binding.hideKeyboard
import app.story.ToUpdateLinkToStoryArgs
import app.common.binding.addItemDivider
import app.common.binding.captureViewBitmap
import app.common.binding.MentionUtils
import app.common.binding.hide
import app.common.binding.loadImageDefault
import app.common.binding.setOnClickAction
import app.common.binding.setOnSeekChangeListener
import app.common.binding.setVisibleOrGone
import app.common.binding.setupBlurView
import app.common.binding.setVisible
import helpers.ViewUtils.Companion.createInputTextView
import helpers.ViewUtils.Companion.createLinkView
import transform.TransformGestureHandler as SourceContextBinder
import app.gesture.SpanningTextWatcher
import app.ui.binding.StoryVideoEditorBinding
import kotlin.math.min
import observers.observe

@AndroidEntryPoint
class StoryVideoEditorFragment :
    Hilt_StoryVideoEditorFragment<StoryVideoEditorViewModel, StoryVideoEditorBinding>(StoryVideoEditorBinding::inflate) {

    /**
     * The running profile search; onSearchProfile cancels it before starting another, so only the
     * latest query keeps running.
     */
    var searchJob: Job? = null

    /**
     * Created in onViewCreated and released and cleared in onDestroyView, so every other use goes
     * through a safe call and does nothing once the view is gone.
     */
    private var player: ExoPlayer? = null

    /**
     * Set when a placed text is tapped for editing; onUpdatedInput removes this view and clears
     * it.
     */
    var editingView: ImageView? = null

    override val viewModel: StoryVideoEditorViewModel by viewModels()

    /**
     * Each adapter only forwards the chosen item to the view model, which then emits the new
     * selection back through the observers.
     */
    private val toolsAdapter by lazy { StoryCarouselAdapter(viewModel::selectStory) }
    private val fontColorAdapter by lazy { ColorAdapter(viewModel::selectFontColor) }
    private val backgroundColorAdapter by lazy { ColorAdapter(viewModel::selectForegroundColor) }
    private val fontAdapter by lazy { FontAdapter(viewModel::selectFont) }
    private val alignmentAdapter by lazy { AlignmentAdapter(viewModel::selectAlignment) }
    private val textWatcher by lazy { SpanningTextWatcher(requireContext()) }

    /** The profiles found for the mention being typed; a tap on one completes it. */
    private val profilesList: TagProfilesHorizontalListView
        get() = binding.root.findViewById(R.id.tagProfilesList)

    override fun hidesBottomBar(): Boolean = false

    override val isFullScreen: Boolean = true

    /**
     * Each read asks the view model to validate the content and then answers false, so a touch
     * outside never dismisses the screen on its own.
     */
    override val isCancelableOnOutsideTouch: Boolean get() {
        viewModel.validateContent()
        return false
    }

    /**
     * Shows the delete zone while a view is dragged and runs [onDelete]
     * when the view is released over it.
     */
    private fun handleDeleteZone(
        view: View,
        isMoving: Boolean,
        onDelete: () -> Unit,
    ) {
        // Runs on every drag callback: the trash button is shown while moving and gone on release.
        val deleteButton = binding.deleteButton
        deleteButton.setVisibleOrGone(isMoving)
        val viewRect = Rect()
        view.getGlobalVisibleRect(viewRect)
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // The hit area is a square of at most 40dp centred on the dragged view, clipped to the
        // view's own size; for example, at 2.625 px per dp, 40dp is 105 px, so a 300x100 px view
        // gives a 105x100 px area.
        val width = min(dpToPx(40f).toInt(), viewRect.width())
        val height = min(dpToPx(40f).toInt(), viewRect.height())
        val touchRect = Rect(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2)
        val deleteRect = Rect()
        deleteButton.getGlobalVisibleRect(deleteRect)
        // Rect.intersect also overwrites deleteRect with the overlap, so deleteRect is not reused
        // after this test.
        if (deleteRect.intersect(touchRect)) {
            // Deletion only happens on release (isMoving false) over the button; while still
            // moving over it only the background changes.
            if (!isMoving) {
                onDelete()
            }
            deleteButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_trash)
        } else {
            deleteButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_trash_active)
        }
    }

    /**
     * Stores the position of every tagged profile mention, relative to the editor,
     * taking the scale and rotation of the text into account.
     */
    private fun updateMentionPositions(
        context: InputContext,
        textView: TextView,
        imageView: ImageView,
    ) {
        // Results are fractions of the overlay size, so the overlay must already be measured, or
        // the divisions go by zero.
        val containerWidth = binding.editorForegroundView.measuredWidth.toFloat()
        val containerHeight = binding.editorForegroundView.measuredHeight.toFloat()
        val mentions = MentionUtils.findMentions(context.text)
        val sourceContext = context.sourceContext
        // Two tags with the same login match two different occurrences in order, because each
        // matched start offset is recorded and skipped next time; a tag with no matching mention
        // keeps its previous position info.
        val usedStarts = ArrayList<Int>()
        for (profile in context.profileTags) {
            val mention = mentions.firstOrNull {
                it.value == "@" + profile.login && !usedStarts.contains(it.start)
            }
            if (mention != null) {
                val start = mention.start
                usedStarts.add(start)
                val rect = Rect()
                imageView.getHitRect(rect)
                val scale = sourceContext.scale
                // The mention's offsets within the text are shifted by 10dp on both axes before
                // being scaled with the text.
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    requireContext().resources.displayMetrics,
                )
                val layout = textView.layout
                val line = layout.getLineForOffset(start)
                val mentionWidth = textView.paint.measureText(mention.value) * scale
                val mentionHeight = textView.lineHeight * scale
                val left = (layout.getPrimaryHorizontal(start).toInt() + padding) * scale
                val top = (layout.getLineTop(line) + padding) * scale
                val mentionRect = RectF(left, top, mentionWidth + left, mentionHeight + top)
                val scaledWidth = sourceContext.scale * sourceContext.width
                val scaledHeight = sourceContext.scale * sourceContext.height
                // The scaled box of the whole text, its hit rect and the mention's own box give
                // the point used as the mention's centre after the text's rotation.
                val point = calculateRotatedCenter(
                    rect,
                    SizeF(scaledWidth, scaledHeight),
                    mentionRect,
                    sourceContext.rotationDegree,
                )
                val positionInfo = profile.positionInfo
                // Example: with a 1080 px wide overlay, a 200 px wide mention whose centre lands
                // at x=540 gets width 0.185 and x=(540-100)/1080=0.407, the left edge as a
                // fraction.
                positionInfo.width = mentionRect.width() / containerWidth
                positionInfo.height = mentionRect.height() / containerHeight
                positionInfo.x = (point.x - mentionRect.width() / 2.0f) / containerWidth
                positionInfo.y = (point.y - mentionRect.height() / 2.0f) / containerHeight
                positionInfo.angle = sourceContext.rotationDegree
            }
        }
    }

    /**
     * Stores the link's box as fractions of the overlay: the scaled size is centred on the view's
     * hit rect centre. Example: overlay 1080x1920, link 200x80 at scale 1.5 gives 300x120; centre
     * (540, 960) yields x=(540-150)/1080=0.361, y=(960-60)/1920=0.469, width 0.278, height 0.0625.
     */
    private fun updateLinkPosition(
        context: SourceContext,
        view: MaterialTextView,
    ) {
        val containerWidth = binding.editorForegroundView.measuredWidth.toFloat()
        val containerHeight = binding.editorForegroundView.measuredHeight.toFloat()
        val rect = Rect()
        view.getHitRect(rect)
        val size = SizeF(context.scale * context.width, context.scale * context.height)
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        val positionInfo = context.positionInfo
        positionInfo.width = size.width / containerWidth
        positionInfo.height = size.height / containerHeight
        positionInfo.x = (centerX - size.width / 2.0f) / containerWidth
        positionInfo.y = (centerY - size.height / 2.0f) / containerHeight
        positionInfo.angle = context.rotationDegree
    }

    /** The seek bars report no progress as null, which counts as 0. */
    private fun calculateTextSize(value: Int?): Float = calculateTextSize(value ?: 0)

    /**
     * A null progress counts as 0, which makes the text fully transparent.
     */
    private fun setEditTextAlpha(value: Int?) = setEditTextAlpha(value ?: 0)

    /**
     * Looked up from the font resource on every read; getFont may give null, which the text input
     * takes as the default typeface.
     */
    private val FontItem.typeface: Typeface?
        get() = ResourcesCompat.getFont(requireContext(), fontResId)

    // Maps a 0..100 progress to a text size between 14 and 72.
    private fun calculateTextSize(value: Int): Float = value * 58 / 100f + 14

    /**
     * Builds a link sticker, wires its gestures and adds it centred on the overlay.
     */
    private fun onAddedLink(context: LinkContext) {
        val binding = binding
        val linkView = createLinkView(requireContext(), context)
        linkView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linkView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
        )
        // The tag lets onRemovedLink find this view by equality with the context.
        linkView.tag = context
        // The measured size goes into the source context before binding, since the scaled sizes
        // used for positions come from these fields.
        context.sourceContext.width = linkView.measuredWidth
        context.sourceContext.height = linkView.measuredHeight
        // The callbacks recompute the link's normalised position, handle the delete zone with
        // removal through the view model, and open the link for editing.
        SourceContextBinder(
            linkView,
            { updateLinkPosition(context.sourceContext, linkView) },
            { isMoving ->
                handleDeleteZone(linkView, isMoving) { viewModel.removeLink(context) }
            },
            { viewModel.editLink(context) },
        ).bind(context.sourceContext)
        // The hit rect is only valid once laid out, so the first position is written just before
        // the first draw.
        linkView.doOnPreDraw {
            updateLinkPosition(context.sourceContext, linkView)
        }
        binding.editorForegroundView.addView(linkView)
    }

    private fun onAddedPicture(context: PictureContext) {
        val binding = binding
        val pictures = binding.picturesLayout
        if (pictures.childCount >= 6) {
            pictures.removeViewAt(1)
        }
        // The picture is sized from its context and centred; unlike texts and links, its binder
        // gets only the delete-zone callback, so no position is written back here.
        val imageView = ImageView(requireContext())
        imageView.layoutParams = FrameLayout.LayoutParams(context.width, context.height, Gravity.CENTER)
        SourceContextBinder(
            imageView,
            onMove = { isMoving ->
                handleDeleteZone(imageView, isMoving) { viewModel.removePicture(context) }
            },
        ).bind(context.sourceContext)
        // onRemovedPicture finds this view by equality with the context.
        imageView.tag = context
        imageView.loadImageDefault(context.source, true)
        binding.editorForegroundView.addView(imageView)
    }

    /**
     * A text is placed as an image: the styled text view is drawn into a bitmap limited to the
     * context's width, and an ImageView of the text view's measured size shows it.
     */
    private fun onAddedInput(context: InputContext) {
        val binding = binding
        val textView = createInputTextView(requireContext(), context)
        val capture: Bitmap = textView.captureViewBitmap(context.width)
        val imageView = ImageView(requireContext())
        imageView.layoutParams = FrameLayout.LayoutParams(
            textView.measuredWidth,
            textView.measuredHeight,
            Gravity.CENTER,
        )
        // The source context keeps the unscaled size, which the position maths multiply by the
        // current scale.
        context.sourceContext.width = textView.measuredWidth
        context.sourceContext.height = textView.measuredHeight
        // Opacity is applied to the image, not the bitmap, so it can change without redrawing the
        // text.
        imageView.alpha = context.opacity
        imageView.setImageBitmap(capture)
        imageView.tag = context
        // The text view itself is never added to the overlay; it stays alive only in these
        // callbacks, where its layout places the mentions.
        SourceContextBinder(
            imageView,
            { updateMentionPositions(context, textView, imageView) },
            { isMoving ->
                handleDeleteZone(imageView, isMoving) { viewModel.removeInput(context) }
            },
            {
                // Remembered so onUpdatedInput can take this exact view off when the edited text
                // comes back.
                editingView = imageView
                viewModel.editInput(context)
            },
        ).bind(context.sourceContext)
        // Mention positions need the image's hit rect, which is only known after layout.
        imageView.doOnPreDraw {
            updateMentionPositions(context, textView, imageView)
        }
        binding.editorForegroundView.addView(imageView)
    }

    /**
     * Views are reset first, then the view model gets fresh colour lists from the provider, the
     * first font colour, no background colour (a transparent input), the first font and centred
     * alignment.
     */
    private fun resetEditor() {
        resetEditorViews()
        val model = viewModel
        val colorsProvider = model.colorsProvider
        model.mutableFontColors.value = StoryVideoEditorViewModel.createColorItems(colorsProvider.colors())
        model.mutableForegroundColors.value = StoryVideoEditorViewModel.createColorItems(colorsProvider.colors())
        model.mutableCurrentFontColor.value = model.mutableFontColors.value.firstOrNull()
        model.mutableCurrentForegroundColor.value = null
        model.mutableCurrentFont.value = model.mutableFonts.value.firstOrNull()
        model.mutableTextAlignment.value = TextAlignment.Center
    }

    /**
     * Draws the overlay with all placed texts, pictures and links into a new bitmap of its
     * measured size; Bitmap.createBitmap throws for a zero width or height, so it needs a laid-out
     * overlay.
     */
    private fun captureForeground(): Bitmap {
        val foreground = binding.editorForegroundView
        val bitmap = Bitmap.createBitmap(
            foreground.measuredWidth,
            foreground.measuredHeight,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        foreground.draw(canvas)
        return bitmap
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        player = null
    }

    /**
     * Muting sets the player volume to 0 and unmuting to full volume 1, and the button icon
     * follows.
     */
    private fun onMute(muted: Boolean) {
        player?.volume = if (muted) 0f else 1f
        val icon = if (muted) R.drawable.ic_sound_off else R.drawable.ic_sound_on
        binding.muteButton.setImageResource(icon)
    }

    /**
     * Finds the text by tag equality with its context; when nothing matches, nothing is removed.
     */
    private fun onRemovedInput(context: InputContext) {
        val foreground = binding.editorForegroundView
        val index = foreground.children.indexOfFirst { it.tag == context }
        if (index >= 0) {
            foreground.removeViewAt(index)
        }
    }

    private fun resetEditorViews() {
        with(binding) {
            storiesList.hide()
            fontColorsList.hide()
            fontBackgroundsList.hide()
            fontsList.hide()
            alignmentList.hide()

            // Progress 50 maps to 50*58/100+14 = 43, matching the size bar set below.
            textInput.textSize = calculateTextSize(50)
            setEditTextAlpha(100)

            opacitySeekBar.progress = 100
            sizeSeekBar.progress = 50

            tagProfileButton.setVisible()
            addLinkButton.setVisible()
            // EditorMode.None matches none of the three buttons, so all of them show as
            // unselected.
            updateFontTypeSelection(EditorMode.None)
        }
    }

    override fun onPause() {
        super.onPause()
        val currentPlayer = player
        // Pausing only a playing player; onResume restarts playback whatever state the player was
        // in.
        if (currentPlayer != null && currentPlayer.isPlaying) {
            currentPlayer.pause()
        }
    }

    /**
     * Only font colour, font background and font have buttons; the one matching the mode gets the
     * selected background, the others the empty one.
     */
    private fun updateFontTypeSelection(mode: EditorMode) {
        with(binding) {
            mapOf(
                EditorMode.FontColor to fontColorButton,
                EditorMode.FontBackground to fontBackgroundButton,
                EditorMode.Font to fontButton,
            ).forEach { (type, button) ->
                button.background =
                    if (type == mode) {
                        ContextCompat.getDrawable(requireContext(), R.drawable.bkg_item_background_selected)
                    } else {
                        ContextCompat.getDrawable(requireContext(), R.drawable.bkg_item_background_empty)
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    /**
     * Text-edit mode swaps the top bar and bottom tools for the text input and its bottom bar;
     * showDefaultMode swaps them back.
     */
    private fun showTextEditMode() {
        with(binding) {
            topLayout.hide()
            textLayout.setVisible()
            editTextBottomBar.setVisible()
            bottomEditViewLayout.hide()
        }
    }

    private fun showDefaultMode() {
        with(binding) {
            topLayout.setVisible()
            textLayout.hide()
            editTextBottomBar.hide()
            bottomEditViewLayout.setVisible()
        }
    }

    /**
     * Focus is cleared before the alpha changes; progress 0..100 becomes alpha 0..1, so 50 gives
     * 0.5.
     */
    private fun setEditTextAlpha(value: Int) {
        binding.textInput.clearFocus()
        binding.textInput.alpha = value / 100f
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The player must exist before playerView.player is assigned further down.
        player = createPlayer(requireContext())
        with(binding) {
            showDefaultMode()
            muteButton.setOnClickAction(viewModel::mute)
            backButton.setOnClickAction(viewModel::handleBack)
            addTextButton.setOnClickAction(viewModel::addText)
            storiesList.adapter = toolsAdapter
            storiesList.addItemDivider(R.drawable.divider_horizontal_8, 0)
            fontColorButton.setOnClickAction(viewModel::showFontColorPicker)
            fontColorsList.adapter = fontColorAdapter
            fontColorsList.addItemDivider(R.drawable.divider_horizontal_8, 0)
            fontBackgroundButton.setOnClickAction(viewModel::showForegroundColorPicker)
            fontBackgroundsList.adapter = backgroundColorAdapter
            fontBackgroundsList.addItemDivider(R.drawable.divider_horizontal_8, 0)
            fontButton.setOnClickAction(viewModel::showFontsPicker)
            fontsList.adapter = fontAdapter
            fontsList.addItemDivider(R.drawable.divider_horizontal_8, 0)
            alignmentList.adapter = alignmentAdapter
            alignmentList.addItemDivider(R.drawable.divider_horizontal_8, 0)
            sizeSeekBar.setOnSeekChangeListener { progress ->
                textInput.textSize = calculateTextSize(progress)
            }
            opacitySeekBar.setOnSeekChangeListener { progress ->
                setEditTextAlpha(progress)
            }
            textAlignmentButton.setOnClickAction(viewModel::setTextAlignment)
            // The text bottom bar gets its blur from the root view.
            root.setupBlurView(editTextBottomBar)
            val radius = dpToPx(10.0f)
            // A shadow radius of 10dp in a transparent colour.
            textInput.setShadowLayer(radius, 0f, 0f, Color.TRANSPARENT)
            textInput.addTextChangedListener(textWatcher)
            addPhotoButton.setOnClickAction(viewModel::addPhoto)
            tagProfileButton.setOnClickAction(viewModel::tagProfile)
            addLinkButton.setOnClickListener {
                viewModel.showAddLink()
            }
            // The add-text button is enabled only while the input holds non-blank text, and every
            // change is reported to the view model, which also drives the mention search.
            textInput.doAfterTextChanged { text ->
                addTextButton.isEnabled = !text.isNullOrBlank()
                viewModel.onTextChanged(text?.toString().orEmpty())
            }
            profilesList.onProfileSelected = ::onProfileSelected
            saveButton.setOnClickAction(::saveLocalCapture)
            publishButton.setOnClickListener {
                // Publishing hands the view model the overlay as a bitmap; the video is not drawn
                // here.
                viewModel.publish(captureForeground())
            }
            playerView.player = player
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            // A tap on the video toggles between play and pause.
            playerView.setOnClickListener {
                val currentPlayer = player ?: return@setOnClickListener
                if (currentPlayer.isPlaying) {
                    currentPlayer.pause()
                } else {
                    currentPlayer.play()
                }
            }
        }
        // All observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and restart with a new one.
        with(viewModel) {
            observe(viewLifecycleOwner, navigation, ::onNavigation)
            observe(viewLifecycleOwner, content, ::onContent)
            observe(viewLifecycleOwner, current, ::onCurrent)
            observe(viewLifecycleOwner, editState, ::onEdit)
            observe(viewLifecycleOwner, mode, ::onMode)
            observe(viewLifecycleOwner, textAlignment, ::onTextAlignment)
            observe(viewLifecycleOwner, fontColors, ::onFontColors)
            observe(viewLifecycleOwner, currentFontColor, ::onCurrentFontColor)
            observe(viewLifecycleOwner, foregroundColors, ::onForegroundColors)
            observe(viewLifecycleOwner, currentForegroundColor, ::onCurrentForegroundColor)
            observe(viewLifecycleOwner, fonts, ::onFonts)
            observe(viewLifecycleOwner, currentFont, ::onCurrentFont)
            observe(viewLifecycleOwner, addedInput, ::onAddedInput)
            observe(viewLifecycleOwner, updatedInput, ::onUpdatedInput)
            observe(viewLifecycleOwner, removedInput, ::onRemovedInput)
            observe(viewLifecycleOwner, addedPicture, ::onAddedPicture)
            observe(viewLifecycleOwner, removedPicture, ::onRemovedPicture)
            observe(viewLifecycleOwner, addedLink, ::onAddedLink)
            observe(viewLifecycleOwner, removedLink, ::onRemovedLink)
            observe(viewLifecycleOwner, searchProfile, ::onSearchProfile)
            observe(viewLifecycleOwner, tagProfileState, ::onTagProfileState)
            // Found profiles are collected with collectLatest, so a newer page of results replaces
            // one still being submitted.
            viewLifecycleOwner.lifecycleScope.launch { foundProfiles.collectLatest(profilesList::submitData) }
            observe(viewLifecycleOwner, isMuted, ::onMute)
        }
    }

    /**
     * Disabling the screen pushes ClearEditorUpdate, which onEdit turns into default mode and a
     * full editor reset.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (!enabled) {
            viewModel.mutableEditState.value = ClearEditorUpdate
        }
    }

    /**
     * The EventBus handlers take results from other screens and hand them to the view model, which
     * then emits the added or changed items back through the observers.
     */
    @Subscribe
    fun onAddLinkEvent(addLinkEvent: AddLinkEvent) {
        viewModel.addLink(addLinkEvent.link, addLinkEvent.description)
    }

    @Subscribe
    fun onAddPhotoEvent(addPhotoEvent: AddPhotoEvent) {
        viewModel.addPicture(addPhotoEvent.path)
    }

    @Subscribe
    fun onExitEvent(exitEvent: ExitEvent) {
        // Exiting goes through the navigation channel, so onNavigation closes the editor like any
        // other close.
        val model = viewModel
        model.sendSafe(model.navigationChannel, CloseEditorEvent)
    }

    @Subscribe
    fun onUpdateLinkEvent(updateLinkEvent: UpdateLinkEvent) {
        viewModel.updateLink(
            updateLinkEvent.linkContext,
            updateLinkEvent.link,
            updateLinkEvent.description,
        )
    }

    private fun saveLocalCapture() {
        viewModel.saveCapture(captureForeground())
    }

    private fun onNavigation(navigation: StoryVideoEditorViewModel.Navigation) {
        // Separate checks rather than a when: every branch is tested, and a value matching none
        // does nothing.
        if (navigation is LinkEvent) navigateTo(ToUpdateLinkToStoryArgs(navigation.linkContext))
        if (navigation == EditorAddPhotoEvent) navigateTo(ActionOnlyNavDirections(R.id.toAddPhoto))
        // Text mode opened on a placed text updates that text, else the typed text is a new one.
        if (navigation == AddTextEvent) {
            val edited = (viewModel.mode.value as? InputEvent2)?.inputContext
            if (edited != null) updateTypedText(edited) else addTypedText()
        }
        // Back with changes asks first; discarding them closes the editor, cancel stays.
        if (navigation == ConfirmDeleteEvent) {
            AlertDialogBuilder(requireContext())
                .setTitle(R.string.editor_discard_title, R.style.AlertTitle_Warning)
                .setMessage(R.string.editor_discard_message)
                .setPositiveButton(R.string.discard) { navigateUp() }
                .setNegativeButton(R.string.cancel)
                .create()
                .show()
        }
        if (navigation == CloseEditorEvent) {
            navigateUp()
        }
        // No story of the day yet: the stories go to the day's cover first.
        if (navigation is StoryVideoEditorViewModel.ChooseCover) {
            navigateTo(ToChooseCoverArgs(navigation.contexts.toTypedArray()))
        }
    }

    /**
     * The typed text goes on the story with the size and opacity of the bars; the input is emptied
     * for the next text and the keyboard is hidden.
     */
    private fun addTypedText() {
        // The input's current width and height are sent with the text, together with a copy of the
        // tagged profiles, so later edits of the input don't change what was sent.
        val inputText = binding.textInput
        val text = inputText.getEditTextValue()
        val opacity = binding.opacitySeekBar.progress / 100f
        val size = calculateTextSize(binding.sizeSeekBar.progress)
        viewModel.addText(text, inputText.width, inputText.height, size, opacity, inputText.profileItems.toList())
        // Emptying with a spannable buffer keeps the input ready for mention spans.
        inputText.setText("", TextView.BufferType.SPANNABLE)
        inputText.hideKeyboard()
    }

    /**
     * The text of text mode goes into the tapped text with the size and opacity of the bars and its
     * mentions; the input is emptied and the keyboard is hidden.
     */
    private fun updateTypedText(context: InputContext) {
        val inputText = binding.textInput
        val opacity = binding.opacitySeekBar.progress / 100f
        val size = calculateTextSize(binding.sizeSeekBar.progress)
        viewModel.updateInput(context, inputText.getEditTextValue(), size, opacity, inputText.profileItems.toList())
        inputText.setText("", TextView.BufferType.SPANNABLE)
        inputText.hideKeyboard()
    }

    /** Text mode opened on a tapped text ([InputEvent2]) shows that text to be changed. */
    private fun onMode(update: EditorUpdate) {
        if (update is InputEvent2) editTypedText(update.inputContext)
    }

    /**
     * The input shows the tapped text with its size, opacity, colours, font, alignment and
     * mentions; opacity 0.5 shows as 50, and the size maps 14..72 onto 0..100, so 43 shows as 50.
     */
    private fun editTypedText(context: InputContext) {
        // Each bar is set first and the input is then styled from the bar's value, so both always
        // agree.
        binding.opacitySeekBar.progress = (context.opacity * 100f).toInt()
        setEditTextAlpha(binding.opacitySeekBar.progress)
        binding.sizeSeekBar.progress = ((context.size - 14) * 100f / 58).toInt()
        binding.textInput.textSize = calculateTextSize(binding.sizeSeekBar.progress)
        viewModel.selectFontColor(ColorItem(context.color))
        // The background colour is only reselected when the text has one; otherwise the current
        // one stays.
        context.mentionColor?.let { viewModel.selectForegroundColor(ColorItem(it)) }
        viewModel.selectFont(FontItem(fontResId = context.fontRes))
        viewModel.selectAlignment(context.textAlignment)
        // The tags keep only uuid, login and avatar, so the rebuilt profile items carry empty
        // strings and false flags for the rest.
        val profiles = context.profileTags.map { ProfileItem(it.uuid, it.login, "", "", it.avatar, false, false) }
        binding.textInput.setTextWithProfileItems(context.text, ArrayList(profiles))
    }

    private fun onContent(items: List<VideoStoryItem>) {
        toolsAdapter.submitList(items)
    }

    private fun onCurrent(item: VideoStoryItem?) {
        item ?: return
        // A null item is ignored; otherwise the player switches to the new video, prepares it and
        // starts it.
        player?.setMediaItem(MediaItem.fromUri(item.uri))
        player?.prepare()
        player?.play()
    }

    /**
     * Any state other than ClearEditorUpdate opens text-edit mode; only a TextEditState also opens
     * a picker.
     */
    private fun onEdit(state: StoryVideoEditorViewModel.EditState) {
        if (state == ClearEditorUpdate) {
            showDefaultMode()
            resetEditor()
        } else {
            showTextEditMode()
            (state as? StoryVideoEditorViewModel.TextEditState)?.let { showPicker(it.mode) }
        }
    }

    /** A picker button of text mode shows its list and is marked; the other lists hide. */
    private fun showPicker(mode: EditorMode) {
        // The alignment list is left as it is here.
        with(binding) {
            fontColorsList.setVisibleOrGone(mode == EditorMode.FontColor)
            fontBackgroundsList.setVisibleOrGone(mode == EditorMode.FontBackground)
            fontsList.setVisibleOrGone(mode == EditorMode.Font)
        }
        updateFontTypeSelection(mode)
    }

    private fun onTextAlignment(alignment: TextAlignment) {
        binding.textAlignmentButton.setImageResource(alignment.iconRes)
        binding.textInput.gravity = alignment.gravity
    }

    private fun onFontColors(colors: List<ColorItem>) {
        fontColorAdapter.submitList(colors)
    }

    private fun onCurrentFontColor(color: ColorItem?) {
        color ?: return
        binding.textInput.setTextColor(color.color)
    }

    private fun onForegroundColors(colors: List<ColorItem>) {
        backgroundColorAdapter.submitList(colors)
    }

    private fun onCurrentForegroundColor(color: ColorItem?) {
        // No background colour selected means a transparent input background.
        binding.textInput.setBackgroundColor(color?.color ?: Color.TRANSPARENT)
    }

    private fun onFonts(fonts: List<FontItem>) {
        fontAdapter.submitList(fonts)
    }

    private fun onCurrentFont(font: FontItem?) {
        font ?: return
        binding.textInput.typeface = font.typeface
    }

    /**
     * The text is rebuilt rather than changed in place: the tapped view and any view tagged with
     * this context go, and onAddedInput draws a fresh bitmap from the updated context.
     */
    private fun onUpdatedInput(context: InputContext) {
        editingView?.let { binding.editorForegroundView.removeView(it) }
        editingView = null
        onRemovedInput(context)
        onAddedInput(context)
    }

    private fun onRemovedPicture(context: PictureContext) {
        val foreground = binding.editorForegroundView
        // Removes the first view tagged with this context; none found means nothing changes.
        foreground.children.firstOrNull { it.tag == context }?.let { foreground.removeView(it) }
    }

    private fun onRemovedLink(context: LinkContext) {
        val foreground = binding.editorForegroundView
        val index = foreground.children.indexOfFirst { it.tag == context }
        if (index >= 0) {
            foreground.removeViewAt(index)
        }
    }

    /**
     * The search runs on the view's lifecycle scope, so it is also cancelled when the view goes
     * away.
     */
    private fun onSearchProfile(query: String) {
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.searchProfiles(query)
        }
    }

    /**
     * Tag mode marks the tag button and shows the profile list; leaving it hides the list.
     */
    private fun onTagProfileState(isActive: Boolean) {
        binding.tagProfileButton.isSelected = isActive
        profilesList.setVisibleOrGone(isActive)
    }

    /** The tapped profile's login takes the place of the mention being typed, and goes with the text. */
    private fun onProfileSelected(profile: ProfileItem) {
        val input = binding.textInput
        // Only a mention ending at the cursor is completed; without one the tap does nothing.
        val mention = MentionUtils.findMentionAt(input.selectionEnd, input.getEditTextValue()) ?: return
        val text = SpannableStringBuilder(input.text)
        MentionUtils.insertTag(text, mention, profile.login)
        // The existing tagged profiles are kept and the new one is added after them.
        input.setTextWithProfileItems(text.toString(), ArrayList(input.profileItems.toList() + profile))
    }
}
