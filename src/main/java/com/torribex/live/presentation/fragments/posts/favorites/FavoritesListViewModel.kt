package com.torribex.live.presentation.fragments.posts.favorites

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.batch.BatchRunner
import app.publication.CommentRepository
import dao.FavoritePostsCallable
import app.favorites.FavoritesPostsPager
import app.favorites.FavoritesListFragmentArgs
import favorites.FavoritesPostsModel
import feed.BaseRecyclerItem
import feed.FeedItem
import app.coroutines.FeedViewModel2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.recommendations.RecommendationsRepository
import app.subscription.SubscriptionRepository
import volume.VolumeHelper

/**
 * Many parameters share a type and are passed to FeedViewModel2 by position. Reordering them still
 * compiles but hands the wrong repository to the base class.
 */
class FavoritesListViewModel @Inject constructor(
    private val repositoryContainer: RecommendationsRepository,
    private val remoteMediator: FavoritesPostsPager,
    recommendationsRepository2: RecommendationsRepository,
    accountProvider: AccountProvider,
    subscribeRepository: SubscriptionRepository,
    followRepository: SubscriptionRepository,
    blockRepository: SubscriptionRepository,
    profileRepository: RecommendationsRepository,
    reportRepository: RecommendationsRepository,
    listRepository: RecommendationsRepository,
    favoriteRepository: RecommendationsRepository,
    commentRepository: CommentRepository,
    savedStateHandle: SavedStateHandle,
    postsRepository: RecommendationsRepository,
    postVolumeViewModelHelper: VolumeHelper,
    batchRunner: BatchRunner,
) : FeedViewModel2(
    subscribeRepository,
    followRepository,
    blockRepository,
    profileRepository,
    reportRepository,
    listRepository,
    favoriteRepository,
    commentRepository,
    postsRepository,
    recommendationsRepository2,
    batchRunner,
    accountProvider,
    postVolumeViewModelHelper
) {

    /**
     * The args are read from SavedStateHandle, so chosenPosition is still available when the
     * ViewModel is recreated after process death.
     */
    private val chosenPositionArgs = FavoritesListFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val favoritePostsFlow = remoteMediator.favoritePostsFlow

    /**
     * loadPosts runs first. Then favorites are loaded starting at chosenPosition in
     * viewModelScope, which cancels the load if the ViewModel is cleared.
     */
    init {
        loadPosts()
        viewModelScope.launch { remoteMediator.loadFavorites(chosenPositionArgs.chosenPosition) }
    }

    override fun refresh() {
        viewModelScope.launch { remoteMediator.refresh() }
    }

    /**
     * The paging flow is the pager's flow, not the Room flow built in createPagingFlow.
     */
    override fun getPagingFlow(): Flow<PagingData<FeedItem>> = favoritePostsFlow

    override fun createPagingFlow(): Flow<List<BaseRecyclerItem>> {
        val favoritePostsDao = repositoryContainer.localDataSource.database.favoritePostsDao()
        // Favorite posts in the order kept by the remote keys; Room re-emits when any listed table changes
        val query = RoomSQLiteQuery.acquire(
            "\n        SELECT tFavoritePosts.* \n        FROM favorite_post_remote_key AS tKeys, favorite_posts AS tFavoritePosts\n        WHERE tKeys.postUuid = tFavoritePosts.uuid\n        ORDER BY tKeys.currentIndex ASC\n    ",
            0
        )
        // Room re-runs the query only when one of these tables changes. A table read by the
        // callable but missing here would leave the list stale.
        val tables = arrayOf("favorite_posts_media", "favorite_post_remote_key", "favorite_posts")
        // The `true` runs the callable inside a transaction, so posts, keys and media are read
        // together in one consistent snapshot.
        val favoritePosts = CoroutinesRoom.createFlow(
            favoritePostsDao.database,
            true,
            tables,
            FavoritePostsCallable(favoritePostsDao, query)
        )
        return favoritePosts.map {
                it.map { item ->
                    when(item) {
                        is FavoritesPostsModel -> {
                            // Only the first preview is kept. For example, 4 previews become 1 and
                            // an empty list stays empty. Other item types pass through unchanged.
                            FavoritesPostsModel(
                                item.favoritesPostsDTO,
                                item.previewsList.take(1)
                            )
                        }
                        else -> item
                    }

                }
            }
    }

}
