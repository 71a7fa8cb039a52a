package app.fragments

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.profile.ui.ToStories24hAction
import app.profile.ui.ToSubscribersAction
import app.profile.ui.ToSubscriptionsAction
import app.profile2.SubscribeStateCollector
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.fragments.profile.BaseProfileOtherFragment
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import stories.ProfileTabsListener
import ui.navargs.ToProfileOtherAction

/**
 * The click targets of another user's profile header (its presenter): each one acts on the
 * fragment's view model or navigates from the fragment, for the profile the view model holds.
 * The fragment is ProfileOtherFragment (FragmentBinding) or the guest's profile
 * (UnauthProfileFragmentHolder); following, the menu and the chat are the signed-in screen's.
 */
open class BaseFragmentHolder(open val fragment: BaseProfileOtherFragment<*>) : ProfileTabsListener {

    private val profileUuid: String?
        get() = fragment.viewModel.profileInfoState.value?.profileInfo?.uuid

    private fun navigate(direction: NavDirections) = fragment.findNavController().navigate(direction)

    fun openSubscribers() {
        profileUuid?.let { navigate(ToSubscribersAction(it)) }
    }

    fun openSubscriptions() {
        profileUuid?.let { navigate(ToSubscriptionsAction(it)) }
    }

    /** The follow button: follows, unfollows or withdraws the request, by the current state. */
    open fun subscribeOrUnsubscribe() {
        val viewModel = fragment.viewModel as ProfileOtherViewModel
        viewModel.launchSafeWithoutLoading { SubscribeStateCollector(viewModel).collect() }
    }

    open fun showActions() {
        (fragment as ProfileOtherFragment).showMoreActionDialog()
    }

    /**
     * The avatar (the first commit's kind 4 caches the unseen media, loadStoriesIfNeeded; the
     * profile's OpenStories24h event opens ToStories24hAction): the 24h stories dialog on the
     * user's story days; nothing without a story.
     */
    open fun openStories() {
        val viewModel = fragment.viewModel
        val day = viewModel.evvoDorFlow.value?.takeIf { it.stories.isNotEmpty() } ?: return
        viewModel.loadStoriesIfNeeded()
        navigate(ToStories24hAction(day.userInfo.uuid))
    }

    open fun openChat() {
        profileUuid?.let { (fragment as ProfileOtherFragment).openChat(it) }
    }

    /** A mention in the description (" @login" or "@login") opens that user's profile. */
    fun onMentionClick(mention: String) {
        val action = ToProfileOtherAction(mention.trim().removePrefix("@"))
        action.arguments["idType"] = ProfileIdType.LOGIN
        navigate(action)
    }

    fun onLink(link: String) {
        val uri = if (link.startsWith("http")) link else "https://$link"
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    override fun onStoryClicked(evvoDor: EvvoDor) = openStories()

    override fun onStoryMenuClicked(evvoDor: EvvoDor, view: ShapeableImageView) = showActions()
}
