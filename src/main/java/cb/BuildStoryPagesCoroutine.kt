/*
 * Appends one page per output path to the page order, publishes the new order, then selects the
 * last page.
 */
package cb

import app.stories.StoryItem
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel

internal suspend fun buildStoryPages(viewModel: StoryPhotoEditorViewModel, outputPaths: List<String>) {
        val sorted = viewModel.sortOrderState.value.toMutableList()

        // New pages are numbered after the existing ones
        for (storyPath in outputPaths) {
            // With three existing pages and two paths, the new items get numbers 4 and 5 and start
            // unselected.
            sorted.add(StoryItem(sorted.size + 1, viewModel.loadStoryContext(storyPath), false))
        }

        viewModel.sortOrderState.emit(sorted)

        // last() throws only when both the existing order and outputPaths are empty.
        val newState = sorted.last().apply { isSelected = true }
        viewModel.selectedProfileState.emit(newState)
    }
