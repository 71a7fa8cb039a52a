/*
 * Converts story data between the network, database and domain shapes. toEvvoDorEntity turns one
 * StoryData into an EvvoDorEntity and its StoryEntity rows. toStory turns such a group back into a
 * Story and calls toMedia for each stored row. Tags and links are stored as JSON text in
 * StoryEntity and decoded again in toMedia, so both sides must use the same HumanTagData and
 * LinkData serializers.
 */
package app.direct.mapping

import app.mappers.toHumanTag
import com.torribex.live.data.database.entities.stories.EvvoDorEntity
import com.torribex.live.data.database.entities.stories.EvvoDorWithStories
import com.torribex.live.data.database.entities.stories.StoryEntity
import com.torribex.live.data.models.responses.HumanTagData
import com.torribex.live.data.models.responses.LinkData
import com.torribex.live.data.models.responses.StoryData
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.Story
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * A null media list gives an EvvoDorWithStories with no stories. Null preview, size and isSeen on
 * a media item become "", 0 and false.
 */
fun StoryData.toEvvoDorEntity(): EvvoDorWithStories {
    // lastModified is the device clock at the time of mapping, not a value from StoryData, so
    // mapping the same data twice gives different entities.
    val evvoDor = EvvoDorEntity(
        uuid = uuid,
        userUUID = userUUID,
        timestamp = timestamp,
        login = login,
        avatar = avatar,
        preview = preview,
        isSeen = isSeen,
        isApply = isApply,
        lastModified = System.currentTimeMillis()
    )
    // Each story takes userUUID and evvoDorUuid from the enclosing day, not from the media item.
    // Null tags and links are stored as an encoded empty list, never as JSON null.
    val medias = media?.map { media ->
        StoryEntity(
            uuid = media.uuid,
            userUUID = userUUID,
            mediaType = media.mediaType,
            urlPath = media.urlPath,
            preview = media.preview ?: "",
            timestamp = media.timestamp,
            size = media.size ?: 0L,
            totalDuration = media.totalDuration,
            isSeen = media.isSeen ?: false,
            originalFilepath = media.originalFilepath,
            humanTags = Json.encodeToString(ListSerializer(HumanTagData.serializer()), media.humanTags ?: emptyList()),
            links = Json.encodeToString(ListSerializer(LinkData.serializer()), media.links ?: emptyList()),
            evvoDorUuid = uuid,
            viewsCount = media.viewsCount
        )
    } ?: emptyList()

    return EvvoDorWithStories(evvoDor, medias)
}

/**
 * Tags and links are decoded with a nullable list serializer and orEmpty, so both a stored JSON
 * null and an encoded empty list give an empty list. A null urlPath becomes "". The two positional
 * zeros fill the Media parameters that follow originalFilepath. ownerUuid receives evvoDorUuid,
 * which is the enclosing day's uuid.
 */
fun StoryEntity.toMedia(): Media {
    return Media(
        uuid = uuid,
        mediaType = MediaType.convert(mediaType),
        urlPath = urlPath ?: "",
        preview = preview,
        timestamp = timestamp,
        size = size,
        humanTags = Json.decodeFromString(ListSerializer(HumanTagData.serializer()).nullable, this.humanTags).orEmpty().map { it.toHumanTag() },
        links = Json.decodeFromString(ListSerializer(LinkData.serializer()).nullable, this.links).orEmpty().map { it.toValue() },
        isSeen = isSeen,
        originalFilepath = originalFilepath,
        0,
        0,
        totalDuration = totalDuration,
        viewsCount = viewsCount,
        ownerUuid = evvoDorUuid
    )
}

/**
 * A null avatar or preview becomes "". The media list keeps the order of the stories list as it is
 * given.
 */
fun EvvoDorWithStories.toStory(): Story {
    return Story(
        uuid = evvoDor.uuid,
        userUUID = evvoDor.userUUID,
        timestamp = evvoDor.timestamp,
        login = evvoDor.login,
        avatar = evvoDor.avatar ?: "",
        preview = evvoDor.preview ?: "",
        isSeen = evvoDor.isSeen,
        media = stories.map {
            it.toMedia()
        },
        isApply = evvoDor.isApply,
        lastModified = evvoDor.lastModified
    )
}
