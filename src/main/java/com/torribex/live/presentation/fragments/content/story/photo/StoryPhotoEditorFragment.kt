/*
 * Runs a story page editor: a photo sits under stacked text, picture and link layers, each of
 * which can be moved, removed by dropping it on a trash target, or tapped to edit. The whole
 * editor frame is flattened into one bitmap for saving or publishing. User actions go to the view
 * model. Its flows come back through the observers registered in onViewCreated, which add, replace
 * or remove layer views and update the pickers and the current mode. Text and picture views are
 * tagged with their context object, and each layer's gesture handler writes its position back into
 * that context as fractions of the editor's measured size. Event-bus subscribers pass link, photo,
 * page and exit events into the same view model.
 */
package com.torribex.live.presentation.fragments.content.story.photo

import alignmentadapter.AlignmentAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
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
import androidx.lifecycle.lifecycleScope
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.colors.ColorAdapter
import com.google.android.material.textview.MaterialTextView
import app.colors.ColorItem
import app.fonts.FontItem
import app.stories.StoryItem
import com.torribex.live.presentation.events.AddLinkEvent
import com.torribex.live.presentation.events.AddPhotoEvent
import com.torribex.live.presentation.events.AddStoryEvent
import com.torribex.live.presentation.events.ExitEvent
import com.torribex.live.presentation.events.UpdateLinkEvent
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.StoryPhotoEditorBinding
import app.recycler.LinearSpacingDecoration
import app.fonts.FontAdapter
import geometry.rotatedCenter
import cb.EditorCloseEvent
import cb.EditorDoneEvent
import cb.EditorDiscardDialogEvent
import app.dialogs.AlertDialogBuilder
import cb.TextInputEditEvent
import app.content.InputContextClickListener
import com.torribex.live.domain.models.ProfileItem
import app.common.binding.getEditTextValue
import app.common.binding.hideKeyboard
import storyeditor.EditorClosedState
import storyphoto.EditorTool
import helpers.ViewUtils.Companion.createInputTextView
import helpers.ViewUtils.Companion.createLinkView
import tooladapter.ToolAdapter
import app.gesture.SpanningTextWatcher
import transform.TransformGestureHandler
import app.common.binding.MentionUtils
import app.common.binding.hide
import app.common.binding.loadImageDefault
import app.common.binding.captureViewBitmap
import app.common.binding.setOnClickAction
import app.common.binding.setOnSeekChangeListener
import app.common.binding.setVisibleOrGone
import app.common.binding.setupBlurView
import app.common.binding.setVisible
import kotlin.math.min
import observers.observe
import org.greenrobot.eventbus.Subscribe
import cb.EditorNeedsPermissionEvent
import cb.EditorStoriesEvent
import app.content.ToChooseCoverArgs
import app.content.AddStoryActionArgs
import app.common.binding.showSnackbar
import cb.EditorErrorEvent
import cb.EditorAddPhotoEvent
import androidx.navigation.ActionOnlyNavDirections
import cb.FontColorPickerState
import cb.FontsPickerState
import cb.ForegroundColorPickerState
import androidx.core.view.isVisible
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity

@AndroidEntryPoint
class StoryPhotoEditorFragment :
    Hilt_StoryPhotoEditorFragment<StoryPhotoEditorViewModel, StoryPhotoEditorBinding>() {

    /**
     * Scoped to this fragment, so every adapter callback, observer and event handler below talks
     * to this one instance.
     */
    override val viewModel: StoryPhotoEditorViewModel by viewModels()

    /**
     * Built lazily on first use in onViewCreated. A picked tool goes to the view model, and the
     * list's items and selection come back through onContent and onCurrent.
     */
    private val toolAdapter by lazy {
        ToolAdapter(
            onToolSelected = { viewModel.selectTool(it) }
        )
    }

    /**
     * A tapped colour and a touch on the cursor both go to the view model. The list and its
     * selection come back through onFontColors and onCurrentFontColor, so the adapter never marks
     * a choice on its own.
     */
    private val fontColorAdapter by lazy {
        ColorAdapter(
            onColorSelected = { viewModel.selectFontColor(it) },
            onCursorTouched = { viewModel.activeColorPicker(it) }
        )
    }

    /**
     * Mirrors the font colour adapter for the text background colour; its content and selection
     * return through onForegroundColors and onCurrentForegroundColor.
     */
    private val foregroundColorAdapter by lazy {
        ColorAdapter(
            onColorSelected = { viewModel.selectForegroundColor(it) },
            onCursorTouched = { viewModel.activeBackgroundColorPicker(it) }
        )
    }

    /**
     * The picked font goes to the view model and returns through onCurrentFont, which marks it in
     * this adapter.
     */
    private val fontAdapter by lazy {
        FontAdapter(
            onSelectFont = { viewModel.selectFont(it) }
        )
    }

    private val alignmentAdapter by lazy {
        AlignmentAdapter(
            onAlignmentSelected = { viewModel.selectAlignment(it) }
        )
    }

    private val textWatcher by lazy {
        SpanningTextWatcher(dpToPx(10f), dpToPx(10f))
    }

    var backgroundImage: ImageView? = null

    /** The profiles found for the mention being typed; a tap on one completes it. */
    private val profilesList: TagProfilesHorizontalListView
        get() = _binding!!.root.findViewById(R.id.tagProfilesList)

    override val isFullScreen: Boolean get() = true

    override val hidesBottomBar: Boolean
        get() = false

    /**
     * Each read has a side effect: it resets the editor through the view model, then answers
     * false, so an outside touch never cancels the screen.
     */
    override val isCancelableOnOutsideTouch: Boolean get() {
        viewModel.resetEditor()
        return false
    }

    /**
     * Shows the trash target while a view is dragged and removes the view
     * when it is released with its center over the trash.
     */
    fun handleTrashDrag(view: View, dragging: Boolean, onRemove: () -> Unit) {
        // Called on every drag update and once on release. The trash target is shown only while
        // dragging is true.
        val trashView = _binding!!.trashView
        trashView.setVisibleOrGone(dragging)
        val viewRect = Rect()
        view.getGlobalVisibleRect(viewRect)
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // The test area is a square of at most dpToPx(40f) around the view's center, clipped to
        // the view's own size. If that value is 80 px and the view is 100×60, the area is 80×60
        // centered on the view.
        val width = min(dpToPx(40f).toInt(), viewRect.width())
        val height = min(dpToPx(40f).toInt(), viewRect.height())
        val halfWidth = width / 2
        val halfHeight = height / 2
        val centerRect = Rect(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
        val trashRect = Rect()
        trashView.getGlobalVisibleRect(trashRect)
        // Rect.intersect also shrinks trashRect to the overlap, but trashRect is not read again.
        // Removal fires only on release (dragging false) with the center area over the trash.
        if (trashRect.intersect(centerRect)) {
            if (!dragging) {
                onRemove()
            }
            // Over the trash the view gets bg_trash; anywhere else it gets bg_trash_active.
            trashView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_trash)
        } else {
            trashView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_trash_active)
        }
    }

    /**
     * Stores the position of every tagged profile relative to the editor,
     * using the mention text inside the rendered input.
     */
    fun updateProfileTagPositions(context: InputContext, textView: TextView, imageView: ImageView) {
        // Measured sizes are read on each call. The method runs from doOnPreDraw and from the
        // gesture handler, both after the editor has been laid out.
        val editorWidth = _binding!!.editorView.measuredWidth.toFloat()
        val editorHeight = _binding!!.editorView.measuredHeight.toFloat()
        val mentions = MentionUtils.findMentions(context.text)
        val sourceContext = context.sourceContext
        // Tracks which mention starts are already taken. Two profiles with the same login then map
        // to two separate occurrences of the mention, in text order.
        val usedStarts = ArrayList<Int>()
        for (profile in context.profileTags) {
            // the same mention text may appear more than once, so each start is used only once
            val mention = mentions.firstOrNull {
                // A profile whose "@login" no longer appears in the text finds no mention and
                // keeps its previous positionInfo.
                it.value == "@" + profile.login && !usedStarts.contains(it.start)
            }
            if (mention != null) {
                val start = mention.start
                usedStarts.add(start)
                val hitRect = Rect()
                imageView.getHitRect(hitRect)
                val scale = sourceContext.scale
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    requireContext().resources.displayMetrics
                )
                // All offsets are taken in the text view's own unscaled layout, then multiplied by
                // the layer's scale. With a mention at x 30, padding 20 px and scale 2, left is
                // (30 + 20) × 2 = 100. getPrimaryHorizontal is truncated to an int before the
                // padding is added.
                val layout = textView.layout
                val line = layout.getLineForOffset(start)
                val mentionWidth = textView.paint.measureText(mention.value) * scale
                val lineHeight = textView.lineHeight * scale
                val left = (layout.getPrimaryHorizontal(start).toInt() + padding) * scale
                val top = (layout.getLineTop(line) + padding) * scale
                val bounds = RectF(left, top, mentionWidth + left, lineHeight + top)
                val scaledWidth = sourceContext.scale * sourceContext.width
                val scaledHeight = sourceContext.scale * sourceContext.height
                // rotatedCenter receives the layer's hit rectangle, its scaled size, the mention
                // bounds and the rotation, and returns the point that the mention-sized box below
                // is centered on.
                val point = rotatedCenter(
                    hitRect,
                    SizeF(scaledWidth, scaledHeight),
                    bounds,
                    sourceContext.rotationDegree
                )
                val positionInfo = profile.positionInfo
                // Stored values are fractions of the editor size. With an editor 1000 px wide,
                // bounds 200 px wide and point.x 600, width is 0.2 and x is (600 − 100) / 1000 =
                // 0.5.
                positionInfo.width = bounds.width() / editorWidth
                positionInfo.height = bounds.height() / editorHeight
                positionInfo.x = (point.x - bounds.width() / 2f) / editorWidth
                positionInfo.y = (point.y - bounds.height() / 2f) / editorHeight
                positionInfo.angle = sourceContext.rotationDegree
            }
        }
    }

    /**
     * Writes a link layer's position into its source context as fractions of the editor size. It
     * is called on every transform and before the first draw. The box is the layer's scaled size
     * centered on the center of its hit rectangle.
     */
    fun updateLinkPosition(context: SourceContext, view: MaterialTextView) {
        val editorWidth = _binding!!.editorView.measuredWidth.toFloat()
        val editorHeight = _binding!!.editorView.measuredHeight.toFloat()
        val scaledWidth = context.scale * context.width
        val scaledHeight = context.scale * context.height
        val hitRect = Rect()
        view.getHitRect(hitRect)
        val size = SizeF(context.scale * context.width, context.scale * context.height)
        val centerX = hitRect.centerX()
        val centerY = hitRect.centerY()
        val positionInfo = context.positionInfo
        positionInfo.width = size.width / editorWidth
        positionInfo.height = size.height / editorHeight
        // With editor width 1000, scale 2 and width 150, scaledWidth is 300. A hit-rect center x
        // of 500 gives x = (500 − 150) / 1000 = 0.35 and width = 0.3.
        positionInfo.x = (centerX - scaledWidth / 2f) / editorWidth
        positionInfo.y = (centerY - scaledHeight / 2f) / editorHeight
        positionInfo.angle = context.rotationDegree
    }

    /**
     * Gives every editor list the same spacing from the editor_list_spacing dimension.
     */
    fun RecyclerView.addSpacingDecoration() {
        addItemDecoration(LinearSpacingDecoration(spacing = requireContext().resources.getDimensionPixelSize(R.dimen.editor_list_spacing)))
    }

    fun addLinkView(context: LinkContext) {
        val binding = _binding!!
        val linkView = createLinkView(requireContext(), context)
        // The link view is measured before it is attached, because its measured size must be in
        // the source context before attach hands that context to the gesture handler.
        linkView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linkView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        context.sourceContext.width = linkView.measuredWidth
        context.sourceContext.height = linkView.measuredHeight
        // The three callbacks are, in order, position update, drag toward the trash (removal
        // through the view model), and edit on tap.
        TransformGestureHandler(
            linkView,
            { updateLinkPosition(context.sourceContext, linkView) },
            { dragging: Boolean -> handleTrashDrag(linkView, dragging) { viewModel.removeLink(context) } },
            { viewModel.editLink(context) }
        ).attach(context.sourceContext)
        // Sets the stored position once layout has placed the view, without waiting for a gesture.
        linkView.doOnPreDraw { updateLinkPosition(context.sourceContext, linkView) }
        binding.editorView.addView(linkView)
    }

    fun addPictureView(context: PictureContext) {
        val editorView = _binding!!.editorView
        // keeps the number of pictures limited by dropping the oldest one above the background
        if (editorView.childCount >= 6) {
            editorView.removeViewAt(1)
        }
        val imageView = ImageView(requireContext())
        imageView.layoutParams = FrameLayout.LayoutParams(context.width, context.height, Gravity.CENTER)
        // The tag is what onRemovedPicture matches with findViewWithTag, which compares tags by
        // equals.
        imageView.tag = context
        imageView.loadImageDefault(context.source, true)
        editorView.addView(imageView)
        // Pictures get only the drag-to-trash callback, so a tap does not open an editor and no
        // position is written back here.
        TransformGestureHandler(
            imageView,
            onDrag = { dragging: Boolean ->
                handleTrashDrag(imageView, dragging) { viewModel.removePicture(context) }
            }
        ).attach(context.sourceContext)
    }

    fun addInputView(context: InputContext) {
        val binding = _binding!!
        val textView = createInputTextView(requireContext(), context)
        // The text is shown as a bitmap rendered from a text view that is never attached. The
        // image view takes that text view's measured size as read after the capture.
        val bitmap = textView.captureViewBitmap(context.width)
        val imageView = ImageView(requireContext())
        imageView.layoutParams = FrameLayout.LayoutParams(
            textView.measuredWidth,
            textView.measuredHeight,
            Gravity.CENTER
        )
        context.sourceContext.width = textView.measuredWidth
        context.sourceContext.height = textView.measuredHeight
        imageView.alpha = context.opacity
        imageView.setImageBitmap(bitmap)
        // The tag lets removeTextView and onUpdatedInput find this image by its context.
        imageView.tag = context
        // The detached text view stays captured in the callbacks, so mention positions can still
        // be measured from its layout after every move.
        TransformGestureHandler(
            imageView,
            { updateProfileTagPositions(context, textView, imageView) },
            { dragging: Boolean -> handleTrashDrag(imageView, dragging) { viewModel.removeInput(context) } },
            { viewModel.editInput(context) }
        ).attach(context.sourceContext)
        // Computes the mention positions once the image is laid out, so tags are stored even if
        // the layer is never moved.
        imageView.doOnPreDraw { updateProfileTagPositions(context, textView, imageView) }
        binding.editorView.addView(imageView)
    }

    /**
     * Returns the text controls and view model choices to their defaults before text mode opens.
     * The colours are read from the repository twice, once per list, so the two lists are built
     * from separate calls.
     */
    fun resetTextEditor() {
        resetTextControls()
        val model = viewModel
        val repository = model.repository
        val fontColors = StoryPhotoEditorViewModel.toColorItems(repository.getColors())
        model.mutableFontColors.value = fontColors
        val foregroundColors = StoryPhotoEditorViewModel.toColorItems(repository.getColors())
        model.mutableForegroundColors.value = foregroundColors
        // With an empty colour or font list, firstOrNull leaves the current choice null. The
        // background colour always starts unset and the alignment always starts centered.
        model.mutableCurrentFontColor.value = model.mutableFontColors.value.firstOrNull()
        model.mutableCurrentForegroundColor.value = null
        model.mutableCurrentFont.value = model.mutableFonts.value.firstOrNull()
        model.mutableTextAlignment.value = TextAlignment.Center
    }

    /**
     * Must run after the editor is measured: a zero width or height makes Bitmap.createBitmap
     * throw. Drawing the frame flattens the photo and every layer into one ARGB_8888 image of the
     * editor's size.
     */
    fun captureEditorBitmap(): Bitmap {
        val editorView = _binding!!.editorView
        val bitmap = Bitmap.createBitmap(
            editorView.measuredWidth,
            editorView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        editorView.draw(Canvas(bitmap))
        return bitmap
    }

    fun removeTextView(context: InputContext) {
        val editorView = _binding!!.editorView
        // Matches tags by equality and removes only the first match; with no match nothing
        // changes.
        val index = editorView.children.indexOfFirst { it.tag == context }
        if (index >= 0) {
            editorView.removeViewAt(index)
        }
    }

    /**
     * Hides every picker list and puts size, opacity and the tool marks back to their starting
     * values. The seek bars and the input are set separately, so both must change together.
     */
    fun resetTextControls() {
        val binding = _binding!!
        binding.toolsList.hide()
        binding.fontColorsList.hide()
        binding.foregroundColorsList.hide()
        binding.fontsList.hide()
        binding.alignmentList.hide()

        // restore text controls defaults
        _binding!!.textInput.textSize = scaleFontSize(50)
        setTextOpacity(100)
        binding.opacitySeekBar.progress = 100
        binding.textSizeSeekBar.progress = 50

        binding.tagProfileButton.setVisible()
        binding.hideKeyboardButton.setVisible()
        updateSelectedTool(EditorTool.None)
    }

    /**
     * Only the button of the given tool gets ic_text_background; the rest get ic_text_align.
     * EditorTool.None therefore unmarks all three.
     */
    fun updateSelectedTool(tool: EditorTool) {
        val buttons = mapOf(
            EditorTool.FontColor to _binding!!.fontColorButton,
            EditorTool.FontBackground to _binding!!.foregroundColorButton,
            EditorTool.Font to _binding!!.fontButton
        )
        for ((key, button) in buttons) {
            button.background = if (key == tool) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_text_background)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_text_align)
            }
        }
    }

    /**
     * Text mode and main mode toggle the same four containers in opposite directions.
     */
    fun showTextEditMode() {
        val binding = _binding!!
        binding.topLayout.hide()
        binding.textLayout.setVisible()
        binding.editTextBottomBar.setVisible()
        binding.bottomEditViewLayout.hide()
    }

    fun showMainEditMode() {
        val binding = _binding!!
        binding.topLayout.setVisible()
        binding.textLayout.hide()
        binding.editTextBottomBar.hide()
        binding.bottomEditViewLayout.setVisible()
    }

    /**
     * Maps progress 0..100 to alpha 0..1, so 40 gives 0.4. Focus is cleared first, every time
     * opacity changes.
     */
    fun setTextOpacity(progress: Int) {
        _binding!!.textInput.clearFocus()
        _binding!!.textInput.alpha = progress / 100f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        // The screen always opens in main mode. Text mode appears only when onEdit receives a
        // state other than EditorClosedState.
        showMainEditMode()

        binding.backButton.setOnClickAction(viewModel::handleBack)

        binding.addTextButton.setOnClickAction(viewModel::addText)

        val toolsList = binding.toolsList
        toolsList.adapter = toolAdapter
        toolsList.addSpacingDecoration()

        binding.fontColorButton.setOnClickAction(viewModel::showFontColorPicker)

        val fontColorsList = binding.fontColorsList
        fontColorsList.adapter = fontColorAdapter
        fontColorsList.addSpacingDecoration()

        binding.foregroundColorButton.setOnClickAction(viewModel::showForegroundColorPicker)

        val foregroundColorsList = binding.foregroundColorsList
        foregroundColorsList.adapter = foregroundColorAdapter
        foregroundColorsList.addSpacingDecoration()

        binding.fontButton.setOnClickAction(viewModel::showFontsPicker)

        val fontsList = binding.fontsList
        fontsList.adapter = fontAdapter
        fontsList.addItemDecoration(LinearSpacingDecoration(spacing = requireContext().resources.getDimensionPixelSize(R.dimen.editor_list_spacing)))

        val alignmentList = binding.alignmentList
        alignmentList.adapter = alignmentAdapter
        alignmentList.addSpacingDecoration()

        // A null progress counts as 0, the smallest size of 14.
        binding.textSizeSeekBar.setOnSeekChangeListener { progress ->
            binding.textInput.textSize = scaleFontSize(progress ?: 0)
        }

        binding.opacitySeekBar.setOnSeekChangeListener { progress ->
            setTextOpacity(progress ?: 0)
        }

        binding.textAlignmentButton.setOnClickAction(viewModel::setTextAlignment)

        binding.root.setupBlurView(binding.editTextBottomBar)

        val textInput = binding.textInput
        // The shadow colour is 0, which is fully transparent, so the radius draws no visible
        // shadow.
        textInput.setShadowLayer(dpToPx(10f), 0f, 0f, 0)
        textInput.addTextChangedListener(textWatcher)

        binding.addStoriesButton.setOnClickAction(viewModel::addStories)

        binding.addPhotoButton.setOnClickAction(viewModel::addPhoto)

        binding.tagProfileButton.setOnClickAction(viewModel::tagProfile)

        binding.hideKeyboardButton.setOnClickListener { binding.textInput.clearFocus() }

        textInput.doAfterTextChanged { text ->
            viewModel.onTextChanged(text?.toString().orEmpty())
        }
        // The getter reads through _binding, so this and the collector below must run while the
        // view exists.
        profilesList.onProfileSelected = ::onProfileSelected

        binding.saveButton.setOnClickAction(this::saveLocalCapture)

        binding.publishButton.setOnClickAction(this::publishCapture)

        // This default close action adds new text. onEdit replaces it when an existing text is
        // being edited.
        binding.closeTextEditButton.setOnClickListener { addTypedText() }

        val model = viewModel
        // Every observer is tied to viewLifecycleOwner, so callbacks stop with the view and none
        // touches _binding after it is gone.
        observe(viewLifecycleOwner, model.navigation, ::onNavigation)
        observe(viewLifecycleOwner, model.content, ::onContent)
        observe(viewLifecycleOwner, model.current, ::onCurrent)
        observe(viewLifecycleOwner, model.editState, ::onEdit)
        observe(viewLifecycleOwner, model.textAlignment, ::onTextAlignment)
        observe(viewLifecycleOwner, model.fontColors, ::onFontColors)
        observe(viewLifecycleOwner, model.currentFontColor, ::onCurrentFontColor)
        observe(viewLifecycleOwner, model.foregroundColors, ::onForegroundColors)
        observe(viewLifecycleOwner, model.currentForegroundColor, ::onCurrentForegroundColor)
        observe(viewLifecycleOwner, model.fonts, ::onFonts)
        observe(viewLifecycleOwner, model.currentFont, ::onCurrentFont)
        observe(viewLifecycleOwner, model.addedInput, ::onAddedInput)
        observe(viewLifecycleOwner, model.updatedInput, ::onUpdatedInput)
        observe(viewLifecycleOwner, model.removedInput, ::onRemovedInput)
        observe(viewLifecycleOwner, model.addedPicture, ::onAddedPicture)
        observe(viewLifecycleOwner, model.removedPicture, ::onRemovedPicture)
        observe(viewLifecycleOwner, model.addedLink, ::onAddedLink)
        observe(viewLifecycleOwner, model.removedLink, ::onRemovedLink)
        observe(viewLifecycleOwner, model.searchProfile, ::onSearchProfile)
        observe(viewLifecycleOwner, model.tagProfileState, ::onTagProfileState)
        // collectLatest drops any earlier submit still running when a new page of found profiles
        // arrives.
        viewLifecycleOwner.lifecycleScope.launch { model.foundProfiles.collectLatest(profilesList::submitData) }
        observe(viewLifecycleOwner, model.uiStatus, ::onUiStatus)
    }

    /**
     * Closing text mode puts the typed text on the page, with the size and opacity of the bars and
     * the profiles picked while typing; the keyboard is hidden after they are read.
     */
    private fun addTypedText() {
        val binding = _binding!!
        val inputText = binding.textInput
        val text = inputText.getEditTextValue()
        // Uses the same mapping as the size bar, so progress 50 becomes 43. Opacity progress 100
        // becomes 1.0.
        val fontSize = scaleFontSize(binding.textSizeSeekBar.progress)
        val opacity = binding.opacitySeekBar.progress / 100f
        // The profile list is copied with toList, so later edits to the input do not change what
        // was passed.
        viewModel.addText(text, inputText.width, inputText.height, fontSize, opacity, inputText.profileItems.toList())
        inputText.hideKeyboard()
    }

    /** The text is on the page: text mode closes and the input is emptied for the next text. */
    private fun onUiStatus(status: Any) {
        // The input is cleared only after the view model is reset, using a spannable buffer like
        // the input's other text.
        if (status == EditorDoneEvent) {
            viewModel.resetEditor()
            _binding!!.textInput.setText("", TextView.BufferType.SPANNABLE)
        }
        // A picker button shows its list alone and marks the button; tapped again it hides the list
        // (StoryEditorCallback's kind 18).
        if (status is FontColorPickerState || status is ForegroundColorPickerState || status is FontsPickerState) {
            val binding = _binding!!
            // Each flag needs both the matching type and isVisible, so at most one list is
            // visible. A picker state with isVisible false hides all three lists and unmarks every
            // button.
            binding.fontColorsList.isVisible = status is FontColorPickerState && status.isVisible
            binding.foregroundColorsList.isVisible = status is ForegroundColorPickerState && status.isVisible
            binding.fontsList.isVisible = status is FontsPickerState && status.isVisible
            updateSelectedTool(when {
                binding.fontColorsList.isVisible -> EditorTool.FontColor
                binding.foregroundColorsList.isVisible -> EditorTool.FontBackground
                binding.fontsList.isVisible -> EditorTool.Font
                else -> EditorTool.None
            })
        }
    }

    private fun saveLocalCapture() {
        viewModel.saveCapture(captureEditorBitmap())
    }

    /** The page as shown is what the story publishes. */
    private fun publishCapture() {
        viewModel.publish(captureEditorBitmap())
    }

    private fun onNavigation(navigation: StoryPhotoEditorViewModel.Navigation) {
        // The checks are separate ifs, not a chain, so each navigation value is tested against
        // every case. Singleton events are compared with ==, and events that carry data are
        // checked with is.
        if (navigation == EditorCloseEvent) {
            parentFragmentManager.popBackStack()
        }
        // Back with changes asks first; discarding them closes the editor.
        if (navigation == EditorDiscardDialogEvent) {
            AlertDialogBuilder(requireContext())
                .setTitle(R.string.editor_discard_title, R.style.AlertTitle_Warning)
                .setMessage(R.string.editor_discard_message)
                .setPositiveButton(R.string.discard) { parentFragmentManager.popBackStack() }
                .setNegativeButton(R.string.cancel)
                .create()
                .show()
        }
        // The pages were added to the story of the day: the app goes to the own profile.
        if (navigation == EditorNeedsPermissionEvent) {
            (requireActivity() as GeneralActivity).openTab(R.id.addContentTabFragment)
        }
        // The first story of the day: its pages go on to the day's cover chooser.
        if (navigation is EditorStoriesEvent) {
            navigateTo(ToChooseCoverArgs(navigation.stories.toTypedArray()))
        }
        if (navigation == EditorAddPhotoEvent) {
            navigateTo(ActionOnlyNavDirections(R.id.toAddPhoto))
        }
        // The add-pages button (StoryEditorCallback's kind 14): the add-pages screen opens with the
        // number of pages still free; with none free the editor says so.
        if (navigation is EditorErrorEvent) {
            // Both zero and negative codes lead to the snackbar; the limit of 5 is passed as the
            // message's format argument.
            if (navigation.errorCode > 0) {
                navigateTo(AddStoryActionArgs(navigation.errorCode))
            } else {
                _binding!!.root.showSnackbar(getString(R.string.editor_limit_reached, 5))
            }
        }
    }

    /**
     * The tool list shows the story's pages. onCurrent marks the selected one.
     */
    private fun onContent(items: List<StoryItem>) {
        toolAdapter.submitList(items)
    }

    /**
     * A null item clears the mark and leaves the current photo in place.
     */
    private fun onCurrent(item: StoryItem?) {
        toolAdapter.select(item)
        // The page's photo under its layers (editorView's first child).
        item?.let { _binding!!.photoView.loadImageDefault(it.storyContext.photoPath) }
    }

    private fun onEdit(state: StoryPhotoEditorViewModel.EditState) {
        if (state == EditorClosedState) {
            showMainEditMode()
        } else {
            // Defaults are restored before an edited text's values are applied, so editTypedText
            // overrides them and a new text starts from defaults.
            resetTextEditor()
            showTextEditMode()
            // A tapped text opens text mode on that text, a new one on an empty input.
            val edited = (viewModel.uiStatusState.value as? TextInputEditEvent)?.inputContext
            if (edited != null) editTypedText(edited) else _binding!!.closeTextEditButton.setOnClickListener { addTypedText() }
        }
    }

    /**
     * Text mode shows the tapped text with its size, opacity, colours, font, alignment and
     * mentions, and its close button then updates that text (InputContextClickListener).
     */
    private fun editTypedText(context: InputContext) {
        val binding = _binding!!
        binding.closeTextEditButton.setOnClickListener(InputContextClickListener(this, context))
        // Opacity 0.5 shows as 50; the size maps 14..72 onto 0..100, so 43 shows as 50.
        binding.opacitySeekBar.progress = (context.opacity * 100f).toInt()
        setTextOpacity(binding.opacitySeekBar.progress)
        // This truncates, so a round trip can drift. Size 30 gives (16 × 100 / 58) = 27, and
        // scaleFontSize(27) is about 29.7.
        binding.textSizeSeekBar.progress = ((context.size - 14) * 100f / 58).toInt()
        binding.textInput.textSize = scaleFontSize(binding.textSizeSeekBar.progress)
        viewModel.selectFontColor(ColorItem(context.color))
        // With no mention colour, the background colour stays unset, as resetTextEditor left it.
        context.mentionColor?.let { viewModel.selectForegroundColor(ColorItem(it)) }
        viewModel.selectFont(FontItem(context.fontRes))
        viewModel.selectAlignment(context.textAlignment)
        // Only uuid, login and avatar are carried over from each tag; the remaining ProfileItem
        // fields are given empty or false values.
        val profiles = context.profileTags.map { ProfileItem(it.uuid, it.login, "", "", it.avatar, false, false) }
        binding.textInput.setTextWithProfileItems(context.text, ArrayList(profiles))
    }

    private fun onTextAlignment(alignment: TextAlignment) {
        // Only Center is centered; every other alignment value falls back to text start.
        _binding!!.textInput.textAlignment = when (alignment) {
            TextAlignment.Center -> View.TEXT_ALIGNMENT_CENTER
            else -> View.TEXT_ALIGNMENT_TEXT_START
        }
    }

    /**
     * The four colour observers pass lists and selections straight to their adapters; the view
     * model decides which item is current.
     */
    private fun onFontColors(colors: List<ColorItem>) {
        fontColorAdapter.submitList(colors)
    }

    private fun onCurrentFontColor(color: ColorItem?) {
        fontColorAdapter.select(color)
    }

    private fun onForegroundColors(colors: List<ColorItem>) {
        foregroundColorAdapter.submitList(colors)
    }

    private fun onCurrentForegroundColor(color: ColorItem?) {
        foregroundColorAdapter.select(color)
    }

    private fun onFonts(fonts: List<FontItem>) {
        fontAdapter.submitList(fonts)
    }

    private fun onCurrentFont(font: FontItem?) {
        fontAdapter.select(font)
    }

    private fun onAddedInput(context: InputContext) {
        addInputView(context)
    }

    /**
     * The old view is found by its context tag and the rebuilt one is appended, so an edited text
     * moves to the top of the layer stack.
     */
    private fun onUpdatedInput(context: InputContext) {
        removeTextView(context)
        addInputView(context)
    }

    private fun onRemovedInput(context: InputContext) {
        removeTextView(context)
    }

    private fun onAddedPicture(context: PictureContext) {
        addPictureView(context)
    }

    /**
     * Matched by equals on the tag. A picture already dropped by the limit in addPictureView is
     * simply not found.
     */
    private fun onRemovedPicture(context: PictureContext) {
        val editorView = _binding!!.editorView
        editorView.findViewWithTag<View>(context)?.let { editorView.removeView(it) }
    }

    private fun onAddedLink(context: LinkContext) {
        addLinkView(context)
    }

    private fun onRemovedLink(context: LinkContext) {
        val editorView = _binding!!.editorView
        editorView.findViewWithTag<View>(context)?.let { editorView.removeView(it) }
    }

    private fun onSearchProfile(query: String) {
        viewModel.searchProfiles(query)
    }

    /**
     * The alignment list and the found profiles list are shown or hidden together.
     */
    private fun onTagProfileState(enabled: Boolean) {
        _binding!!.alignmentList.setVisibleOrGone(enabled)
        profilesList.setVisibleOrGone(enabled)
    }

    /** The tapped profile's login takes the place of the mention being typed, and goes with the text. */
    private fun onProfileSelected(profile: ProfileItem) {
        val input = _binding!!.textInput
        // With no mention at the cursor, the tap does nothing.
        val mention = MentionUtils.findMentionAt(input.selectionEnd, input.getEditTextValue()) ?: return
        val text = SpannableStringBuilder(input.text)
        MentionUtils.insertTag(text, mention, profile.login)
        // The picked profile is appended to the input's existing profiles without checking for
        // duplicates.
        input.setTextWithProfileItems(text.toString(), ArrayList(input.profileItems.toList() + profile))
    }

    companion object {

        @JvmStatic
        fun scaleFontSize(sizeInPercent: Int): Float {
            val minSize = 14f
            val maxSize = 72f
            return minSize + (sizeInPercent * (maxSize - minSize) / 100f)
        }
    }

    /**
     * Disabling the screen closes text mode; the editState observer then switches back to main
     * mode.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        if (!enabled) {
            viewModel.mutableEditState.value = EditorClosedState
        }
    }

    @Subscribe
    fun onAddLinkEvent(addLinkEvent: AddLinkEvent) {
        // Each handler uses !! on the event's fields, so an event with a null field throws instead
        // of reaching the view model.
        viewModel.addLink(addLinkEvent.link!!, addLinkEvent.description!!)
    }

    @Subscribe
    fun onAddPhotoEvent(addPhotoEvent: AddPhotoEvent) {
        viewModel.addPhoto(addPhotoEvent.path!!)
    }

    @Subscribe
    fun onAddStoryEvent(addStoryEvent: AddStoryEvent) {
        viewModel.addStoryPages(addStoryEvent.paths!!)
    }

    @Subscribe
    fun onExitEvent(exitEvent: ExitEvent) {
        // The close navigation is emitted first, then text mode is closed, so onNavigation pops
        // the screen and onEdit returns to main mode.
        viewModel.emitScoped(viewModel.mutableNavigation, EditorCloseEvent)
        viewModel.mutableEditState.value = EditorClosedState
    }

    @Subscribe
    fun onUpdateLinkEvent(updateLinkEvent: UpdateLinkEvent) {
        // The link's context, link and description all go to the view model, which then reports
        // the change through the link observers.
        viewModel.updateLink(
            updateLinkEvent.linkContext!!,
            updateLinkEvent.link!!,
            updateLinkEvent.description!!
        )
    }
}
