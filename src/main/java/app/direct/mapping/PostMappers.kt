/*
 * Converts social feed content between three layers: network models (FlipsData, PostData), stored
 * entities (flip, post and favorite-post rows with their media rows) and domain models (Flips,
 * Post, Media). On the way in, each nullable list field is encoded with kotlinx.serialization into
 * a JSON string column, and a null list stays null. On the way out, each column is decoded and
 * mapped to domain values, and a null column becomes an empty list. Post and favorite entities
 * keep every media item as a separate row linked to the post, while a flip entity embeds a single
 * media item. The favorite readers always set isFavorite to true.
 */
package app.direct.mapping

import app.mappers.toHumanTag
import mappers.parseTextSettings
import mappers.toStoryViewStatus
import com.torribex.live.data.database.entities.flips.FlipsEntity
import com.torribex.live.data.database.entities.flips.FlipsEntityWithLocalUuid
import com.torribex.live.data.database.entities.flips.FlipsMediaEntity
import com.torribex.live.data.database.entities.posts.PostMediaEntity
import com.torribex.live.data.database.entities.posts.PostWithMedia
import com.torribex.live.data.database.entities.posts.PublicationEntity
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostEntity
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostMediaEntity
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia
import com.torribex.live.data.models.FlipsData
import com.torribex.live.data.models.responses.CommentDataPreview
import com.torribex.live.data.models.responses.HumanTagData
import com.torribex.live.data.models.responses.LikeDataPreview
import com.torribex.live.data.models.responses.LinkData
import com.torribex.live.data.models.responses.PostData
import com.torribex.live.domain.models.Flips
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.Post
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * Each call wraps the entity with a new random UUID, so converting the same flip twice gives two
 * distinct local ids. toFlipsFromLocalUuid later exposes that id as uniqueUuid.
 */
fun toFlipsEntityWithLocalUuid(flipsData: FlipsData

) = FlipsEntityWithLocalUuid(
    UUID.randomUUID().toString(),toFlipsEntity(flipsData)
)
/**
 * Builds one flip row from network data. The tags, comment preview and like preview lists become
 * JSON text or stay null, and the scalar fields are copied as they are.
 */
fun toFlipsEntity(flipsData: FlipsData) = FlipsEntity(
    uuid = flipsData.uuid,
    userUUID = flipsData.userUUID,
    timestamp = flipsData.timestamp,
    text = flipsData.text,
    tags =  flipsData.tags?.let{
       // For example, tags ["a","b"] are stored as the text ["a","b"], while null tags stay null
       // and toFlips reads them back as an empty list.
       Json.encodeToString(ListSerializer(String.serializer()),it)
    },
    login = flipsData.login,
    userAvatar = flipsData.userAvatar,
    likes = flipsData.likes,
    comments = flipsData.comments,
    isStorySeen = flipsData.isStorySeen,
    isLiked = flipsData.isLiked,
    commentsPreview = flipsData.commentsPreview?.let{
        // Each CommentDataPreview is serialized in full, so toFlips can decode the same list with
        // the same serializer.
        Json.encodeToString(ListSerializer(CommentDataPreview.serializer()),it)},
    likesPreview = flipsData.likesPreview?.let{
        Json.encodeToString(ListSerializer(LikeDataPreview.serializer()),it)},
    isCommentsHiden = flipsData.isHideComments,
    shareCount = flipsData.shareCount,
    pinned = flipsData.pinned,
    isApply = flipsData.isApply,
    type = flipsData.type,
    viewsCount = flipsData.viewsCount,
    isSubscribed = flipsData.isSubscribed,
    isFavorite = flipsData.isPreserved,
    // A flip stores only its first media item
    media = (flipsData.media ?: emptyList()).first().let {
        // The embedded item comes from the first media element only. A null or empty media list
        // becomes emptyList(), and its first() throws NoSuchElementException before this
        // constructor runs. A null preview becomes "", a null or false isSeen becomes false, and a
        // null size becomes 0.
        FlipsMediaEntity(
            mediaUuid = it.uuid,
            mediaType = it.mediaType,
            urlPath = it.urlPath,
            preview = it.preview ?: "",
            isSeen = it.isSeen==true,
            originalFilepath = it.originalFilepath,
            humanTags = it.humanTags?.let { JsonHelperFreeTags ->
                Json.encodeToString(ListSerializer(HumanTagData.serializer()), JsonHelperFreeTags) },
            links = it.links?.let { links -> Json.encodeToString(ListSerializer(LinkData.serializer()),
                links) },
            size = it.size?:0,
            totalDuration =  it.totalDuration,
            width = it.width,
            height = it.height
                    )
    })


/**
 * Builds a post row plus one media row per media item. PublicationEntity takes positional
 * arguments, so their order must match its constructor exactly: the literal false sits just before
 * isPreserved, and textSettings is stored as given for parseTextSettings to read later.
 */
fun toPostWithMedia(postData: PostData) = PostWithMedia(
    PublicationEntity(
    postData.uuid,
    postData.userUUID,
    postData.timestamp,
    postData.text,
    postData.tags?.let{
        // Null tags stay null, and a list is stored as a JSON array of strings.
        Json.encodeToString(ListSerializer(String.serializer()),it)
    },
    postData.login,
    postData.userAvatar,
    postData.likes,
    postData.comments,
    postData.isStorySeen,
    postData.isLiked,
    postData.commentsPreview?.let{
        // Preview lists are stored as JSON arrays so that toPost and postWithMediaToFlips can
        // decode them with the same serializers.
        Json.encodeToString(ListSerializer(CommentDataPreview.serializer()),it)
    },
    postData.likesPreview?.let{
        Json.encodeToString(ListSerializer(LikeDataPreview.serializer()),it)
    },
    postData.isHideComments,
    postData.shareCount,
    postData.pinned,
    postData.isApply,
    postData.type,
    postData.viewsCount,
    postData.isSubscribed,
    false,
    postData.isPreserved,
    postData.textSettings
), (postData.media ?: emptyList()).map { mediaData -> PostMediaEntity(
    uuid = mediaData.uuid,
    mediaType = mediaData.mediaType,
    urlPath = mediaData.urlPath,
    preview = mediaData.preview ?: "",
    originalFilepath = mediaData.originalFilepath,
    isSeen = mediaData.isSeen==true,
    userUUID = postData.userUUID,
    timestamp = postData.timestamp,
    postUuid = postData.uuid,
    width = mediaData.width,
    height = mediaData.height,
    size = mediaData.size?:0,
    totalDuration = mediaData.totalDuration,
    humanTags = mediaData.humanTags?.let{
        // Human tags and links on each media item use the same rule: null stays null, and a list
        // becomes JSON text.
        Json.encodeToString(ListSerializer(HumanTagData.serializer()),it)
    },
    links = mediaData.links?.let{
        Json.encodeToString(ListSerializer(LinkData.serializer()),it)
    }
) })

/**
 * Mirrors toPostWithMedia for the favorites tables, but the favorite row ends at isSubscribed. No
 * false flag, isPreserved or textSettings is stored, so the favorite readers cannot recover links
 * or user tags.
 */
fun toFavoritePostWithMedia(postData: PostData) = FavoritePostWithMedia(
    FavoritePostEntity(
        postData.uuid,
        postData.userUUID,
        postData.timestamp,
        postData.text,
        postData.tags?.let{
            // This uses the same tag encoding as the post row, so favoritePostWithMediaToFlips
            // decodes it the same way.
            Json.encodeToString(ListSerializer(String.serializer()),it)
        },
        postData.login,
        postData.userAvatar,
        postData.likes,
        postData.comments,
        postData.isStorySeen,
        postData.isLiked,
        postData.commentsPreview?.let{
            Json.encodeToString(ListSerializer(CommentDataPreview.serializer()),it)
        },
        postData.likesPreview?.let{
            Json.encodeToString(ListSerializer(LikeDataPreview.serializer()),it)
        },
        postData.isHideComments,
        postData.shareCount,
        postData.pinned,
        postData.isApply,
        postData.type,
        postData.viewsCount,
        postData.isSubscribed
    ), (postData.media ?: emptyList()).map { mediaData -> FavoritePostMediaEntity(
        uuid = mediaData.uuid,
        mediaType = mediaData.mediaType,
        urlPath = mediaData.urlPath,
        preview = mediaData.preview ?: "",
        originalFilepath = mediaData.originalFilepath,
        isSeen = mediaData.isSeen==true,
        userUUID = postData.userUUID,
        timestamp = postData.timestamp,
        postUuid = postData.uuid,
        width = mediaData.width,
        height = mediaData.height,
        size = mediaData.size?:0,
        totalDuration = mediaData.totalDuration,
        humanTags = mediaData.humanTags?.let{
            Json.encodeToString(ListSerializer(HumanTagData.serializer()),it)
        },
        links = mediaData.links?.let{
            Json.encodeToString(ListSerializer(LinkData.serializer()),it)
        }
    ) })

/**
 * Builds a Flips from a stored flip. uniqueUuid equals the server uuid, and media always holds
 * exactly one item built from the embedded media. Links and postUserTags are always empty, because
 * a flip row stores no text settings.
 */
fun toFlips(it: FlipsEntity) = Flips(
    uniqueUuid = it.uuid,
    uuid = it.uuid,
    userUUID = it.userUUID,
    timestamp = it.timestamp,
    text = it.text,
    tags = it.tags?.let{
       // decodeFromString throws on malformed JSON text. Only a null column falls back to an empty
       // list.
       Json.decodeFromString(ListSerializer(String.serializer()),it)
    }?: emptyList(),
    login =  it.login,
    avatar = it.userAvatar ?: "",
    likes = it.likes,
    comments = it.comments,
    storyVeiwState = toStoryViewStatus(it.isStorySeen),
    media = listOf(
        it.media.let { mediaData -> Media(
            uuid = mediaData.mediaUuid,
            mediaType = MediaType.convert(mediaData.mediaType),
            urlPath = mediaData.urlPath ?: "",
            preview = mediaData.preview,
            size = mediaData.size,
            isSeen = mediaData.isSeen,
            originalFilepath = mediaData.originalFilepath,
            humanTags = mediaData.humanTags?.let{
                // Each stored HumanTagData is turned into a domain tag through toHumanTag, and a
                // null column gives an empty list.
                it.let{ Json.decodeFromString(ListSerializer(HumanTagData.serializer()),it) }?.map { humanTag -> humanTag.toHumanTag()  }
            }?: emptyList(),
            links =  mediaData.links?.let{
                it.let{ Json.decodeFromString(ListSerializer(LinkData.serializer()),it) }?.map { linkData -> linkData.toValue()  }
            }?: emptyList(),
            totalDuration = mediaData.totalDuration,
            // The media of a flip takes the flip's own timestamp
            timestamp =it.timestamp,
            width = mediaData.width,
            height = mediaData.height,
            ownerUuid = "",
            viewsCount = 0
        )
        }),
    isLiked = it.isLiked,
    commentsPreview = it.commentsPreview?.let{
        // Comment previews are decoded with the same serializer used when writing and are then
        // converted with toValue.
        it.let{ Json.decodeFromString(ListSerializer(CommentDataPreview.serializer()),it) }
            ?.map { previewData ->  previewData.toValue()}
    }?: emptyList(),
    likesPreview = it.likesPreview?.let{
        // Like previews follow the same pattern: a null column gives an empty list, and otherwise
        // each entry is converted with toValue.
        it.let{ Json.decodeFromString(ListSerializer(LikeDataPreview.serializer()),it) }
            ?.map { likeData -> likeData.toValue()}
    }?: emptyList(),
    isCommentsHiden = it.isCommentsHiden,
    shareCount = it.shareCount,
    pinned = it.pinned,
    isApply = it.isApply,
    viewsCount = it.viewsCount,
    isFavorite = it.isFavorite,
    links = emptyList(),
    postUserTags = emptyList(),
    isSubscribed = it.isSubscribed
)

/**
 * Replaces only uniqueUuid. For example, a flip with uuid "s1" stored twice under local ids "L1"
 * and "L2" yields two Flips, both with uuid "s1" but with uniqueUuid "L1" and "L2".
 */
fun toFlipsFromLocalUuid(it: FlipsEntityWithLocalUuid

) = toFlips(it.flipsEntity).copy(uniqueUuid = it.localUuid)

fun postWithMediaToFlips(it: PostWithMedia): Flips {
    // The stored textSettings string is parsed once and used for both links and postUserTags. When
    // the parse gives null, both fall back to empty lists.
    val textSettings = parseTextSettings(it.postEntity.textSettings)
    // Presents a post row as a Flips, keeping all of its media items rather than one. isSubscribed
    // is always false here, whatever the row holds.
    return Flips(
        uniqueUuid = it.postEntity.uuid,
        uuid = it.postEntity.uuid,
        userUUID = it.postEntity.userUUID,
        timestamp = it.postEntity.timestamp,
        text = it.postEntity.text,
        tags = it.postEntity.tags?.let {
            it.let{ Json.decodeFromString(ListSerializer(String.serializer()),it) } }
            ?: emptyList(),
        login = it.postEntity.login,
        avatar = it.postEntity.userAvatar ?: "",
        likes = it.postEntity.likes,
        comments = it.postEntity.comments,
        storyVeiwState = toStoryViewStatus(it.postEntity.isStorySeen),
        media = it.media.map {
                // Every media row becomes a Media through toMedia, which sets ownerUuid to the
                // row's postUuid.
                mediaData -> mediaData.toMedia()
        },
        isLiked = it.postEntity.isLiked,
        commentsPreview = it.postEntity.commentsPreview?.let {
            it.let { Json.decodeFromString(ListSerializer(CommentDataPreview.serializer()),it) }
            ?.map { previewData -> previewData.toValue() } }
            ?: emptyList(),
        likesPreview = it.postEntity.likesPreview?.let {
            it.let { Json.decodeFromString(ListSerializer(LikeDataPreview.serializer()), it) }
            ?.map { likeData -> likeData.toValue() }
        }?: emptyList(),
        isCommentsHiden = it.postEntity.isHideComments,
        shareCount = it.postEntity.shareCount,
        pinned = it.postEntity.pinned,
        isApply = it.postEntity.isApply,
        viewsCount = it.postEntity.viewsCount,
        isFavorite = it.postEntity.isFavorite,
        links = textSettings?.links ?: emptyList(),
        postUserTags = textSettings ?.humanTags ?: emptyList(),
        isSubscribed = false
    )
}

/**
 * Presents a favorite post as a Flips. isFavorite is always true because the data comes from the
 * favorites tables. Links and postUserTags are empty because the favorite row keeps no text
 * settings, and isSubscribed is false.
 */
fun favoritePostWithMediaToFlips(it: FavoritePostWithMedia) = Flips(
    uniqueUuid = it.favoritesPostEntity.uuid,
    uuid = it.favoritesPostEntity.uuid,
    userUUID = it.favoritesPostEntity.userUUID,
    timestamp = it.favoritesPostEntity.timestamp,
    text = it.favoritesPostEntity.text,
    tags = it.favoritesPostEntity.tags?.let{
        it.let{ Json.decodeFromString(ListSerializer(String.serializer()),it) }
    }?: emptyList(),
    login =  it.favoritesPostEntity.login,
    avatar = it.favoritesPostEntity.userAvatar ?: "",
    likes = it.favoritesPostEntity.likes,
    comments = it.favoritesPostEntity.comments,
    storyVeiwState = toStoryViewStatus(it.favoritesPostEntity.isStorySeen),
    media = it.media.map {
            // Favorite media rows are converted through toFavoriteMedia, which matches toMedia
            // field for field.
            mediaData -> mediaData.toFavoriteMedia()
    },
    isLiked = it.favoritesPostEntity.isLiked,
    commentsPreview = it.favoritesPostEntity.commentsPreview?.let{
        it.let{ Json.decodeFromString(ListSerializer(CommentDataPreview.serializer()),it) }
            ?.map { previewData ->  previewData.toValue()}
    }?:emptyList(),
    likesPreview = it.favoritesPostEntity.likesPreview?.let{
        it.let{ Json.decodeFromString(ListSerializer(LikeDataPreview.serializer()),it) }
            ?.map { likeData -> likeData.toValue()}
    }?:emptyList(),
    isCommentsHiden = it.favoritesPostEntity.isHideComments,
    shareCount = it.favoritesPostEntity.shareCount,
    pinned = it.favoritesPostEntity.pinned,
    isApply = it.favoritesPostEntity.isApply,
    viewsCount = it.favoritesPostEntity.viewsCount,
    isFavorite = true,
    links = emptyList(),
    postUserTags = emptyList(),
    isSubscribed = false
)

/**
 * Builds the same fields as postWithMediaToFlips, but as a Post, which has no uniqueUuid or
 * isSubscribed. Links and user tags again come from parsing textSettings.
 */
fun toPost(it: PostWithMedia): Post {
    val textSettings = parseTextSettings(it.postEntity.textSettings)
    return  Post(
        uuid = it.postEntity.uuid,
        userUUID = it.postEntity.userUUID,
        timestamp = it.postEntity.timestamp,
        text = it.postEntity.text,
        tags = it.postEntity.tags?.let {
            it.let{ Json.decodeFromString(ListSerializer(String.serializer()),it) } }
            ?: emptyList(),
        login = it.postEntity.login,
        avatar = it.postEntity.userAvatar ?: "",
        likes = it.postEntity.likes,
        comments = it.postEntity.comments,
        storyVeiwState = toStoryViewStatus(it.postEntity.isStorySeen),
        media = it.media.map {
                // Media order follows the order of the PostWithMedia.media list, so the Post shows
                // items in whatever order that list holds.
                mediaData -> mediaData.toMedia()
        },
        isLiked = it.postEntity.isLiked,
        commentsPreview = it.postEntity.commentsPreview?.let {
            it.let { Json.decodeFromString(ListSerializer(CommentDataPreview.serializer()),it) }
            ?.map { previewData -> previewData.toValue() } }
            ?: emptyList(),
        likesPreview = it.postEntity.likesPreview?.let {
            it.let { Json.decodeFromString(ListSerializer(LikeDataPreview.serializer()), it) }
            ?.map { likeData -> likeData.toValue() }
        }?: emptyList(),
        isCommentsHiden = it.postEntity.isHideComments,
        shareCount = it.postEntity.shareCount,
        pinned = it.postEntity.pinned,
        isApply = it.postEntity.isApply,
        viewsCount = it.postEntity.viewsCount,
        isFavorite = it.postEntity.isFavorite,
        links = textSettings?.links ?: emptyList(),
        postUserTags = textSettings ?.humanTags ?: emptyList()
    )
}

/**
 * Favorite counterpart of toPost. It forces isFavorite to true and leaves links and postUserTags
 * empty, because no text settings are stored for favorites.
 */
fun favoritePostWithMediaToPost(it: FavoritePostWithMedia) = Post(
    uuid = it.favoritesPostEntity.uuid,
    userUUID = it.favoritesPostEntity.userUUID,
    timestamp = it.favoritesPostEntity.timestamp,
    text = it.favoritesPostEntity.text,
    tags = it.favoritesPostEntity.tags?.let{
        it.let{ Json.decodeFromString(ListSerializer(String.serializer()),it) }
    }?: emptyList(),
    login =  it.favoritesPostEntity.login,
    avatar = it.favoritesPostEntity.userAvatar ?: "",
    likes = it.favoritesPostEntity.likes,
    comments = it.favoritesPostEntity.comments,
    storyVeiwState = toStoryViewStatus(it.favoritesPostEntity.isStorySeen),
    media = it.media.map {
            mediaData -> mediaData.toFavoriteMedia()
    },
    isLiked = it.favoritesPostEntity.isLiked,
    commentsPreview = it.favoritesPostEntity.commentsPreview?.let{
        // The decoding here matches favoritePostWithMediaToFlips, so a malformed column throws in
        // both readers alike.
        it.let{ Json.decodeFromString(ListSerializer(CommentDataPreview.serializer()),it) }
            ?.map { previewData ->  previewData.toValue()}
    }?:emptyList(),
    likesPreview = it.favoritesPostEntity.likesPreview?.let{
        it.let{ Json.decodeFromString(ListSerializer(LikeDataPreview.serializer()),it) }
            ?.map { likeData -> likeData.toValue()}
    }?:emptyList(),
    isCommentsHiden = it.favoritesPostEntity.isHideComments,
    shareCount = it.favoritesPostEntity.shareCount,
    pinned = it.favoritesPostEntity.pinned,
    isApply = it.favoritesPostEntity.isApply,
    viewsCount = it.favoritesPostEntity.viewsCount,
    isFavorite = true,
    links = emptyList(),
    postUserTags = emptyList()
)


/**
 * Turns one post media row into a domain Media. A null urlPath becomes "", and viewsCount is
 * always 0 because the row stores no view count. ownerUuid takes the owning post's uuid, so a row
 * with postUuid "p1" yields ownerUuid "p1".
 */
fun PostMediaEntity.toMedia() =
    Media(
        uuid = uuid,
        mediaType = MediaType.convert(mediaType),
        urlPath = urlPath ?: "",
        preview = preview,
        size =size,
        isSeen = isSeen,
        originalFilepath = originalFilepath,

        humanTags = humanTags?.let{
            // A null humanTags column gives an empty list, and otherwise each decoded tag is
            // mapped through toHumanTag.
            it.let{ Json.decodeFromString(ListSerializer(HumanTagData.serializer()),it) }?.map { humanTag -> humanTag.toHumanTag()  }
        }?: emptyList(),
        links =  links?.let{
            it.let{ Json.decodeFromString(ListSerializer(LinkData.serializer()),it) }?.map { linkData -> linkData.toValue()  }
        }?: emptyList(),
        totalDuration = totalDuration,
        timestamp =timestamp,
        width = width,
        height = height,
        ownerUuid = postUuid,
        viewsCount = 0
    )

/**
 * Same conversion as toMedia, applied to a favorite media row. ownerUuid again comes from
 * postUuid, and viewsCount is fixed at 0.
 */
fun FavoritePostMediaEntity.toFavoriteMedia() =
    Media(
        uuid = uuid,
        mediaType = MediaType.convert(mediaType),
        urlPath = urlPath ?: "",
        preview = preview,
        size =size,
        isSeen = isSeen,
        originalFilepath = originalFilepath,

        humanTags = humanTags?.let{
            // Human tags and links are decoded from their JSON columns, and a null column gives an
            // empty list.
            Json.decodeFromString(ListSerializer(HumanTagData.serializer()),it)?.map { humanTag -> humanTag.toHumanTag()  }
        }?: emptyList(),
        links =  links?.let{
            Json.decodeFromString(ListSerializer(LinkData.serializer()),it)?.map { linkData -> linkData.toValue()  }
        }?: emptyList(),
        totalDuration = totalDuration,
        timestamp =timestamp,
        width = width,
        height = height,
        ownerUuid = postUuid,
        viewsCount = 0
    )
