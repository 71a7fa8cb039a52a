/*
 * Provides a lambda that creates a new PostDataSource and delegate on each call.
 */
package app.comment.holder

import app.post.media.PostPhotoPageDelegate
import app.post.media.PostDataSource

val dataSourceFactory: () -> PostDataSource = { PostDataSource(PostPhotoPageDelegate()) }
