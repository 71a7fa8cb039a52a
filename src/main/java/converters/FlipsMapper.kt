/*
 * Converts a publication read together with its media rows into the flips table's entity. The
 * single map function reads the columns from postEntity and one media row, then returns a newly
 * built FlipsEntity with a nested FlipsMediaEntity. The object holds no state, so calls are
 * independent of each other.
 */
package converters

import com.torribex.live.data.database.entities.flips.FlipsEntity
import com.torribex.live.data.database.entities.flips.FlipsMediaEntity
import com.torribex.live.data.database.entities.posts.PostWithMedia

/**
 * A flips-type publication stored as a flip: the publication's columns and its first media row
 * (a flip holds one media item).
 */
object FlipsMapper {

    fun map(post: PostWithMedia): FlipsEntity {
        val entity = post.postEntity
        // first() throws NoSuchElementException on an empty media list, so a post without media
        // cannot be mapped. With three media rows, rows two and three are dropped.
        val media = post.media.first()
        // Columns keep their names except two: isHideComments is written to isCommentsHiden here,
        // and the media row's uuid becomes mediaUuid below.
        return FlipsEntity(
            uuid = entity.uuid,
            userUUID = entity.userUUID,
            timestamp = entity.timestamp,
            text = entity.text,
            tags = entity.tags,
            login = entity.login,
            userAvatar = entity.userAvatar,
            likes = entity.likes,
            comments = entity.comments,
            isStorySeen = entity.isStorySeen,
            isLiked = entity.isLiked,
            commentsPreview = entity.commentsPreview,
            likesPreview = entity.likesPreview,
            isCommentsHiden = entity.isHideComments,
            shareCount = entity.shareCount,
            pinned = entity.pinned,
            isApply = entity.isApply,
            type = entity.type,
            viewsCount = entity.viewsCount,
            isSubscribed = entity.isSubscribed,
            isFavorite = entity.isFavorite,
            media = FlipsMediaEntity(
                mediaUuid = media.uuid,
                mediaType = media.mediaType,
                urlPath = media.urlPath,
                preview = media.preview,
                isSeen = media.isSeen,
                originalFilepath = media.originalFilepath,
                humanTags = media.humanTags,
                links = media.links,
                size = media.size,
                totalDuration = media.totalDuration,
                width = media.width,
                height = media.height
            )
        )
    }
}
