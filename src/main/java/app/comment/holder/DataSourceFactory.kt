package app.comment.holder

import app.adapters.ItemViewHolderFactory
import app.post.media.PostDataSource

/**
 * Each call builds a new PostDataSource, so sources are never shared between callers.
 */
val dataSourceFactory: () -> PostDataSource = { PostDataSource(ItemViewHolderFactory(11)) }
