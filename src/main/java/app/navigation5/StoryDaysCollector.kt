/*
 * Publishes day items to the view model, and first launches StoryDaysTask when the current list
 * has at most one item, such as the preview.
 */
package app.navigation5

import app.stories3.EvvoDorItem

class StoryDaysCollector(
    private val viewModel: StoriesViewModel
) {
    suspend fun collect(storyDays: List<EvvoDorItem>) {
        if (viewModel.dayFlow.value.size <= 1) {
            viewModel.launchSafeWithoutLoading(StoryDaysTask(viewModel, storyDays, 0, null))
        }

        viewModel.dayFlow.value = storyDays
    }
}
