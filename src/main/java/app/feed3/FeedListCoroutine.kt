/*
 * Loads the complaint reasons from recommendationsRepository's database and emits that list on
 * feedState.
 */
package app.feed3

import com.torribex.live.presentation.viewmodels.feed.FeedViewModel

suspend fun feedListCoroutine(viewModel: FeedViewModel) {
    val recommendedAuthorsList = viewModel.recommendationsRepository.database.getComplaintReasons()
    viewModel.feedState.emit(recommendedAuthorsList)
}
