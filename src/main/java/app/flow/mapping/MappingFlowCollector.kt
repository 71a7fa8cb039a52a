/*
 * Adapts one upstream flow to a downstream FlowCollector by converting each value according to an
 * integer kind fixed at construction. MappingFlowCollector is itself a FlowCollector, so an
 * upstream collect call pushes values into its emit, which casts the value to the type that kind
 * expects, converts it, and suspends on the wrapped collector's emit. Conversions take three
 * shapes: whole-list maps of database entities into domain or UI models, lazy per-item maps of
 * PagingData, and filters that forward only some values unchanged. The kind must match the flow's
 * element type, since every branch starts with a cast.
 */
package app.flow.mapping

import androidx.paging.PagingData
import androidx.paging.map
import app.stories6.FeedStoryUserUiItem
import app.flips.items.FlipUiItem
import app.chat.photo.PhotoContentItem
import app.direct.mapping.MessageMapper
import app.direct.mapping.favoritePostWithMediaToFlips
import app.direct.mapping.favoritePostWithMediaToPost
import app.direct.mapping.postWithMediaToFlips
import app.direct.mapping.toFlips
import app.direct.mapping.toFlipsFromLocalUuid
import app.direct.mapping.toMedia
import app.direct.mapping.toPost
import app.direct.mapping.toStory
import com.torribex.live.data.database.entities.direct.DialogEntity
import com.torribex.live.data.database.entities.direct.MessageWithMedia
import com.torribex.live.data.database.entities.flips.FlipsEntity
import com.torribex.live.data.database.entities.flips.FlipsEntityWithLocalUuid
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia
import com.torribex.live.data.database.entities.recommendations.RecommendationEntity
import com.torribex.live.data.database.entities.stories.EvvoDorWithStories
import com.torribex.live.data.database.entities.stories.EvvoDorWithStory
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.RecommendationItem
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.direct.Dialog
import com.torribex.live.domain.models.stories.FeedStory
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import app.connectivity.AvailabilityState
import app.repository.PostMediaFavoriteMapper
import app.repository.PostMediaMapper
import app.repository.VisualMediaCheckContinuation
import app.settings.actions.MapBlockedUser
import app.mappers.toFeedStories
import app.mappers.toStory24h
import kotlinx.coroutines.flow.FlowCollector
import com.torribex.live.domain.models.BlockedUser
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations
import com.torribex.live.data.database.entities.stories.Story24hWithRelations

/**
 * Forwards each upstream value to collector after the conversion selected by mappingType. Every
 * branch emits at most once per incoming value, and each value is forwarded before emit returns,
 * so upstream order is kept.
 * Kinds 0, 1, 4, 13 and every other unlisted kind map PagingData through lambdas that exist nowhere
 * in the project: they stand in PagingLambdaFlowCollector, and here they emit nothing.
 */
class MappingFlowCollector(
    val collector: FlowCollector<Any?>,
    val mappingType: Int
) : FlowCollector<Any?> {
    /**
     * Runs on the upstream's coroutine; because each branch suspends on collector.emit, the
     * upstream cannot produce its next value until the downstream has taken this one.
     */
    override suspend fun emit(value: Any?) {
        // A value of the wrong kind fails at the first cast with ClassCastException; casts to
        // generic types such as List<DialogEntity> check only the outer class, so a mismatched
        // element type fails later, inside the mapping lambda.
        when (mappingType) {
            2 -> {
                val pagedData = value as PagingData<Any>
                // PagingData.map converts nothing now: it returns a new PagingData whose items go
                // through MapBlockedUser as each page is loaded, so an item that is not a
                // BlockedUser fails only then.
                collector.emit(pagedData.map { (it as BlockedUser).MapBlockedUser() })
            }
            3 -> {
                val wrapper = value as DataWrapper<*>
                val info = wrapper.data as ProfileInfo?
                val isPrivate = info?.isPrivate
                // The is Any check is a non-null test, so false is still forwarded. For example, a
                // ProfileInfo with isPrivate = false emits false, while a DataWrapper whose data
                // is null emits nothing.
                if (isPrivate is Any) {
                    collector.emit(isPrivate)
                }
            }
            5 -> {
                val list = value as List<DialogEntity>
                // Field-by-field copy from the database entity to the domain Dialog; the output
                // keeps the input's size and order, and an empty list emits an empty list.
                collector.emit(list.map { entity ->
                    Dialog(
                        userUuid = entity.userUuid,
                        dialogUuid = entity.dialogUuid,
                        dialogName = entity.dialogName,
                        dialogAvatar = entity.dialogAvatar,
                        lastMessageUuid = entity.lastMessageUuid,
                        timestamp = entity.timestamp,
                        text = entity.text,
                        mediaSize = entity.mediaSize,
                        hasStory = entity.hasStory,
                        hasPost = entity.hasPost,
                        isAudioMessage = entity.isAudioMessage,
                        isSticker = entity.isSticker,
                        isApply = entity.isApply,
                        isUnread = entity.isUnread
                    )
                })
            }
            6 -> {
                val list = value as List<MessageWithMedia>
                // toMessage is a member extension of MessageMapper, so it is reachable only inside
                // the with scope that makes MessageMapper the receiver.
                collector.emit(list.map { with(MessageMapper) { it.toMessage() } })
            }
            7 -> {
                val pagedData = value as PagingData<Any>
                // The VisualMediaCheckContinuation instance is cast to a suspending function and
                // used as the per-item transform, so it runs once per item as pages load, not
                // during this emit.
                collector.emit(pagedData.map(VisualMediaCheckContinuation(2, null) as suspend (Any) -> Any))
            }
            8 -> {
                val pagedData = value as PagingData<Any>
                // Same lazy per-item pattern as kind 7, with PostMediaFavoriteMapper as the
                // transform.
                collector.emit(pagedData.map(PostMediaFavoriteMapper(2, null) as suspend (Any) -> Any))
            }
            9 -> {
                val list = value as List<FavoritePostWithMedia>
                collector.emit(list.map { entity ->
                    when (PublicationType.fromBackentType(entity.favoritesPostEntity.type)) {
                        PublicationType.POST -> favoritePostWithMediaToPost(entity)
                        PublicationType.FLIPS -> favoritePostWithMediaToFlips(entity)
                    }
                })
            }
            10 -> {
                val single = value as FlipsEntity
                // A single entity rather than a list is converted here; kind 11 takes the same
                // path.
                collector.emit(toFlips(single))
            }
            11 -> {
                val single = value as FlipsEntity
                collector.emit(toFlips(single))
            }
            12 -> {
                val pagedData = value as PagingData<Any>
                // Same lazy per-item pattern as kind 7, with PostMediaMapper as the transform.
                collector.emit(pagedData.map(PostMediaMapper(2, null) as suspend (Any) -> Any))
            }
            14 -> {
                val list = value as List<PostWithMedia>
                collector.emit(list.map { entity ->
                    when (PublicationType.fromBackentType(entity.postEntity.type)) {
                        PublicationType.POST -> toPost(entity)
                        PublicationType.FLIPS -> postWithMediaToFlips(entity)
                    }
                })
            }
            15 -> {
                val list = value as List<PostWithMedia>
                collector.emit(list.map { entity ->
                    when (PublicationType.fromBackentType(entity.postEntity.type)) {
                        PublicationType.POST -> toPost(entity)
                        PublicationType.FLIPS -> postWithMediaToFlips(entity)
                    }
                })
            }
            16 -> {
                val list = value as List<FlipsEntity>
                // One Flips per entity, with order kept.
                collector.emit(list.map { toFlips(it) })
            }
            17 -> {
                val state = value as AvailabilityState
                // Only Available passes through; any other state is dropped, so the downstream
                // sees a value only for upstream values equal to Available, once for each. Kind 18
                // behaves the same.
                if (state == AvailabilityState.Available) {
                    collector.emit(state)
                }
            }
            18 -> {
                val state = value as AvailabilityState
                if (state == AvailabilityState.Available) {
                    collector.emit(state)
                }
            }
            19 -> {
                val list = value as List<FlipsEntityWithLocalUuid>
                // toFlipsFromLocalUuid takes the entity paired with a local uuid rather than a
                // bare FlipsEntity.
                collector.emit(list.map { toFlipsFromLocalUuid(it) })
            }
            20 -> {
                val list = value as List<RecommendationEntity>
                // Each entity's type string picks the RecommendationItem subclass, and all three
                // receive the same seven fields. An entity with any other type, such as "video",
                // throws IllegalStateException out of emit, so that whole list is lost and the
                // exception reaches the upstream collect.
                collector.emit(list.map { entity ->
                    when (entity.type) {
                        "post" -> RecommendationItem.PostItem(
                            id = entity.id,
                            uuid = entity.uuid,
                            mediaUuid = entity.mediaUuid,
                            multipleMedia = entity.multipleMedia,
                            mediaType = MediaType.convert(entity.mediaType),
                            urlPath = entity.urlPath,
                            preview = entity.preview
                        )
                        "flips" -> RecommendationItem.FlipsItem(
                            id = entity.id,
                            uuid = entity.uuid,
                            mediaUuid = entity.mediaUuid,
                            multipleMedia = entity.multipleMedia,
                            mediaType = MediaType.convert(entity.mediaType),
                            urlPath = entity.urlPath,
                            preview = entity.preview
                        )
                        "story" -> RecommendationItem.StoryItem(
                            id = entity.id,
                            uuid = entity.uuid,
                            mediaUuid = entity.mediaUuid,
                            multipleMedia = entity.multipleMedia,
                            mediaType = MediaType.convert(entity.mediaType),
                            urlPath = entity.urlPath,
                            preview = entity.preview
                        )
                        else -> throw IllegalStateException("unknown recommendation type ${entity.type}")
                    }
                })
            }
            21 -> {
                val list = value as List<EvvoDorWithStory>
                // Each EvvoDorWithStory becomes a Story holding exactly one media item. A null
                // avatar or preview becomes an empty string rather than null.
                collector.emit(list.map { entity ->
                    Story(
                        uuid = entity.evvoDor.uuid,
                        userUUID = entity.evvoDor.userUUID,
                        timestamp = entity.evvoDor.timestamp,
                        login = entity.evvoDor.login,
                        avatar = entity.evvoDor.avatar ?: "",
                        preview = entity.evvoDor.preview ?: "",
                        isSeen = entity.evvoDor.isSeen,
                        media = listOf(entity.story.toMedia()),
                        isApply = entity.evvoDor.isApply,
                        lastModified = entity.evvoDor.lastModified
                    )
                })
            }
            22 -> {
                val list = value as List<FeedStoryEntityWithRelations>
                // toFeedStories receives the entire list at once, so its output is whatever that
                // extension builds from the list as a whole rather than a per-element map. Kind 23
                // takes the same path.
                collector.emit(list.toFeedStories())
            }
            23 -> {
                val list = value as List<FeedStoryEntityWithRelations>
                collector.emit(list.toFeedStories())
            }
            24 -> {
                val list = value as List<Story24hWithRelations>
                // Like kind 22, the whole list goes to a single extension, here toStory24h.
                collector.emit(list.toStory24h())
            }
            25 -> {
                val list = value as List<EvvoDorWithStories>
                // Unlike kind 21, each entity carries its stories together, and toStory converts
                // each entity as a whole.
                collector.emit(list.map { it.toStory() })
            }
            26 -> {
                val list = value as List<PhotoContent>
                // Kinds 26 to 28 wrap each domain item in its UI item one to one, so the
                // downstream receives a list of the same length and order.
                collector.emit(list.map { PhotoContentItem(it) })
            }
            27 -> {
                val list = value as List<FeedStory>
                collector.emit(list.map { FeedStoryUserUiItem(it) })
            }
            28 -> {
                val list = value as List<Flips>
                collector.emit(list.map { FlipUiItem(it) })
            }
        }
    }
}
