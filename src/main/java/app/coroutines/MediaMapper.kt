/*
 * Two shared mapper instances, fixed by the private constructor, turn untyped database values into
 * media according to kind.
 */
package app.coroutines

import app.mappers.toMedia
import app.support.AppUtils
import com.torribex.live.data.database.entities.posts.PostMediaEntity
import com.torribex.live.data.database.entities.posts.PostWithMedia

class MediaMapper private constructor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 returns the media of a PostWithMedia; a null or another type fails the
                // cast.
                val withMedia = value as PostWithMedia
                withMedia.media
            }

            else -> {
                // Any other kind converts a PostMediaEntity with toMedia and wraps it.
                val entity = value as PostMediaEntity
                AppUtils.wrap(
                    toMedia(entity)
                )
            }
        }
    }

    companion object {
        val POST_MEDIA = MediaMapper(0)
        val MEDIA_ENTITY = MediaMapper(1)
    }
}
