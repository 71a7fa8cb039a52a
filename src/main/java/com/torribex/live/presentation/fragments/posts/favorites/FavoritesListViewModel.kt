/*
 * Backs the favorites list feed and extends FeedViewModel2, passing most of its dependencies
 * straight through. The rows shown come from the pager's state. repositoryFlow builds a Room flow
 * that reads favorite posts joined to their remote keys in index order and turns each row into a
 * Post or a Flips. On creation it starts loading and asks the pager to load favorites up to the
 * position given in the navigation arguments. A refresh resets the pager and then fetches the next
 * page.
 */
package com.torribex.live.presentation.fragments.posts.favorites

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.batch.BatchRunner
import app.publication.CommentRepository
import dao.FavoritePostsCallable
import app.favorites.FavoritesPostsPager
import app.favorites.FavoritesListFragmentArgs
import app.direct.mapping.favoritePostWithMediaToFlips
import app.direct.mapping.favoritePostWithMediaToPost
import app.paging4.loadPage
import app.paging4.refreshPage
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia
import com.torribex.live.domain.models.Publication
import com.torribex.live.domain.models.PublicationType
import app.coroutines.FeedViewModel2
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.recommendations.RecommendationsRepository
import app.repository.ProfileRepository as SubscriptionRepository
import volume.VolumeHelper

/**
 * Only repositoryContainer and remoteMediator are kept as properties; savedStateHandle is read
 * once for the arguments, and the rest go only to FeedViewModel2.
 */
class FavoritesListViewModel @Inject constructor(
    private val repositoryContainer: RecommendationsRepository,
    val remoteMediator: FavoritesPostsPager,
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
     * Must stay declared above the init block: property initializers and init run in declaration
     * order, and init reads chosenPosition from this.
     */
    val chosenPositionArgs = FavoritesListFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * The stored favorites are listed first. Then favorites are loaded up to chosenPosition in
     * viewModelScope, which cancels the load if the ViewModel is cleared.
     */
    override val items = remoteMediator.state

    /**
     * A custom getter, so every read builds a new Room flow rather than reusing one.
     */
    override val repositoryFlow get() = createPagingFlow()

    init {
        startLoading()
        // Launched rather than awaited, so construction finishes before the favorites load does;
        // the load is cancelled with viewModelScope.
        viewModelScope.launch { remoteMediator.loadFavorites(chosenPositionArgs.chosenPosition) }
    }

    /**
     * Both calls run in one coroutine, so loadPage starts only after refreshPage returns, while
     * refresh itself returns at once.
     */
    override fun refresh() {
        // The stored favorites counted, the page after them comes from the server.
        viewModelScope.launch { remoteMediator.refreshPage(); remoteMediator.loadPage() }
    }

    fun createPagingFlow(): Flow<List<Publication>> {
        // The DAO is reached through the recommendations repository's database.
        val favoritePostsDao = repositoryContainer.database.database.favoritePostsDao()
        // Favorite posts in the order kept by the remote keys; Room re-emits when any listed table changes
        val query = RoomSQLiteQuery.acquire(
            "\n        SELECT tFavoritePosts.* \n        FROM favorite_post_remote_key AS tKeys, favorite_posts AS tFavoritePosts\n        WHERE tKeys.postUuid = tFavoritePosts.uuid\n        ORDER BY tKeys.currentIndex ASC\n    ",
            0
        )
        // favorite_posts_media is watched although the SQL does not read it, so a change to media
        // alone also reruns the query and emits a new list.
        val tables = arrayOf("favorite_posts_media", "favorite_post_remote_key", "favorite_posts")
        // The true argument runs the read inside a transaction; the query has no bind arguments,
        // hence the 0 passed to acquire.
        val favoritePosts = CoroutinesRoom.createFlow(
            favoritePostsDao.target,
            true,
            tables,
            FavoritePostsCallable(favoritePostsDao, query)
        )
        // Each stored favorite is a Post or Flips by its publication type.
        return favoritePosts.map { list ->
            (list as List<FavoritePostWithMedia>).map { entity ->
                when (PublicationType.fromBackentType(entity.favoritesPostEntity.type)) {
                    // The when is the lambda's result and has no else, so it compiles only because
                    // PublicationType has no value other than POST and FLIPS.
                    PublicationType.POST -> favoritePostWithMediaToPost(entity)
                    PublicationType.FLIPS -> favoritePostWithMediaToFlips(entity)
                }
            }
        }
    }
}
