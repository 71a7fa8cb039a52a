/*
 * View model for the signed-out recommendations opened from one post. postUuid is a required
 * navigation argument, and a missing or null value throws IllegalArgumentException during
 * construction. After that, init starts loading and launches the recommendations sync coroutine.
 * items is the RecommendedPostsRemoteMediator state and repositoryFlow loads recommendations for
 * postUuid. refresh runs collectRecommendations, and loadPosts reads post uuids from the
 * repository's database on the IO dispatcher.
 */
package com.torribex.live.presentation.fragments.unathorized.posts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.batch.BatchRunner
import com.torribex.live.data.database.AppDatabase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation.UnauthorizedRecommendationsSyncCoroutine
import app.navigation.collectRecommendations
import app.repository.LoadUnseenPostUuids
import app.coroutines.BasePostsViewModel
import app.coroutines.RecommendedPostsRemoteMediator
import app.recommendations.RecommendationsRepository
import volume.PostVolumeViewModelHelperImpl

@HiltViewModel
class UnauthorizedRecomendationsPostsViewModel @Inject constructor(
    recommendationsRepository: RecommendationsRepository,
    val postsRepository: RecommendationsRepository,
    database: AppDatabase,
    val dataSource: RecommendedPostsRemoteMediator,
    batchRunner: BatchRunner,
    savedStateHandle: SavedStateHandle,
    postVolumeViewModelHelperImpl: PostVolumeViewModelHelperImpl
) : BasePostsViewModel(batchRunner, postVolumeViewModelHelperImpl) {

    /**
     * Assigned once in init and read on every access to repositoryFlow and on every loadPosts
     * call.
     */
    val postUuid: String

    init {
        // The navigation argument is required
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        postUuid = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        // This runs after postUuid is assigned, because repositoryFlow and loadPosts read it.
        startLoading()
        viewModelScope.launch { UnauthorizedRecommendationsSyncCoroutine(this@UnauthorizedRecomendationsPostsViewModel).invoke() }
    }

    override val items = dataSource.state

    /**
     * Like the other lists, this getter builds a fresh flow from loadRecommendedPosts on each
     * read.
     */
    override val repositoryFlow
        get() = postsRepository.loadRecommendedPosts(postUuid)

    override fun refresh() {
        viewModelScope.launch {
            collectRecommendations(this@UnauthorizedRecomendationsPostsViewModel)
        }
    }

    /**
     * The query runs on Dispatchers.IO, and its list is returned to the suspended caller. The
     * value handed to LoadUnseenPostUuids is one above offset: offset 0 passes 1 and offset 20
     * passes 21.
     */
    override suspend fun loadPosts(offset: Int): List<String> {
        val postsDao = postsRepository.database
        return withContext(Dispatchers.IO) {
            LoadUnseenPostUuids(postsDao, offset + 1, postUuid).load()
        }
    }
}
