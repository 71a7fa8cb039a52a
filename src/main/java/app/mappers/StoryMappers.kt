/*
 * Converts story data in both directions: network responses become database entity pairs for the
 * 24-hour and feed story tables, and stored pairs are rebuilt into domain Story and FeedStory
 * objects. Each media item yields one pair: a per-user row plus a StoryEntity row, with tags and
 * links stored as JSON text. Ordering rests on two numbers. The index is the position of the item
 * or user block, and the offset is the item's position within its user's media, which the read
 * side uses to sort again after grouping by user. Many null optional fields fall back to empty
 * strings, zero or empty lists.
 */
package app.mappers

import app.direct.mapping.toMedia
import com.torribex.live.data.database.entities.stories.FeedStoryEntity
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations
import com.torribex.live.data.database.entities.stories.Story24hEntity
import com.torribex.live.data.database.entities.stories.Story24hWithRelations
import com.torribex.live.data.database.entities.stories.StoryEntity
import com.torribex.live.data.models.responses.HumanTagData
import com.torribex.live.data.models.responses.MediaData
import com.torribex.live.data.models.responses.StoryData
import com.torribex.live.data.models.responses.story.UserStoriesData
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.stories.FeedStory
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Builds one pair per media item in the response's order, with index set to the item's position,
 * so three items get indexes 0, 1 and 2. The user's login, avatar and isApply are repeated on
 * every row. A null size becomes 0L and a null preview or avatar becomes an empty string.
 * humanTags and links are written as JSON text through kotlinx.serialization.
 */
internal fun UserStoriesData.toStory24hWithRelations(): java.util.ArrayList<Story24hWithRelations> = media.mapIndexedTo(ArrayList(media.size)) { index, data ->
    Story24hWithRelations(
        Story24hEntity(
            userUuid = userUUID,
            mediaUuid = data.uuid,
            storyUuid = data.storyUUID,
            index = index,
            login = login,
            avatar = avatar.orEmpty(),
            isSeen = data.isSeen,
            isApply = isApply
        ),
        StoryEntity(
            uuid = data.uuid,
            userUUID = userUUID,
            mediaType = data.mediaType,
            urlPath = data.urlPath,
            preview = data.preview.orEmpty(),
            timestamp = data.timestamp,
            size = data.size?.toLong() ?: 0L,
            totalDuration = data.totalDuration,
            isSeen = data.isSeen,
            originalFilepath = data.originalFilepath,
            humanTags = Json.encodeToString(data.humanTags),
            links = Json.encodeToString(data.links),
            evvoDorUuid = data.storyUUID,
            viewsCount = data.viewsCount
        )
    )
}

/**
 * Every row gets index equal to updatedOrRelatedOffset, which places this user's block in the
 * feed, while offset is filled in afterwards with the item's running position.
 */
internal fun UserStoriesData.toFeedStoryEntities(updatedOrRelatedOffset: Int): ArrayList<FeedStoryEntityWithRelations> {

    val allMediaOfUser = this.media.map { mediaData ->
        FeedStoryEntityWithRelations(
            FeedStoryEntity(
                userUuid = this.userUUID,
                mediaUuid = mediaData.uuid,
                storyUuid = mediaData.storyUUID,
                login = this.login,
                avatar = this.avatar.orEmpty(),
                isApply = this.isApply,
                offset = 0, // будет проставлено ниже
                index = updatedOrRelatedOffset
            ),
            StoryEntity(
                uuid = mediaData.uuid,
                userUUID = this.userUUID,
                mediaType = mediaData.mediaType,
                urlPath = mediaData.urlPath,
                preview = mediaData.preview.orEmpty(),
                timestamp = mediaData.timestamp,
                size = mediaData.size?.toLong() ?: 0L,
                totalDuration = mediaData.totalDuration,
                isSeen = mediaData.isSeen,
                originalFilepath = mediaData.originalFilepath,
                humanTags = Json.encodeToString(mediaData.humanTags),
                links = Json.encodeToString(mediaData.links),
                evvoDorUuid = mediaData.storyUUID,
                viewsCount = mediaData.viewsCount
            )
        )
    }

    // All rows carry this.userUUID, so grouping yields one group. Because groupBy keeps first-seen
    // order, offsets follow the media order: three items become offsets 0, 1 and 2.
    val userMediaLists = allMediaOfUser.groupBy { it.feedStoryEntity.userUuid }

    // ВАЖНО: offset считаем по глобальному индексу всех элементов
    var globalIndex = 0
    val result = ArrayList<FeedStoryEntityWithRelations>()

    for ((_, userMediaList) in userMediaLists) {
        // globalIndex is read before it is incremented, so the first item gets 0. copy changes
        // only the offset and keeps the StoryEntity as it is.
        val updatedList = userMediaList.map { mediaEntity ->
            val updatedEntity = mediaEntity.copy(
                feedStoryEntity = mediaEntity.feedStoryEntity.copy(offset = globalIndex)
            )
            globalIndex++
            updatedEntity
        }
        result += updatedList
    }

    return result
}

/**
 * Returns null for an empty list. Otherwise the user fields come from the first row, and isSeen is
 * true only when every story row is seen. Each StoryEntity becomes a Media through the imported
 * toMedia, in list order. The story-level uuid, timestamp and preview are not read from the rows.
 */
internal fun List<Story24hWithRelations>.toStory24h(): Story? {
    val firstStory = firstOrNull()?.story24hEntity

    return firstStory?.let {
        Story(
            uuid = "",
            userUUID = firstStory.userUuid,
            timestamp = 0,
            login = firstStory.login,
            avatar = firstStory.avatar,
            preview = "",
            isSeen = this.all { it.story.isSeen },
            media = this.map { it.story.toMedia() },
            isApply = firstStory.isApply
        )
    }
}

internal fun List<FeedStoryEntityWithRelations>.toFeedStories(): List<FeedStory> {
    // Feed position (index) of each user, used to order the users
    val offsets = this.associateTo(HashMap<String, Int>()) {
        // Later entries overwrite earlier ones. Every entry of a user carries the same index, so
        // the entry listed last gives the same rank as any other.
        it.feedStoryEntity.userUuid to it.feedStoryEntity.index
    }
    // Grouping into a HashMap loses the input order, so users are sorted afterwards by their
    // index. For example, user A with index 1 and user B with index 0 come out as B, then A. Each
    // user's media is sorted by offset, and login, avatar and isApply come from that user's first
    // row.
    return this.groupByTo(HashMap<String, MutableList<FeedStoryEntityWithRelations>>()) { it.feedStoryEntity.userUuid }
        .map { (id, media) ->
            FeedStory(
                userUuid = id,
                login = media.first().feedStoryEntity.login,
                avatar = media.first().feedStoryEntity.avatar,
                isApply = media.first().feedStoryEntity.isApply,
                isSeen = media.all { it.story.isSeen },
                media = media
                    .sortedBy { it.feedStoryEntity.offset }
                    .map { it.story.toMedia() }
            )
        }
        .sortedWith(compareBy { offsets[it.userUuid] })
}

/**
 * Copies every field one to one, with no defaults or conversions.
 */
internal fun HumanTagData.toHumanTag(): HumanTag = HumanTag(
    uuid = uuid,
    login = login,
    avatar = avatar,
    x = x,
    y = y,
    z = z,
    angle = angle,
    w = w,
    h = h
)

/**
 * A null avatar or preview becomes an empty string and a null media list becomes an empty list.
 * Each media item receives this story's uuid as its ownerUuid.
 */
internal fun StoryData.toStory(): Story = Story(
    uuid = uuid,
    userUUID = userUUID,
    timestamp = timestamp,
    login = login,
    avatar = avatar.orEmpty(),
    preview = preview.orEmpty(),
    isSeen = isSeen,
    media = media.orEmpty().map { it.toMedia(uuid) },
    isApply = isApply
)

/**
 * Null urlPath and preview become empty strings, a null size becomes 0L, a null isSeen becomes
 * false, and null tag or link lists become empty lists. originalFilepath, width, height,
 * totalDuration and viewsCount pass through unchanged. The type code goes through
 * MediaType.convert.
 */
internal fun MediaData.toMedia(ownerUuid: String): Media = Media(
    uuid = this.uuid,
    mediaType = MediaType.convert(this.mediaType),
    urlPath = this.urlPath.orEmpty(),
    preview = this.preview.orEmpty(),
    size = this.size?.toLong() ?: 0L,
    timestamp = this.timestamp,
    humanTags = this.humanTags.orEmpty().map { it.toHumanTag() },
    links = this.links.orEmpty().map { it.toValue() },
    isSeen = this.isSeen ?: false,
    originalFilepath = this.originalFilepath,
    width = this.width,
    height = this.height,
    totalDuration = this.totalDuration,
    viewsCount = this.viewsCount,
    ownerUuid = ownerUuid,
)
