package app.content

import android.view.View
import app.common.binding.getEditTextValue
import app.common.binding.hideKeyboard
import cb.EditorDoneEvent
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

/**
 * [ClickDispatcher]'s kind 0, moved out (that merged class stays on pending-sources.txt): the text
 * mode's close button after a placed text was tapped. The typed text and the text controls go
 * into that same text, which the editor then draws again in its place.
 */
class InputContextClickListener(
    val target: StoryPhotoEditorFragment,
    val payload: InputContext,
) : View.OnClickListener {

    override fun onClick(view: View?) {
                val adapter = target
                val contextModel = payload
                // The binding is non-null only while the fragment's view exists, so a click after
                // view teardown throws here.
                val view = adapter.binding
                val editText = view.textInput
                val text = editText.getEditTextValue()
                val viewModel = adapter.viewModel
                val pageId = StoryPhotoEditorFragment.scaleFontSize(view.textSizeSeekBar.progress)
                // Slider progress is scaled by 100, so progress 75 gives an opacity of 0.75f.
                val textColor = view.opacitySeekBar.progress / 100F
                // toList takes a snapshot of the edit text's profile items, so the mention lookup
                // works on a fixed list.
                val mentions = editText.profileItems.toList()
                contextModel.text = text
                contextModel.fontRes = viewModel.sourceSelectionState.value.fontResId
                contextModel.color = viewModel.selectedSourceState.value.color
                // Having no background selected gives a null background.
                contextModel.mentionColor = viewModel.mentionState.value?.color
                contextModel.textAlignment = viewModel.textAlignmentState.value
                contextModel.size = pageId
                contextModel.opacity = textColor
                // Tags are cleared before the new mentions are added. Saving the same context
                // again therefore replaces its tags rather than accumulating stale or duplicate
                // ones.
                val profileTags = contextModel.profileTags
                profileTags.clear()
                val resolvedTags =
                    StoryPhotoEditorViewModel.findMentionedProfiles(
                        text,
                        mentions
                    )
                profileTags.addAll(resolvedTags)
                // Every setter runs before the send, so the receiver gets a fully populated
                // context. The done status is published only after the send.
                viewModel.sendSafe(viewModel.inputsChannel, contextModel)
                viewModel.uiStatusState.value = EditorDoneEvent
                editText.hideKeyboard()
    }
}
