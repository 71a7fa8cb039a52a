package share.story

import com.torribex.live.presentation.fragments.share_content.share_story.ShareStoryViewModel
import kotlinx.coroutines.CoroutineScope
import ui.sharecontent.ShareContentEvent

// Saves the story for the selected ids, then emits the finish and navigation events.
fun shareStoryEmitBlock(
    viewModel: ShareStoryViewModel,
    text: String,
): suspend CoroutineScope.() -> Unit = {
    val storyRepository = viewModel.storyRepository
    val args = viewModel.args
    storyRepository.saveStory(
        args.storyUuid,
        args.mediaUuid,
        viewModel.selectedIds().toList(),
        text,
    )
    viewModel.finishEvents.emit(Unit)
    viewModel.navigationEvents.emit(ShareContentEvent)
}
