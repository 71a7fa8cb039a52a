/*
 * Creates FeedFragment collaborators on demand, and index chooses which: players, helpers, post
 * adapters and the delegates for the user's own and other users' posts, while a few indices update
 * the fragment instead and return Unit. The result is typed Any, so each caller must know the type
 * its index yields, and a wrong cast fails at the caller. Branches read fragment properties such
 * as player, postDao and audioRecordPlayer, which must be ready before the matching index runs.
 */
package app.feed.stories

import adapters.PostsAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.audio2.AudioRecordPlayer
import com.torribex.live.databinding.FragmentFeedBinding
import com.torribex.live.presentation.fragments.feed.FeedFragment
import app.comment.holder.PostImageMineDelegate
import delegates.PostImageOtherDelegate
import app.comment.holder.PostMultiImageMineDelegate
import app.comment.holder.PostMultiImageOtherDelegate
import app.comment.holder.PostVideoMineDelegate
import app.comment.holder.PostVideoOtherDelegate
import app.comment.holder.PublicationFlipsMineDelegate
import app.comment.holder.PublicationFlipsOtherDelegate
import app.comment.holder.UploadContentAdapterDelegate
import events.EventsHandler
import extensions.gone
import extensions.setVisibleOrGone
import helpers.FeedActionsHelper
import loadstate.PostsLoadStateAdapter
import utils.createPlayer
import video.VideoPlayerHelper

class FeedFragmentFactory(
    private val fragment: FeedFragment,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> AudioRecordPlayer(fragment.loadAudioRecordViewModel, fragment.lifecycleScope)
            1 -> FeedActionsHelper(fragment.getViewModel(), fragment.requireContext())
            2 -> {
                // The adapter takes its delegates from FeedFragment.postDelegates and forwards
                // every load-state change to fragment.onPostsLoadState; the header and the footer
                // use two separate PostsLoadStateAdapter instances.
                val adapter = PostsAdapter(fragment.player, *FeedFragment.postDelegates(fragment))
                adapter.addLoadStateListener(fragment::onPostsLoadState)
                adapter.withLoadStateHeaderAndFooter(PostsLoadStateAdapter(), PostsLoadStateAdapter())
                adapter
            }
            3 -> UploadContentAdapterDelegate(
                FeedFragmentHolder(fragment),
                FeedStoryOpener(fragment),
                FeedStoryOpener(fragment),
                fragment.getViewModel().likesStateFlow,
                fragment.getViewModel().selectedPostStateFlow,
                fragment.getViewModel().storyUploads.repository.progress,
                fragment.getViewModel().postUploads.repository.progress,
                fragment.eventsHandler
            )
            4 -> PostVideoMineDelegate(fragment.minePostListener, fragment.videoPlayerHelper, fragment.postDao)
            5 -> PostImageMineDelegate(fragment.minePostListener, fragment.audioRecordPlayer, fragment.postDao)
            6 -> PostMultiImageMineDelegate(fragment.minePostListener, fragment.audioRecordPlayer, fragment.postDao)
            7 -> PublicationFlipsMineDelegate(
                fragment.minePostListener,
                fragment.audioRecordPlayer,
                fragment.videoPlayerHelper,
                fragment.postDao
            )
            // Indices 8 and 9 touch the view, and _binding!! throws if the view is not created yet
            // or is already destroyed, so they must run only while the view exists.
            8 -> {
                // Индикатор загрузки виден, пока в списке нет элементов
                val binding = fragment._binding!! as FragmentFeedBinding
                // For example, with 0 items across both adapters the indicator is shown, and with
                // 3 items it is gone.
                binding.progressIndicator.setVisibleOrGone(fragment.concatAdapter.itemCount <= 0)
                Unit
            }
            9 -> {
                val binding = fragment._binding!! as FragmentFeedBinding
                binding.progressIndicator.gone()
                Unit
            }
            10 -> PostVideoOtherDelegate(fragment.otherPostListener, fragment.videoPlayerHelper, fragment.postDao)
            11 -> PostImageOtherDelegate(fragment.otherPostListener, fragment.audioRecordPlayer, fragment.postDao)
            12 -> PostMultiImageOtherDelegate(fragment.otherPostListener, fragment.audioRecordPlayer, fragment.postDao)
            13 -> PublicationFlipsOtherDelegate(
                fragment.otherPostListener,
                fragment.audioRecordPlayer,
                fragment.videoPlayerHelper,
                fragment.postDao
            )
            14 -> createPlayer(fragment.requireContext())
            15 -> EventsHandler(fragment.requireContext(), 6, true)
            // Order matters: items from postsAdapter are listed before those from
            // secondaryPostsAdapter.
            16 -> ConcatAdapter(fragment.postsAdapter, fragment.secondaryPostsAdapter)
            17 -> PostsAdapter(fragment.player, *FeedFragment.postDelegates(fragment))
            18 -> {
                // Indices 18 and 19 clear the flag that FeedPostActionListener sets, which lets
                // the next post action run.
                fragment.isRefreshing = false
                Unit
            }
            19 -> {
                fragment.isRefreshing = false
                Unit
            }
            // Both indices hand back the fragment itself; any index not listed builds a
            // VideoPlayerHelper over the fragment's player and its cache data source factory.
            20, 21 -> fragment
            else -> VideoPlayerHelper(fragment.player, fragment.cacheDataSourceFactory)
        }
    }

}
