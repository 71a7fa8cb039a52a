/*
 * Turns posts and their media entities into media values through one Function1 class with four
 * shared instances. Variants 0 and 2 return a PostWithMedia's media, and variants 1 and 3 map a
 * PostMediaEntity through toMedia and then toCacheMedia.
 */
package app.posts.paging

import app.direct.mapping.toMedia
import app.support.toCacheMedia
import com.torribex.live.data.database.entities.posts.PostMediaEntity
import com.torribex.live.data.database.entities.posts.PostWithMedia
import kotlin.jvm.internal.Lambda

/**
 * Shared implementation of several one-argument lambdas; [variant] picks which one runs.
 */
internal class PostMediaSelector private constructor(arity: Int, private val variant: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // An argument of the wrong type for the chosen variant throws ClassCastException, and any
        // variant above 2 takes the else branch.
        return when (variant) {
            0 -> (p1 as PostWithMedia).media
            1 -> (p1 as PostMediaEntity).toMedia().toCacheMedia()
            2 -> (p1 as PostWithMedia).media
            else -> (p1 as PostMediaEntity).toMedia().toCacheMedia()
        }
    }

    companion object {
        @JvmField
        val MEDIA_OF_POST: PostMediaSelector = PostMediaSelector(1, 0)
        @JvmField
        val DTO_OF_MEDIA_ENTITY: PostMediaSelector = PostMediaSelector(1, 1)
        @JvmField
        val OTHER_MEDIA_OF_POST: PostMediaSelector = PostMediaSelector(1, 2)
        @JvmField
        val OTHER_DTO_OF_MEDIA_ENTITY: PostMediaSelector = PostMediaSelector(1, 3)
    }
}
