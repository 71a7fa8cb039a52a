package app.feed3

import app.repository.PostRepositoryImpl

/** The feed's names (feedItemAddedCoroutine, feedItemDeletedCoroutine) for a post's favourites calls. */
suspend fun PostRepositoryImpl.insertFeedItem(uuid: String) = addToFavorites(uuid)

suspend fun PostRepositoryImpl.deleteFeedItem(uuid: String) = deleteFavoritePost(uuid)
