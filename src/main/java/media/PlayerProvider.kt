package media

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.common.adapter.FlipListItem
import app.common.adapter.Mine
import app.directions.ToCommentsDirections
import app.directions.ToOtherProfileDirections
import app.directions.ToPostsByTagDirections
import app.directions.ToShareFlipsDirections
import app.flips.actions.likeFlip
import app.flips.actions.markFlipSubscription
import app.flips.callbacks.FlipsCallbacks
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import kotlinx.coroutines.launch

/**
 * The flips viewer's answer to its rows ([secondary] is the viewer): taps open the flip's comments,
 * its share sheet, its author's profile or its tag's posts, the like box likes the flip, the
 * favourite box bookmarks it, and a row's menu goes to the view model as the user's own flip or
 * another's.
 */
open class PlayerProvider(@JvmField val secondary: BaseFlipsViewingFragment<*>) : FlipsCallbacks {

    private val viewModel get() = secondary.viewModel

    private fun navigate(directions: NavDirections) = secondary.findNavController().navigate(directions)

    override fun onItemClick(item: FlipListItem) {
        val flow = if (item is Mine) viewModel.mine else viewModel.other
        viewModel.viewModelScope.launch { flow.emit(item) }
    }

    override fun onCommentsClick(flipsUuid: String) = navigate(ToCommentsDirections(flipsUuid))

    override fun onShareClick(size: Long, flipsUuid: String, videoUrl: String) =
        navigate(ToShareFlipsDirections(flipsUuid, VideoDataArg(videoUrl, size)))

    override fun onUserClick(userUuid: String) = navigate(ToOtherProfileDirections(userUuid))

    override fun onTagClick(tag: String) = navigate(ToPostsByTagDirections(tag))

    override fun onLikeChanged(flipsUuid: String, isDeleted: Boolean) =
        viewModel.launchSafeWithoutLoading { viewModel.markFlipSubscription(flipsUuid, !isDeleted) }

    /** The view model takes the state the flip had before the tap. */
    override fun onFavoriteChanged(flipsUuid: String, isDeleted: Boolean) = viewModel.like(flipsUuid, isDeleted)

    /** The viewer may wait for the first cover before its enter transition runs. */
    override fun onLoadFinished() = secondary.startPostponedEnterTransition()

    /** Subscribes to a flip's author (the detailed row's subscribe label, shown while she is not followed). */
    open fun subscribe(userUuid: String) = viewModel.launchSafeWithoutLoading { viewModel.likeFlip(userUuid, false) }

    /** The title of another user's flip opens that user's profile, with their flips. */
    open fun openUserFlips(userUuid: String, isSubscribed: Boolean) = onUserClick(userUuid)
}
