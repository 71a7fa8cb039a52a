package app.repository

class RecommendedPostsLoader(val repository: PostsRepository, private val pageSize: Int) {

  suspend fun loadRecommendedPosts(): List<String> {
    return repository.database.run {
      val postsFeedCount = feedDao().countPostFeedKeys()

      // Both branches return pageSize + 1 ids. With pageSize 10 and 4 feed keys, the result is 4
      // feed ids plus 7 recommended ids.
      if (pageSize <= postsFeedCount - 1) feedDao().getUnseenPostUuids(pageSize + 1)
      else {
        // the feed keys do not fill the page, the rest comes from unseen recommended posts
        val size = pageSize - postsFeedCount + 1
        val postUuids = feedDao().getUnseenPostUuids(postsFeedCount)
        val additionalIds = postDao().getUnseenRecommendedPostUuids(size)
        postUuids + additionalIds
      }
    }
  }
}
