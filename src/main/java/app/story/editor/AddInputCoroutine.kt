/*
 * Builds a text input from the given position, scale and rotation plus the view model's current
 * font, colors and alignment, attaches it to the selected story and announces it on the tag
 * channel.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.models.InputContext
import com.torribex.live.presentation.viewmodels.content.story.models.SourceContext
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel

internal suspend fun addInputCoroutine(
    viewModel: StoryVideoEditorViewModel,
    text: String,
    posX: Int,
    posY: Int,
    scale: Float,
    rotation: Float,
    tags: List<String>,
) {
    // Without a selected story nothing is created or sent.
    val selectedStory = viewModel.selectedText.value ?: return
    val key = InputContext(
        posX,
        posY,
        text,
        viewModel.selectedSticker.value.fontResId,
        viewModel.selectedDuration.value.color,
        viewModel.selectedOption.value?.color,
        viewModel.textAlignment.value,
        scale,
        rotation,
        sourceContext = SourceContext.empty()
    )
    // Mentions are added before the input is stored or sent, so listeners see them.
    key.profileTags.addAll(StoryVideoEditorViewModel.extractMentions(text, tags))
    selectedStory.b.inputs.add(key)
    viewModel.tagChannel.send(key)
}
