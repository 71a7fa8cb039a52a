/*
 * Loads the next page of recommended posts by calling the imported loadPage extension on the view
 * model's mediator, since no loadPage(Int) argument is passed.
 */
package app.coroutines

import app.paging4.loadPage
import com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel

class RecommendedPostsLoadAction (private val viewModel : RecomendedPostsViewModel){
    suspend operator fun invoke(){
        viewModel.loadPostsRemoteMediator.apply {
            loadPage()
        }
    }
}
