/*
 * Routes one callback argument to one of several story-editing screens. The constructor hands the
 * usual function-reference metadata to FunctionReferenceImpl and keeps kind, and invoke switches
 * on kind to choose both the argument type and the receiver type. Kinds 0–3 drive the photo cover
 * chooser, 4–23 the photo story editor, 24 a comments view model, 25–27 the video cover chooser,
 * and 28 plus any other value the video story editor. Each branch casts obj0 and receiver first,
 * so a kind paired with the wrong receiver or value fails with ClassCastException. Most branches
 * need the receiver's binding to be non-null when they run.
 */
package app.content

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.DiffUtil
import app.blur.BlurTransformation
import app.colors.ColorItem
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.fragments.content.story.photo.ChooseStoryCoverFragment
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.fragments.content.story.video.ChooseStoryVideoCoverFragment
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsViewModel
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import com.torribex.live.presentation.viewmodels.content.story.models.PictureContext
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import dialogs.AlertDialogBuilder
import app.adapters.ListDiffCallback
import events.*
import app.fonts.FontItem
import app.gesture.SourceContextBinder
import app.gesture.SpanningTextWatcher
import graphics.LoadingDrawable
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import app.holders.BooleanHolder
import app.holders.PhotoContentItem
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.Job
import app.stories.StoryAdapter
import app.stories.StoryItem
import videocontent.ToVideoStoryCoverResizeArgs
import app.videocover.VideoCoverAdapter
import app.story.editor.StoryContent
import app.story.editor.VideoCoverCloseEvent
import app.story.editor.VideoCoverEvent
import viewutils.*

// Bound function reference to a story editor fragment or view model; kind selects the referenced member.
class StoryEditorCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    // The result is always Unit; the useful work is the side effect on the receiver. obj0 carries
    // whatever the observed source emitted, and kind alone decides how it is cast and used.
    operator override fun invoke(obj0: Any?): Any? {
        when (kind) {
            // A close event leaves the screen, while a save event navigates on with the story
            // contexts and the chosen cover path. The when is exhaustive only over the two event
            // types handled here.
            0 -> { val obj = obj0 as CoverEvent; val recv = receiver as ChooseStoryCoverFragment; when (obj) {
                    is CoverCloseEvent -> recv.navigateUp()
                    is CoverSaveEvent -> recv.navigateTo(
                        ToStoryCoverResizeArgs(
                            obj.storyContexts,
                            obj.coverPath
                        )
                    )
                } }
            // The action button is enabled exactly when the emitted flag is true, for example once
            // a cover has been picked.
            1 -> { val obj = obj0 as Boolean; val recv = receiver as ChooseStoryCoverFragment; recv.binding!!.actionButton.isEnabled = obj }
            // A null item means nothing changed, so the run block is skipped entirely.
            2 -> { val obj = obj0 as PhotoContentItem?; val recv = receiver as ChooseStoryCoverFragment; obj?.run {
                    val index =
                        (recv.photoAdapter.value as VideoCoverAdapter).currentList().indexOf(this)
                    // indexOf returns -1 when the item is no longer in the adapter's current list,
                    // and that case is ignored. A match gets a partial rebind whose payload
                    // carries the selected flag, so only the selection state is redrawn.
                    if (index >= 0) {
                        (recv.photoAdapter.value as VideoCoverAdapter).notifyItemChanged(index, BooleanHolder(selected))
                    }
                } }
            3 -> { val obj = obj0 as List<*>; val recv = receiver as ChooseStoryCoverFragment; recv.requireContext().run {
                // The spinner's adapter is built from the emitted list on each emission and
                // replaces any earlier one.
                val spinnerAdapter = ItemArrayAdapter(this, obj)
                (recv.binding!!.spinner).run {
                    adapter = spinnerAdapter
                    onItemSelectedListener = ItemSelectionListener(0, recv)
                }
            } }
            // The unchecked cast assumes the list holds FontItem values; submitList then diffs it
            // against the current font list.
            4 -> { val obj = obj0 as List<*>; val recv = receiver as StoryPhotoEditorFragment; recv.fontAdapter.value.submitList(obj as List<FontItem>?) }
            5 -> { val item = obj0 as FontItem; val recv = receiver as StoryPhotoEditorFragment
                // The typeface is loaded from the item's font resource. Turning font padding off
                // afterwards keeps line height matched to the glyphs, so the text box does not
                // grow with fonts that have tall ascenders.
                val font = recv.resources.getFont(item.fontResId)
                recv.binding!!.editText.typeface = font
                recv.binding!!.editText.includeFontPadding = false }
            6 -> { val obj = obj0 as InputContext; val recv = receiver as StoryPhotoEditorFragment; recv.addTextView(obj) }
            // An update is applied by removing the old view for this input and adding a fresh one,
            // so the on-screen text reflects the changed context.
            7 -> { val obj = obj0 as InputContext; val recv = receiver as StoryPhotoEditorFragment; recv.run { removeTextView(obj); addTextView(obj) } }
            8 -> { val obj = obj0 as InputContext; val recv = receiver as StoryPhotoEditorFragment; recv.removeTextView(obj) }
            9 -> { val o = obj0 as PictureContext; val recv = receiver as StoryPhotoEditorFragment; o.run {
                    // The picture gets 80% of the editor's measured size. The division runs before
                    // the multiplication, so the remainder is dropped first: a width of 1085 gives
                    // 108 * 8 = 864. The same size is written to sourceContext before the view is
                    // added.
                    recv.binding!!.run { width = editorView.measuredWidth / 10 * 8
                        height = editorView.measuredHeight / 10 * 8
                        sourceContext.width = editorView.measuredWidth / 10 * 8
                        sourceContext.height = editorView.measuredHeight / 10 * 8
                    }
                    recv.addPictureView(this)
                } }
            10 -> { val item = obj0 as PictureContext; val recv = receiver as StoryPhotoEditorFragment; recv.binding!!.editorView.run {
                    // Views are matched by tag equality with the context object. Only the first
                    // match is removed, and a missing match (-1) removes nothing.
                    children.indexOfFirst { it.tag == item }.takeIf { it >= 0 }?.let { removeViewAt(it) }
                } }
            11 -> { val obj = obj0 as LinkContext; val recv = receiver as StoryPhotoEditorFragment; recv.addLinkView(obj) }
            12 -> { val item = obj0 as LinkContext; val recv = receiver as StoryPhotoEditorFragment; (recv.binding!!).editorView.run {
                    children.indexOfFirst { it.tag == item }.takeIf { it >= 0 }?.let { removeViewAt(it) }
                } }
            13 -> { val obj = obj0 as String; val recv = receiver as StoryPhotoEditorFragment
                // The previous job is cancelled before the new one is stored, so only the job for
                // the latest emitted string keeps running.
                val factory = FragmentJobFactory(recv, 5, obj)
                recv.eventBus?.cancel()
                recv.eventBus = factory.invoke() as Job }
            // Each editor event maps to one UI action: navigation, a message, a dialog or a tab
            // switch.
            14 -> { val event = obj0 as EditorEvent; val recv = receiver as StoryPhotoEditorFragment; event.run {
                    when (this) {
                        is EditorNeedsPermissionEvent -> (recv.requireActivity() as GeneralActivity).openTab(2131361807)
                        is EditorCloseEvent -> recv.navigateUp()
                        is EditorErrorEvent -> if (errorCode > 0) {
                            // A positive error code gets its own screen; zero or negative codes
                            // fall back to a snackbar whose string is formatted with the argument
                            // 5.
                            recv.navigateTo(AddStoryActionArgs(errorCode))
                        } else {
                            showSnackbar(
                                recv.binding!!.root,
                                recv.getString(2132017301, 5)
                            )
                        }
                        is EditorShowHintEvent -> recv.navigateTo(ActionOnlyNavDirections(2131363057))
                        is EditorResetLinkEvent -> recv.navigateTo(ToUpdateLinkToStoryArgs(null))
                        is LinkContextEvent -> recv.navigateTo(ToUpdateLinkToStoryArgs(linkContext))
                        is EditorShowMessageEvent -> {
                            val root = recv.binding!!.root
                            val text = recv.getString(2132017812)
                            com.bumptech.glide.c_2.D(root, text)?.g()
                        }
                        is EditorDiscardDialogEvent -> {
                            // The positive button runs the fragment's discard action through
                            // FragmentDialogListener. The negative button only closes the dialog.
                            val builder = AlertDialogBuilder(recv.requireContext())
                            builder.setTitle(2132017455, 2132082697)
                            builder.setMessage(2132017305)
                            builder.setPositiveButton(2132017454, FragmentDialogListener(recv, 5))
                            builder.setNegativeButton(2132017299)
                            builder.create().show()
                        }
                        is EditorStoriesEvent -> recv.navigateTo(
                            ToChooseCoverArgs(
                                stories.toTypedArray()
                            )
                        )
                    }
                } }
            // The tag-profile and link buttons and the profile list are shown mutually
            // exclusively: true shows the list and hides both buttons.
            15 -> { val obj = obj0 as Boolean; val recv = receiver as StoryPhotoEditorFragment; recv.binding!!.run {
                    tagProfileButton.setVisibleOrGone(!obj)
                    linkButton.setVisibleOrGone(!obj)
                }
                recv.binding!!.profilesRecyclerView.setVisibleOrGone(obj) }
            16 -> { val obj = obj0 as List<*>; val recv = receiver as StoryPhotoEditorFragment; recv.run {
                    // The story toolbar appears only when there is more than one story. With one
                    // story or an empty list it is made invisible rather than gone, so the layout
                    // keeps its space.
                    if (obj.size > 1) {
                        binding!!.toolbarRecycler.show()
                    } else {
                        binding!!.toolbarRecycler.makeInvisible()
                    }
                    (toolAdapter.value as StoryAdapter).run {
                        // The diff must be calculated against the old items before they are
                        // cleared. Replacing the list first would compare the new list with
                        // itself, and no change would be dispatched.
                        val diff = DiffUtil.calculateDiff(ListDiffCallback(items, obj, 0))
                        items.clear()
                        items.addAll(obj as Collection<StoryItem>)
                        diff.dispatchUpdatesTo(this)
                    }
                } }
            17 -> { val obj = obj0 as StoryItem?; val recv = receiver as StoryPhotoEditorFragment; obj?.run {
                    (recv.toolAdapter.value as StoryAdapter).apply {
                        // Every item is rewritten and rebound, so at most the items equal to obj
                        // stay selected. Duplicates that compare equal would all be marked
                        // selected.
                        for (index in items.indices) {
                            val item = items[index]
                            item.selected = item == obj
                            notifyItemChanged(index)
                        }
                    }
                    val binding = recv.binding!!
                    val photoView = binding.photoView
                    val photoPath = story.photoPath
                    // The loading drawable is started before the photo request, so it animates as
                    // the placeholder until the image arrives.
                    val progress = LoadingDrawable(photoView.context, 2131100527)
                    progress.start()
                    photoView.loadPhoto(photoPath, progress, 2131231216, 0, 0, true, LoadCallbacks.EMPTY)
                    val editorView = binding.editorView
                    // Blurred copy of the photo as the editor background
                    val request = com.bumptech.glide.b_2.d(editorView.context).g().T(story.photoPath)
                    val blurred = request.I_4(V2.g_2().C(BlurTransformation(), true))
                    blurred.M(ViewBackgroundTarget(editorView, 0), null, blurred, Z2.g_2.a)
                    // The editor is cleared and rebuilt from the selected story: the photo view
                    // first, then texts, links, the layout binding and finally pictures. Later
                    // views are therefore stacked above the photo.
                    editorView.removeAllViews()
                    editorView.addView(photoView)
                    story.inputs.forEach { recv.addTextView(it) }
                    story.links.forEach { recv.addLinkView(it) }
                    // The source context takes the editor's full measured size, unlike the 80%
                    // used for a newly added picture.
                    story.sourceContext.width = recv.binding!!.editorView.measuredWidth
                    story.sourceContext.height = recv.binding!!.editorView.measuredHeight
                    (recv.layoutAdapter.value as SourceContextBinder).bind(story.sourceContext)
                    story.pictureContext.forEach { recv.addPictureView(it) }
                } }
            18 -> { val obj = obj0 as TextEditorEvent; val recv = receiver as StoryPhotoEditorFragment; when (obj) {
                    is EditorDoneEvent -> recv.run {
                        // Leaving text mode restores the hidden background image and drops the
                        // reference to it, so a later edit starts without one.
                        backgroundImage?.show()
                        backgroundImage = null
                        binding!!.let {
                            showMainEditMode()
                            updateSelectedTool(FlipListItem.None)
                            resetEditor()
                            // The text is reset as a spannable buffer, and the tagged profiles
                            // collected for that text are cleared as well.
                            it.editText.setText("", TextView.BufferType.SPANNABLE)
                            it.editText.settingProfileItems.clear()
                            it.textEditPanel.makeInvisible()
                            // The toolbar is shown again only for multi-story edits, matching the
                            // rule used when the story list arrives.
                            if ((toolAdapter.value as StoryAdapter).items.size > 1) {
                                it.toolbarRecycler.show()
                            }
                            it.bottomContainer.editConstraintLayoutParams(LayoutParamsUpdaters.DEFAULT)
                        }
                    }
                    is PhotoEditorCloseEvent -> recv.run {
                        binding!!.let {
                            // The close button is rebound to this listener for a fresh text input;
                            // editing an existing input binds a different listener below.
                            it.closeButton.setOnClickListener(EditorClickListener(this, 2))
                            resetEditState()
                            showTextEditMode()
                            it.textEditPanel.show()
                            it.editText.requestFocusAndShowKeyboard()
                        }
                    }
                    is TextInputEditEvent -> obj.inputContext.let { inputContext ->
                        recv.run {
                            binding!!.run {
                                // The close button is tied to this inputContext, so closing acts
                                // on the input being edited.
                                closeButton.setOnClickListener(InputContextClickListener(recv, 0, inputContext))
                                resetEditor()
                                showTextEditMode()
                                textEditPanel.show()
                                editText.run {
                                    requestFocusAndShowKeyboard()
                                    // Opacity is stored as a fraction and shown as a percentage:
                                    // 0.75 becomes 75.
                                    val opacity = (inputContext.opacity * 100f).toInt()
                                    opacitySeekBar.progress = opacity
                                    // Maps a font size from the range 14–72 onto the 0–100 seek
                                    // bar: size 43 gives (43 - 14) * 100 / 58 = 50. Sizes below 14
                                    // produce a negative value.
                                    val size = ((inputContext.size - 14) * 100f / 58).toInt()
                                    sizeSeekBar.run {
                                        progress = size
                                        val fontSize = StoryPhotoEditorFragment.scaleFontSize(progress)
                                        editText.setTextSize(fontSize)
                                    }
                                    getViewModel().selectProfile(ColorItem(inputContext.textColor))
                                    // A background colour is toggled only when the input has one,
                                    // so a null background leaves the picker untouched.
                                    inputContext.textBackground?.run { getViewModel().toggleProfile(ColorItem(this.toInt())) }
                                    getViewModel().selectSource(FontItem(inputContext.font))
                                    getViewModel().updateTextAlignment(inputContext.alignment)
                                    // Tagged profiles are rebuilt from their stored uuid, login
                                    // and avatar, with empty strings and false flags filling the
                                    // remaining fields.
                                    setTextWithProfiles(inputContext.text, inputContext.profileTags.map {
                                        ProfileItem(
                                            it.uuid,
                                            it.login,
                                            "",
                                            "",
                                            it.avatar,
                                            false,
                                            false
                                        )
                                    })
                                }
                            }
                        }
                    }
                is FontColorPickerState -> recv.run {
                    binding!!.let {
                        // The four state branches below follow one pattern: one options panel
                        // follows the visibility flag, while the other panels and the profile list
                        // are hidden. The selected tool matches the panel that is open, or None
                        // when it is closed.
                        it.fontColorOptions.isVisible = obj.visible
                        it.fontBackgroundOptions.makeGone()
                        it.fontOptions.makeGone()
                        it.profilesRecyclerView.makeGone()
                        if (obj.visible) {
                            updateSelectedTool(FlipListItem.FontColor)
                        } else {
                            updateSelectedTool(FlipListItem.None)
                        }
                    }
                }
                is ForegroundColorPickerState -> recv.run {
                    binding!!.let {
                        it.fontColorOptions.makeGone()
                        it.fontBackgroundOptions.isVisible = obj.visible
                        it.fontOptions.makeGone()
                        it.profilesRecyclerView.makeGone()
                        if (obj.visible) {
                            updateSelectedTool(FlipListItem.FontBackground)
                        } else {
                            updateSelectedTool(FlipListItem.None)
                        }
                    }
                }
                is FontsPickerState -> recv.run {
                    binding!!.let {
                        it.fontColorOptions.makeGone()
                        it.fontBackgroundOptions.makeGone()
                        it.fontOptions.isVisible = obj.visible
                        it.profilesRecyclerView.makeGone()
                        if (obj.visible) {
                            updateSelectedTool(FlipListItem.Font)
                        } else {
                            updateSelectedTool(FlipListItem.None)
                        }
                    }
                }
                is TextAlignmentState -> recv.run {
                    binding!!.let {
                        it.fontColorOptions.makeGone()
                        it.fontBackgroundOptions.makeGone()
                        it.fontOptions.makeGone()
                        it.profilesRecyclerView.makeGone()
                        updateSelectedTool(FlipListItem.None)
                    }
                }
                is PhotoEditorFontEvent -> recv.run {
                    binding!!.let {
                        it.fontColorOptions.makeGone()
                        it.fontBackgroundOptions.makeGone()
                        it.fontOptions.makeGone()
                        it.profilesRecyclerView.show()
                        updateSelectedTool(FlipListItem.None)
                        it.editText.run {
                            // A space and an @ are appended, and the cursor moves to the end so
                            // that typing continues the mention.
                            text?.append(SpannableString(" @"))
                            text?.toString()?.let { value -> setSelection(value.length) }
                        }
                    }
                }
                is TextMentionSelectEvent -> recv.run {
                    binding!!.editText.run {
                        // Replace the partial mention before the cursor with the chosen profile
                        val value = getEditTextValue()
                        val end = selectionEnd
                        val beforeCursor = value.substring(0, selectionEnd)
                        // Finds the last @ before the cursor. With no @, the start equals the
                        // cursor, so nothing is removed and the mention is appended. For example,
                        // "hi @jo" with the cursor at 6 gives start 3 and prevText "hi ".
                        val startIndex = beforeCursor.indexOfLast { ch -> ch == '@' }.let { if (it < 0) end else it }
                        val prevText = value.removeRange(startIndex, end).toString()
                        val profileItem = obj.profileItem
                        val spannable = SpannableString("@" + profileItem.login + " ")
                        setText(
                            SpannableStringBuilder().append(prevText).append(spannable),
                            TextView.BufferType.SPANNABLE
                        )
                        profileItems.add(profileItem)
                        notifyProfilesChanged()
                        // The cursor lands just after the inserted mention. With login "ann",
                        // "@ann " is 5 characters, so it ends up at 3 + 5 = 8, the end of "hi @ann
                        // ".
                        setSelection(spannable.length + startIndex)
                    }
                }
                is ProfilesVisibilityEvent -> recv.run {
                    binding!!.profilesRecyclerView.makeGone()
                }
                }
            }
            19 -> { val obj = obj0 as TextAlignment; val recv = receiver as StoryPhotoEditorFragment; recv.run {
                    binding!!.editText.run {
                        // Ordinals 0, 1 and 2 map to left, center and right alignment for both the
                        // span and the view gravity. Any other ordinal changes nothing.
                        when (obj.ordinal) {
                            0 -> {
                                (textWatcher.value as SpanningTextWatcher).span.alignment = TextAlignment.Left
                                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                            }
                            1 -> {
                                (textWatcher.value as SpanningTextWatcher).span.alignment = TextAlignment.Center
                                gravity = Gravity.CENTER
                            }
                            2 -> {
                                (textWatcher.value as SpanningTextWatcher).span.alignment = TextAlignment.Right
                                gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                        }
                    }
                } }
            20 -> { val items = obj0 as List<*>; val recv = receiver as StoryPhotoEditorFragment; recv.fontColorAdapter.value.submitItems(items as List<ColorItem>) }
            21 -> { val obj = obj0 as ColorItem?; val recv = receiver as StoryPhotoEditorFragment; obj?.run {
                    recv.binding!!.editText.setTextColor(color)
                } ?: recv.binding!!.editText.setTextColor(ContextCompat.getColor(recv.requireContext(), 2131100527)) }
            22 -> { val o = obj0 as List<*>; val recv = receiver as StoryPhotoEditorFragment; recv.foregroundColorAdapter.value.submitItems(o as List<ColorItem>) }
            23 -> { val item = obj0 as ColorItem?; val recv = receiver as StoryPhotoEditorFragment; (recv.textWatcher.value as SpanningTextWatcher).span.paint.run {
                    // A null item gives a transparent background. The text is set again so the
                    // span repaints with the new colour, and the selection is saved beforehand
                    // because setText would move the cursor.
                    color = item?.color ?: Color.TRANSPARENT
                    recv.binding!!.run {
                        val oldStart = editText.selectionStart
                        val oldEnd = editText.selectionEnd
                        editText.setText(editText.text)
                        editText.setSelection(oldStart, oldEnd)
                    }
                } }
            // Opening a profile is delegated to the comments view model, which receives the
            // emitted string as is.
            24 -> { val profile = obj0 as String; val recv = receiver as UnauthorizedCommentsViewModel; recv.openProfile(profile) }
            25 -> { val obj = obj0 as VideoCoverEvent; val recv = receiver as ChooseStoryVideoCoverFragment; when (obj) {
                    is VideoCoverCloseEvent -> recv.navigateUp()
                    is StoryContent -> recv.navigateTo(
                        ToVideoStoryCoverResizeArgs(
                            obj.storyContent,
                            obj.coverPath
                        )
                    )
                } }
            26 -> { val flag = obj0 as Boolean; val recv = receiver as ChooseStoryVideoCoverFragment; recv.binding!!.actionButton.isEnabled = flag }
            // Mirrors kind 2 for the video cover chooser: a missing item (-1) is skipped, and a
            // match gets a partial rebind carrying only the selected flag.
            27 -> { val obj = obj0 as PhotoContentItem?; val recv = receiver as ChooseStoryVideoCoverFragment; obj?.run {
                    (recv.adapter.value as VideoCoverAdapter).currentList().indexOf(this).takeIf { it >= 0 }?.let {
                        (recv.adapter.value as VideoCoverAdapter).notifyItemChanged(it, BooleanHolder(selected))
                    }
                } }
            28 -> { val obj = obj0 as List<*>; val recv = receiver as StoryVideoEditorFragment; recv.fontAdapter.value.submitList(obj as List<FontItem>?) }
            else -> { val item = obj0 as FontItem; val recv = receiver as StoryVideoEditorFragment
                // Every kind not matched above, for example 29, is handled as a font choice for
                // the video editor, the same way kind 5 handles the photo editor.
                val font = recv.resources.getFont(item.fontResId)
                recv.binding!!.editText.typeface = font
                recv.binding!!.editText.includeFontPadding = false }
        }
        // Every branch falls through to this return, so callers always receive Unit.
        return Unit
    }
}
