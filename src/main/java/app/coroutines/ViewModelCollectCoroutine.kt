/*
 * Calls refreshPage on the posts view model's loadPostsFetchAction and changes no other state.
 */
package app.coroutines

import app.paging4.refreshPage
import com.torribex.live.presentation.viewmodels.posts.PostsViewModel

class ViewModelCollectCoroutine(private val viewModel: PostsViewModel) {
    suspend fun run() {
        viewModel.loadPostsFetchAction.refreshPage()
    }
}
