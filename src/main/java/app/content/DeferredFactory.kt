/*
 * Defers one of five actions behind a no-argument function, casting four captured untyped values
 * to the types the chosen branch needs. Selectors 0 and 1 reposition profile tags in the photo or
 * video story editor and return Unit. Selector 2 builds a log string about a tile snapshot list, 3
 * builds a child-comments pager and any other value builds a feed pager. A captured value of the
 * wrong type fails with ClassCastException only when invoke runs, not at construction.
 */
package app.content

import android.widget.ImageView
import android.widget.TextView
import app.feed4.ChildCommentsLoader
import app.feed4.ChildCommentsPager
import app.feed4.FeedPager
import app.media.seek.CoroutineBuilders
import app.media.seek.CoroutineScopeRef
import app.repository.CommentsRepository
import app.repository.StoryRepository
import app.tiles.TileHolder
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import com.torribex.live.presentation.viewmodels.content.story.models.InputContext

/**
 * No-argument callback shared by several screens; `$switch` selects which value is produced
 * from the four captured values.
 */
class DeferredFactory(
    @JvmField public final val `$host`: Any?,
    @JvmField public final val `$layerContainer`: Any?,
    @JvmField public final val `$initialContext`: Any?,
    @JvmField public final val `$destRevisionId`: Any?,
    @JvmField public final val `$switch`: Int
) : () -> Any {
    public override fun invoke(): Any {
        // The selector is fixed at construction, so each instance always takes the same branch.
        when (`$switch`) {
            0 -> {
                StoryPhotoEditorFragment.updateProfileTagPositions(
                    `$host` as StoryPhotoEditorFragment,
                    `$layerContainer` as InputContext,
                    `$initialContext` as TextView,
                    `$destRevisionId` as ImageView
                )
                return Unit
            }
            // Same repositioning as the photo branch, but on the video editor fragment.
            1 -> {
                StoryVideoEditorFragment.updateProfileTagPositions(
                    `$host` as StoryVideoEditorFragment,
                    `$layerContainer` as InputContext,
                    `$initialContext` as TextView,
                    `$destRevisionId` as ImageView
                )
                return Unit
            }
            2 -> {
                // Joins the host string, the `a` field of the second value, whether the coroutine
                // scope is active, and the tile's source key in single quotes.
                return "updateTileSnapshotList:" + (`$host` as String) + ". end, running=" +
                    (`$layerContainer` as kotlin.jvm.internal.s_2).a + ", active=" +
                    CoroutineBuilders.isActive(`$initialContext` as CoroutineScopeRef) + ". '" +
                    (`$destRevisionId` as TileHolder).source.key + "'"
            }
            3 -> {
                val commentsService = (`$host` as CommentsRepository).commentsService
                val postUuid = (`$layerContainer` as String)
                // The loader gets the repository's comments service, the post uuid and the two
                // remaining captured strings, with null as its last argument.
                val loader = ChildCommentsLoader(
                    commentsService,
                    postUuid,
                    (`$initialContext` as String),
                    (`$destRevisionId` as String),
                    null
                )
                // The pager wraps the new loader, so each invoke creates a fresh loader and pager
                // rather than reusing one.
                return ChildCommentsPager(loader, 1)
            }
            else -> {
                val repository = (`$host` as StoryRepository)
                // Any selector outside 0 to 3 lands here, so an unexpected value builds a feed
                // pager from the story service and three strings instead of failing, unless a cast
                // fails.
                return FeedPager(
                    repository.storiesService,
                    (`$layerContainer` as String),
                    (`$initialContext` as String),
                    (`$destRevisionId` as String)
                )
            }
        }
    }
}
