package app.profile.other

import app.bridge.AppBridge
import app.common.binding.ColorResolver
import app.common.binding.StorageDirs
import app.common.binding.setOnClickAction
import app.common.binding.setVisibleOrGone
import direct.dialog.SwitchingFlow
import app.refs.FlowCollectorRef
import ui.navargs.FragmentBinding
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.torribex.live.R
import com.torribex.live.databinding.ItemOtherProfileHeaderBinding
import com.torribex.live.domain.models.OtherProfileInfo
import java.io.IOException

/**
 * Header for another user's profile. Most clicks go to presenter through OtherProfileActionRef
 * kinds 0..5, and the last constructor argument selects the branch.
 */
class OtherProfileHolder(
    binding: ItemOtherProfileHeaderBinding,
    owner: AppBridge,
    val presenter: FragmentBinding,
    doesProfileExist: SwitchingFlow,
    canSeeProfileFlow: StateFlow<*>,
    isUserSeen: StateFlow<*>,
    isSelfProfile: SwitchingFlow,
    stories: StateFlow<*>,
    isEmptyFlow: StateFlow<*>,
    isSubscribed: SharedFlow<*>,
    isSubscriptionRequested: StateFlow<*>,
    isStoryLoading: SharedFlow<*>
) : OtherProfileBaseFragment(binding, owner, presenter, doesProfileExist, canSeeProfileFlow, isUserSeen, isSelfProfile, stories, isEmptyFlow) {

    init {
        // An arity of 0 matches the () -> Any that setOnClickAction receives.
        binding.seconfCard.setOnClickAction(OtherProfileActionRef(0, presenter, FragmentBinding::class.java, "openSubscribers", "openSubscribers()V", 0, 0))
        binding.thirdCard.setOnClickAction(OtherProfileActionRef(0, presenter, FragmentBinding::class.java, "openSubscriptions", "openSubscriptions()V", 0, 1))

        binding.primaryButton.setOnClickAction(OtherProfileActionRef(0, presenter, FragmentBinding::class.java, "subscribeOrUnsubscribe", "subscribeOrUnsubscribe()V", 0, 2))
        // The secondary and footer buttons use ProfileActionClickListener, numbered separately
        // from the kinds.
        binding.secondaryButton.setOnClickListener(ProfileActionClickListener(this, 0))
        binding.footerButton.setOnClickListener(ProfileActionClickListener(this, 1))
        binding.menuButton.setOnClickAction(OtherProfileActionRef(0, presenter, FragmentBinding::class.java, "showActions", "showActions()V", 0, 3))
        binding.avatarImage.setOnClickAction(OtherProfileActionRef(0, presenter, FragmentBinding::class.java, "openStories", "openStories()V", 0, 4))
        binding.tertiaryButton.setOnClickAction(OtherProfileActionRef(0, presenter, FragmentBinding::class.java, "openChat", "openChat()V", 0, 5))

        // These flows are collected from init, so collection starts once per holder, not once per
        // bind.
        collectFlow(
            isSubscribed,
            FlowCollectorRef(this, OtherProfileHolder::class.java, "onSubscribedStateCollect",
                "onSubscribedStateCollect(Lcom/torribex/live/domain/models/SubscribeState;)V", 8)
        )
        collectFlow(
            isSubscriptionRequested,
            FlowCollectorRef(this, OtherProfileHolder::class.java, "showIntentionToSubscribeNotification",
                "showIntentionToSubscribeNotification(Z)V", 9)
        )
        collectFlow(isStoryLoading, FlowCollectorRef(this, OtherProfileHolder::class.java, "onIsStoryLoading", "onIsStoryLoading(Z)V", 10))
    }

    @Throws(IOException::class)
    override fun bindProfile(profileInfo: OtherProfileInfo) {
        // super runs first, so the blocked styling below overrides what the base binding set.
        super.bindProfile(profileInfo)

        val binding = binding as ItemOtherProfileHeaderBinding
        val profile = profileInfo.profileInfo
        // Only block == 1 counts as blocked; any other value keeps the menu visible.
        binding.menuButton.setVisibleOrGone(profile.block != 1L)
        if (profile.block == 1L) {
            // The menu is disabled as well as hidden.
            binding.menuButton.isEnabled = false
            binding.primaryButton.apply {
                background = StorageDirs.getDrawable(context, R.drawable.background_image_view)
                setText(R.string.check_report)
                setTextColor(ColorResolver.resolve(context, R.color.textContentColor))
            }

            binding.tertiaryButton.apply {
                background = StorageDirs.getDrawable(context, R.drawable.background_image_view)
                setText(R.string.write)
                setTextColor(ColorResolver.resolve(context, R.color.textContentColor))
                isEnabled = false
            }
            // The primary button keeps its visible styling but stops taking clicks.
            binding.primaryButton.isEnabled = false
        }
    }
}
