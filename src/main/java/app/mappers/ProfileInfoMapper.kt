/*
 * Moves a profile between three shapes: the server's ProfileInfoData, the domain ProfileInfo and
 * the database UserEntity. map turns the server form into ProfileInfo. toUserEntity and
 * toProfileInfo form a round trip for caching: they store the two string lists as JSON arrays and
 * the story view status as its enum constant name, which the reverse step parses back.
 */
package app.mappers

import com.torribex.live.data.database.entities.posts.UserEntity
import com.torribex.live.data.models.responses.ProfileInfoData
import com.torribex.live.domain.models.StoryViewStatus
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import com.torribex.live.domain.models.ProfileInfo
import mappers.toStoryViewStatus

/**
 * None of the conversions keeps state; the default Json instance does all list encoding and
 * decoding.
 */
object ProfileInfoMapper {

    /**
     * Missing links and publications become empty lists; role is not kept.
     */
    fun map(data: ProfileInfoData) = ProfileInfo(
        uuid = data.uuid,
        avatar = data.avatar,
        login = data.login,
        name = data.name,
        surname = data.surname,
        description = data.description,
        links = data.links ?: emptyList(),
        postsNumber = data.postsNumber,
        subscribersNumber = data.subscribersNumber,
        subscriptionsNumber = data.subscriptionsNumber,
        subscriptionTimestamp = data.subscriptionTimestamp,
        publications = data.publications ?: emptyList(),
        isPrivate = data.isPrivate,
        isApply = data.isApply,
        block = data.block,
        isSubsReq = data.isSubsReq,
        storyViewStatus = toStoryViewStatus(data.isStorySeen)
    )

    /**
     * The lists use the JSON list-of-strings serializer so toProfileInfo can decode the same
     * columns. For example, links [a, b] is stored as the text ["a","b"], and an empty list as [].
     */
    fun toUserEntity(info: ProfileInfo): UserEntity {
        return UserEntity(
            uuid = info.uuid,
            avatar = info.avatar,
            login = info.login,
            name = info.name,
            surname = info.surname,
            description = info.description,
            links = Json.encodeToString(ListSerializer(String.serializer()), info.links),
            postsNumber = info.postsNumber,
            subscribersNumber = info.subscribersNumber,
            subscriptionsNumber = info.subscriptionsNumber,
            subscriptionTimestamp = info.subscriptionTimestamp,
            publications = Json.encodeToString(
                ListSerializer(String.serializer()),
                info.publications
            ),
            isPrivate = info.isPrivate,
            isApply = info.isApply,
            block = info.block,
            isSubsReq = info.isSubsReq,
            storyViewStatus = info.storyViewStatus.name
        )
    }

    /**
     * This throws if a stored list column is not a JSON array of strings, or if the stored status
     * is not a StoryViewStatus constant name. Entities written by toUserEntity satisfy both
     * conditions.
     */
    fun toProfileInfo(entity: UserEntity): ProfileInfo {
        return ProfileInfo(
            uuid = entity.uuid,
            avatar = entity.avatar,
            login = entity.login,
            name = entity.name,
            surname = entity.surname,
            description = entity.description,
            links = Json.decodeFromString(
                ListSerializer(String.serializer()),
                entity.links
            ) as List<String>,
            postsNumber = entity.postsNumber,
            subscribersNumber = entity.subscribersNumber,
            subscriptionsNumber = entity.subscriptionsNumber,
            subscriptionTimestamp = entity.subscriptionTimestamp,
            publications = Json.decodeFromString(
                ListSerializer(String.serializer()),
                entity.publications
            ) as List<String>,
            isPrivate = entity.isPrivate,
            isApply = entity.isApply,
            block = entity.block,
            isSubsReq = entity.isSubsReq,
            storyViewStatus = StoryViewStatus.valueOf(entity.storyViewStatus)
        )
    }
}
