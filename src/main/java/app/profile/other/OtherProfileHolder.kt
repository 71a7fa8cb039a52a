/*
 * Binds the other-user profile header with live actions. The init block wires the cards, buttons
 * and avatar to presenter actions and starts collecting the subscribe, request and story-loading
 * flows. Each profile update records whether the user is blocked, and blocking hides the menu and
 * third label and disables and restyles the follow and write buttons. onProfileExist then enables
 * those two buttons only when the profile exists and isBlocked is false. Until the first profile
 * arrives, isBlocked stays false.
 */
package app.profile.other

import stories.ProfileTabsListener as AppBridge
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat as StorageDirs
import app.common.binding.setOnClickAction
import app.common.binding.setVisibleOrGone
import kotlinx.coroutines.flow.Flow
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.viewmodels.common.DataState
import ui.navargs.FragmentBinding
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.torribex.live.R
import app.ui.binding.ItemDetailBinding as ItemOtherProfileHeaderBinding
import com.torribex.live.domain.models.OtherProfileInfo
import java.io.IOException

class OtherProfileHolder(
    binding: ItemOtherProfileHeaderBinding,
    owner: AppBridge,
    val presenter: FragmentBinding,
    doesProfileExist: Flow<Boolean>,
    canSeeProfileFlow: StateFlow<Boolean?>,
    isUserSeen: StateFlow<Boolean>,
    isSelfProfile: Flow<OtherProfileInfo>,
    stories: StateFlow<DataState<*>>,
    isEmptyFlow: StateFlow<Boolean>,
    isSubscribed: SharedFlow<*>,
    isSubscriptionRequested: StateFlow<*>,
    isStoryLoading: SharedFlow<*>
) : OtherProfileBaseFragment(binding, owner, presenter, doesProfileExist, canSeeProfileFlow, isUserSeen, isSelfProfile, stories, isEmptyFlow) {

    /**
     * Kept so that onProfileExist, which runs from a separate flow, can respect the block state
     * set by the latest profile.
     */
    private var isBlocked = false

    init {
        binding.secondCard.setOnClickAction(presenter::openSubscribers)
        binding.thirdCard.setOnClickAction(presenter::openSubscriptions)

        binding.primaryButton.setOnClickAction(presenter::subscribeOrUnsubscribe)
        // The secondary and footer buttons use ProfileActionClickListener bound to this holder,
        // told apart by the numbers 0 and 1, rather than presenter references.
        binding.secondaryButton.setOnClickListener(ProfileActionClickListener(this, 0))
        binding.footerButton.setOnClickListener(ProfileActionClickListener(this, 1))
        binding.menuButton.setOnClickAction(presenter::showActions)
        binding.avatarImage.setOnClickAction(presenter::openStories)
        binding.tertiaryButton.setOnClickAction(presenter::openChat)

        // Each collector casts its value; a value of another type throws when it arrives.
        isSubscribed.collectFlow { onSubscribedStateCollect(it as SubscribeState) }
        isSubscriptionRequested.collectFlow { showIntentionToSubscribeNotification(it as Boolean) }
        isStoryLoading.collectFlow { onIsStoryLoading(it as Boolean) }
    }

    @Throws(IOException::class)
    override fun onProfileCollect(profileInfo: OtherProfileInfo) {
        super.onProfileCollect(profileInfo)

        val binding = binding as ItemOtherProfileHeaderBinding
        val profile = profileInfo.profileInfo
        // Only a block value of exactly 1 counts as blocked; 0, 2 or any other value is treated as
        // not blocked.
        isBlocked = profile.block == 1L
        binding.menuButton.setVisibleOrGone(profile.block != 1L)
        // The third label is looked up by id from the root instead of through a binding field.
        binding.root.findViewById<android.view.View>(R.id.thirdButtonLabel).setVisibleOrGone(profile.block != 1L)
        // When the user is not blocked, nothing here restores styles or enabled state;
        // onProfileExist sets enabled state instead.
        if (profile.block == 1L) {
            binding.menuButton.isEnabled = false
            binding.primaryButton.apply {
                background = StorageDirs.getDrawable(context, R.drawable.background_image_view)
                setText(R.string.check_report)
                setTextColor(ContextCompat.getColor(context, R.color.textContentColor))
            }

            binding.tertiaryButton.apply {
                background = StorageDirs.getDrawable(context, R.drawable.background_image_view)
                setText(R.string.write)
                setTextColor(ContextCompat.getColor(context, R.color.textContentColor))
                isEnabled = false
            }
            binding.primaryButton.isEnabled = false
        }
    }

    /** The follow button's text follows the subscribe state. */
    fun onSubscribedStateCollect(state: SubscribeState) {
        val binding = binding as ItemOtherProfileHeaderBinding
        binding.primaryButton.setText(
            when (state) {
                // Subscribed and RequestSent get their own labels; every other state shows the
                // plain subscribe text.
                SubscribeState.Subscribed -> R.string.subscribed
                SubscribeState.RequestSent -> R.string.subscription_cancel_request
                else -> R.string.subscribe
            }
        )
    }

    /** The footer button offers to withdraw a subscription request while one is pending. */
    fun showIntentionToSubscribeNotification(requested: Boolean) {
        (binding as ItemOtherProfileHeaderBinding).footerButton.setVisibleOrGone(requested)
    }

    /**
     * The loading indicator is shown while story loading is true and gone otherwise.
     */
    fun onIsStoryLoading(isLoading: Boolean) {
        (binding as ItemOtherProfileHeaderBinding).loadingIndicator.setVisibleOrGone(isLoading)
    }

    /** The stories row lists the user's story days once they are received. */
    override fun onStoriesCollect(storyState: DataState<*>) {
        // Any state other than Received, or data that is not a List, returns early. Only EvvoDor
        // elements reach the adapter, while visibility uses the unfiltered list's size.
        val days = (storyState as? DataState.Received<*>)?.data as? List<*> ?: return
        storiesAdapter.submitList(days.filterIsInstance<com.torribex.live.domain.models.EvvoDor>())
        (binding as ItemOtherProfileHeaderBinding).listView.setVisibleOrGone(days.isNotEmpty())
    }

    /** A profile that doesn't exist offers neither following nor writing. */
    override fun onProfileExist(exists: Boolean) {
        val binding = binding as ItemOtherProfileHeaderBinding
        // For example, exists true with block 1 gives true && false, so both buttons stay
        // disabled; exists true with block 0 enables them.
        binding.primaryButton.isEnabled = exists && !isBlocked
        binding.tertiaryButton.isEnabled = exists && !isBlocked
    }

    /** The avatar's ring (shine) shows while the user has stories not seen yet. */
    override fun onStorySeenCollect(isSeen: Boolean) {
        (binding as ItemOtherProfileHeaderBinding).shineEffect.setVisibleOrGone(!isSeen)
    }
}
