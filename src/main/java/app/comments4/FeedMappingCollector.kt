/*
 * Turns each value a flow delivers into what the next collector receives, using one of 29 numbered
 * branches (0 to 28) or a fallback, chosen by markerIndex. Since markerIndex is fixed at
 * construction, one instance always applies the same branch. Some branches only filter, passing
 * the value on unchanged or dropping it. Others build UI items, or wrap PagingData with per-item
 * mappers. Each branch casts the value to the type it expects and fails with an exception if the
 * value has another type.
 */
package app.comments4

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import app.collect.ProfileItemMapper
import app.favorites.FavoritesMapper
import app.flow.mapping.Placement
import app.image.PreviewItem
import app.listing.ItemFilter
import app.listing.ItemMapper
import app.listing.ItemTransform
import app.profile.ui.ContentFileMapper
import app.publication2.EmptyItem
import app.stories3.MineEvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.story.editor.MapContentFileCoroutine
import app.story.editor.StoryContentMapper
import postvideo.ContentFileToUploadMapper
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.Publication
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.domain.models.UploadedMediaData
import com.torribex.live.domain.models.stories.FeedStory
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentScale
import com.torribex.live.presentation.viewmodels.common.ContentTag

/**
 * Filters or transforms each value for one of several flows, chosen by [markerIndex],
 * before passing it on to [upstream].
 */
class FeedMappingCollector(
    val upstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    val markerIndex: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * Keeps no state between calls, so each input causes at most one upstream emission, and this
     * call suspends until upstream.emit returns.
     */
    override suspend fun emit(value: Any?) {
        when (markerIndex) {
            0 -> {
                // Any other value, null included, is dropped without emitting anything.
                if (value is BaseResult.Success<*>) {
                    upstream.emit(value)
                }
            }

            28 -> {
                // The cast checks only that the value is a List, so an element of another type
                // fails later, inside the lambda.
                val items = (value as List<Story>).map { story ->
                    // Own stories are always shown as seen.
                    val evvoDor = EvvoDor.from(story.copy(viewedAt = 0L))
                    // Both branches pass true, so every item carries true whatever its owner, and
                    // the list keeps the input order.
                    if (evvoDor.isMine()) MineEvvoDorItem(evvoDor, true) else OtherEvvoDorItem(evvoDor, true)
                }
                upstream.emit(items)
            }

            1 -> {
                if (value is BaseResult.Success<*>) {
                    upstream.emit(value)
                }
            }

            2 -> {
                // Each item goes through ResourceProvider first, and its result then goes through
                // CommentItemMapper; PagingData.map only records these steps, which run as pages
                // are consumed.
                val commentItems = ((value as PagingData<Any>).map(ResourceProvider(2, null) as suspend (Any) -> Any)).map(CommentItemMapper(2, null) as suspend (Any) -> Any)
                upstream.emit(commentItems)
            }

            3 -> {
                // Empty lists are swallowed, so downstream only ever sees lists with at least one
                // element.
                if ((value as List<*>).isNotEmpty()) {
                    upstream.emit(value)
                }
            }

            4 -> {
                // Emits a Boolean rather than the object: true for a non-null result, false for
                // null.
                val result = value as UploadedMediaData?
                upstream.emit(result != null)
            }

            5 -> {
                val profileItems = (value as PagingData<Any>).map(ProfileItemMapper(2, null) as suspend (Any) -> Any)
                upstream.emit(profileItems)
            }

            6 -> {
                // The cast is the whole check, so null or a non-Post value throws here.
                upstream.emit(value as Post)
            }

            7 -> {
                // Makes one description per media entry, in order, with that entry's tags copied
                // into a mutable list.
                val descriptions = (value as Post).media.map { media ->
                    ContentDescription(
                        content = media.urlPath,
                        preview = media.preview,
                        tags = media.humanTags.map { tag ->
                            ContentTag(
                                id = tag.uuid,
                                name = tag.login,
                                url = tag.avatar,
                                relX = tag.x,
                                relY = tag.y,
                            )
                        }.toMutableList(),
                    )
                }
                upstream.emit(descriptions)
            }

            8 -> {
                // Each path becomes one PreviewItem, so an empty array emits an empty list.
                val previews = (value as Array<String>).map { urlPath ->
                    PreviewItem(urlPath)
                }
                upstream.emit(previews)
            }

            9 -> {
                // SCALE_NON is suppressed, and every other scale passes through.
                if (value as ContentScale != ContentScale.SCALE_NON) {
                    upstream.emit(value)
                }
            }

            10 -> {
                val uploadItems = (value as PagingData<Any>).map(ContentFileToUploadMapper(2, null) as suspend (Any) -> Any)
                upstream.emit(uploadItems)
            }

            11 -> {
                // first throws NoSuchElementException when no media entry has the Video type, and
                // that exception leaves emit; only the first video found is emitted.
                val trailer = (value as Publication).media.first { it.mediaType == MediaType.Video }
                upstream.emit(trailer)
            }

            12 -> {
                val tags = (value as Media).humanTags.map { tag ->
                    ContentTag(
                        id = tag.uuid,
                        name = tag.login,
                        url = tag.avatar,
                        relX = tag.x,
                        relY = tag.y,
                    )
                }.toMutableList()
                // Builds the same description as branch 7, but for a single media value instead of
                // a post's list.
                val description = ContentDescription(
                    content = (value as Media).urlPath,
                    preview = (value as Media).preview,
                    tags = tags,
                )
                upstream.emit(description)
            }

            13 -> {
                // Two subtypes rethrow the throwable they hold, one yields its held value for
                // emission, and the last raises IllegalStateException through error; each
                // exception propagates to whoever collects the flow.
                val data = when (val state = value as b0.F_2<*>) {
                    is b0.i<*> -> throw state.a
                    is b0.h_2<*> -> throw state.a
                    is b0.b_2<*> -> state.a
                    is b0.G_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                upstream.emit(data)
            }

            14 -> {
                val favorites = (value as PagingData<Any>).map(FavoritesMapper(2, null) as suspend (Any) -> Any)
                upstream.emit(favorites)
            }

            15 -> {
                // Wraps the single publication in a one-element list.
                upstream.emit(listOf(value as Publication))
            }

            16 -> {
                // ItemFilter runs on each item first, and ItemMapper runs on what it returns.
                val items = ((value as PagingData<Any>).map(ItemFilter(2, null) as suspend (Any) -> Any)).map(ItemMapper(2, null) as suspend (Any) -> Any)
                upstream.emit(items)
            }

            17 -> {
                val mapped = (value as PagingData<Any>).map(ItemTransform(2, null) as suspend (Any) -> Any)
                upstream.emit(mapped)
            }

            18 -> {
                if ((value as List<*>).isNotEmpty()) {
                    upstream.emit(value)
                }
            }

            19 -> {
                // toInt truncates toward zero, so -1 is dropped while 0, 5 and even -0.5, which
                // becomes 0, pass unchanged.
                if ((value as Number).toInt() >= 0) {
                    upstream.emit(value)
                }
            }

            20 -> {
                val editorItems = (value as PagingData<Any>).map(MapContentFileCoroutine(2, null) as suspend (Any) -> Any)
                upstream.emit(editorItems)
            }

            21 -> {
                val storyEditorItems = (value as PagingData<Any>).map(StoryContentMapper(2, null) as suspend (Any) -> Any)
                upstream.emit(storyEditorItems)
            }

            22 -> {
                // Only false is forwarded, and true is dropped.
                if (!(value as Boolean)) {
                    upstream.emit(value)
                }
            }

            23 -> {
                val viewerItems = (value as PagingData<Any>).map(ContentFileMapper(2, null) as suspend (Any) -> Any)
                upstream.emit(viewerItems)
            }

            24 -> {
                // Unlike branch 28, the seen flag here comes from each item's own isSeen().
                val storyDays = (value as List<FeedStory>).map { feedStory ->
                    val evvoDor = EvvoDor.from(feedStory)
                    if (evvoDor.isMine()) {
                        MineEvvoDorItem(evvoDor, evvoDor.isSeen())
                    } else {
                        OtherEvvoDorItem(evvoDor, evvoDor.isSeen())
                    }
                }
                upstream.emit(storyDays)
            }

            // A new HeaderItemCollector wraps upstream for every value, and that collector decides
            // what is emitted.
            25 -> HeaderItemCollector(upstream).emit(value)

            26 -> {
                if (value is BaseResult.Success<*>) {
                    upstream.emit(value)
                }
            }

            27 -> {
                if ((value as List<*>).isNotEmpty()) {
                    upstream.emit(value)
                }
            }

            else -> {
                // Every markerIndex outside 0 to 28 lands here and emits true only for
                // Placement.Top, false for any other placement.
                upstream.emit(value as Placement == Placement.Top)
            }
        }
    }
}
