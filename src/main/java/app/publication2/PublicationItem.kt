/*
 * Wraps a Publication as a list item whose read-only fields are copied once at construction, so
 * diffing compares snapshots. isSame matches items by uuid, isSameContent falls back to equals,
 * and getKey reports the first changed field as a payload carrying the other item's value. The
 * first audio media, if any, feeds the MediaItem getters, while all other media stay in
 * mediaWithoutAudio. Subclasses can extend getKey, equals and hashCode by calling these first.
 */
package app.publication2

import kotlinx.coroutines.flow.MutableStateFlow
import app.adapters.DiffComparable
import app.chat.audio2.AudioPlayerState
import app.chat.audio2.MediaItem
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.Publication

abstract class PublicationItem(publication: Publication) : StoryItemCallback, MediaItem {

    val uuid = publication.uuid

    val userUuid = publication.userUUID
    val timestamp = publication.timestamp
    val text = publication.text
    val tags = publication.tags

    val login = publication.login
    val avatar = publication.avatar

    val likes = publication.likes
    val comments = publication.comments

    val storyViewStatus = publication.storyVeiwState
    /**
     * A new ArrayList of every media entry whose type is not Audio, in source order, so comparing
     * this list ignores audio.
     */
    val mediaWithoutAudio = ArrayList(publication.media.filterNot { it.mediaType == MediaType.Audio })

    val liked = publication.isLiked
    val commentsPreview = publication.commentsPreview
    val likesPreview = publication.likesPreview
    @JvmField val commentsHidden = publication.isCommentsHiden
    val shareCount = publication.shareCount
    @JvmField val pinned = publication.pinned
    val applied = publication.isApply
    val viewsCount = publication.viewsCount
    val favorite = publication.isFavorite
    val links = publication.links

    /**
     * Only the first Audio entry counts; with none, the URL is null and the duration below falls
     * back to 0.
     */
    val audioUrlPath = publication.media.find { it.mediaType == MediaType.Audio }?.urlPath
    private val audioDuration = publication.media.find { it.mediaType == MediaType.Audio }?.totalDuration ?: 0L

    init {
        MutableStateFlow(AudioPlayerState(false, 0f, audioDuration, false, null))
    }

    /**
     * Recomputed on each access: the first Video entry among the non-audio media, or null when
     * there is none.
     */
    val videoMedia: Media? get() = mediaWithoutAudio.find { it.mediaType == MediaType.Video }
    /**
     * The MediaItem identity is the publication uuid, the same key isSame uses.
     */
    final override fun getItemId(): String = uuid
    final override fun getDuration(): Long = audioDuration
    final override fun getUrl(): String? = audioUrlPath

    // Payload for the first of these fields that differs, or null if none does.
    override fun getKey(dumped: Any?): Any? {
        // Anything that is not a PublicationItem, including null, yields no payload.
        if (dumped !is PublicationItem) return null
        // Order sets priority: if liked and text both differ, only LikePayload(dumped.liked) comes
        // back. Fields not listed here, such as likes, login or avatar, never produce a payload
        // even when equals reports a difference.
        return when {
            liked != dumped.liked -> LikePayload(dumped.liked)
            commentsHidden != dumped.commentsHidden -> CommentsHiddenPayload(dumped.commentsHidden)
            shareCount != dumped.shareCount -> SharesPayload(dumped.shareCount)
            comments != dumped.comments -> CommentsCountPayload(dumped.comments)
            storyViewStatus != dumped.storyViewStatus -> SeenPayload(dumped.storyViewStatus)
            tags != dumped.tags -> TagsPayload(dumped.tags)
            text != dumped.text -> TextPayload(dumped.text)
            viewsCount != dumped.viewsCount -> ViewsPayload(dumped.viewsCount)
            favorite != dumped.favorite -> FavoritePayload(dumped.favorite)
            else -> null
        }
    }

    final override fun isSame(item: DiffComparable): Boolean =
        item is PublicationItem && item.uuid == this.uuid

    /**
     * Relies on equals, so content counts as unchanged whenever all the fields equals compares
     * match.
     */
    final override fun isSameContent(item: DiffComparable): Boolean =
        item is PublicationItem && item == this

    /**
     * Compares every snapshot field except likesPreview, viewsCount and the audio duration; two
     * items that differ only in viewsCount are equal, though getKey would still return a
     * ViewsPayload between them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublicationItem) return false
        if (uuid != other.uuid) return false
        if (userUuid != other.userUuid) return false
        if (timestamp != other.timestamp) return false
        if (text != other.text) return false
        if (tags != other.tags) return false
        if (login != other.login) return false
        if (avatar != other.avatar) return false
        if (likes != other.likes) return false
        if (comments != other.comments) return false
        if (storyViewStatus != other.storyViewStatus) return false
        if (mediaWithoutAudio != other.mediaWithoutAudio) return false
        if (liked != other.liked) return false
        if (commentsPreview != other.commentsPreview) return false
        if (commentsHidden != other.commentsHidden) return false
        if (shareCount != other.shareCount) return false
        if (pinned != other.pinned) return false
        if (applied != other.applied) return false
        if (audioUrlPath != other.audioUrlPath) return false
        if (links != other.links) return false
        return favorite == other.favorite
    }

    /**
     * Uses exactly the fields equals compares, so equal items get equal hashes; a field added to
     * one must be added to the other. The Int counters are folded in directly and a null audio URL
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + userUuid.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + login.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + likes
        result = 31 * result + comments
        result = 31 * result + storyViewStatus.hashCode()
        result = 31 * result + mediaWithoutAudio.hashCode()
        result = 31 * result + liked.hashCode()
        result = 31 * result + commentsPreview.hashCode()
        result = 31 * result + commentsHidden.hashCode()
        result = 31 * result + shareCount
        result = 31 * result + pinned.hashCode()
        result = 31 * result + applied.hashCode()
        result = 31 * result + (audioUrlPath?.hashCode() ?: 0)
        result = 31 * result + favorite.hashCode()
        return 31 * result + links.hashCode()
    }
}
