/*
 * Wraps one page of posts so the paging code can read them as PostData items that convert to
 * Publication.
 */
package com.torribex.live.data.models.responses

import com.torribex.live.data.models.responses.base.IPagingData
import com.torribex.live.domain.models.Publication

data class PostsResponse(
    val posts: List<PostData>?
) : IPagingData<PostData, Publication> {
    /**
     * A missing posts list gives an empty page instead of null.
     */
    override val items: List<PostData>
        get() = posts
            ?: listOf()
}
