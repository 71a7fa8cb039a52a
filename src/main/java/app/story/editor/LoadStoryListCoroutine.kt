/*
 * Splits the view model's video into contexts, publishes them and selects the last one.
 */
package app.story.editor

import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel

internal suspend fun loadStoryListCoroutine(viewModel: StoryVideoEditorViewModel) {
    val value = viewModel.splitVideoIntoContexts(viewModel.video)
    viewModel.contexts.emit(value)
    // last() throws if the split yields no contexts.
    viewModel.selectedText.emit(value.last())
}
