/*
 * Pairs two nullable last-id cursors, one for profiles and one for posts.
 */
package com.torribex.live.data.repositories.sources.direct

data class PagingSourceKey(val profileLastId: String?, val postsLastId: String?) {
    companion object {

    }
}
