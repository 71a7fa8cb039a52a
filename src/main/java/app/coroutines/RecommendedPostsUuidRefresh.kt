/*
 * Refreshes recommendations for the post that the view model currently holds.
 */
package app.coroutines

import app.paging4.refreshPage
import com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel

class RecommendedPostsUuidRefresh (private val viewModel : RecomendedPostsViewModel){
    suspend operator fun invoke(){
        viewModel.loadPostsRemoteMediator.apply {
            // Set before refreshPage so that the mediator's requests and keys use this post's uuid
            // instead of the previous one.
            currentPostUuid = viewModel.postUuid
            refreshPage()
        }
    }
}
