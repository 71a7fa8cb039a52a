package app.coroutines

import com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel

class RecommendedPostsLoadAction (private val viewModel : RecomendedPostsViewModel){
    suspend operator fun invoke(){
        viewModel.recommendedSource.apply {
            // Loads the next page from the view model's recommended source.
            loadNext()
        }
    }
}
