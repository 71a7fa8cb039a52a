package app.profile.other

import app.comments.actions.ClickDispatcher
import app.common.binding.ColorResolver
import app.common.binding.StorageDirs
import app.nav.unauthorized.UnauthProfileFragmentHolder
import app.bridge.AppBridge
import direct.dialog.SwitchingFlow
import kotlinx.coroutines.flow.StateFlow
import com.torribex.live.R
import com.torribex.live.databinding.ItemOtherProfileHeaderBinding
import com.torribex.live.domain.models.OtherProfileInfo
import java.io.IOException

/**
 * Read-only header: the styling below runs on every bind whatever the profile's block value.
 */
class OtherProfileBlockedHolder(
    binding: ItemOtherProfileHeaderBinding,
    owner: AppBridge,
    val navigator: UnauthProfileFragmentHolder,
    doesProfileExist: SwitchingFlow,
    canSeeProfileFlow: StateFlow<*>,
    isUserSeen: StateFlow<*>,
    isSelfProfile: SwitchingFlow,
    stories: StateFlow<*>,
    isEmptyFlow: StateFlow<*>
) : OtherProfileBaseFragment(binding, owner, navigator, doesProfileExist, canSeeProfileFlow, isUserSeen, isSelfProfile, stories, isEmptyFlow) {

    @Throws(IOException::class)
    override fun bindProfile(profileInfo: OtherProfileInfo) {
        super.bindProfile(profileInfo)

        val binding = binding as ItemOtherProfileHeaderBinding
        // The listener is set again on each bind and replaces the previous one. Recycling
        // therefore leaves no stale receiver.
        binding.menuButton.setOnClickListener(ClickDispatcher(11, this))
        // Same drawable, text and color as the blocked branch of OtherProfileHolder, so both
        // headers look alike.
        binding.primaryButton.apply {
            background = StorageDirs.getDrawable(context, R.drawable.background_image_view)
            setText(R.string.check_report)
            setTextColor(ColorResolver.resolve(context, R.color.textContentColor))
        }

        binding.tertiaryButton.apply {
            background = StorageDirs.getDrawable(context, R.drawable.background_image_view)
            setText(R.string.write)
            setTextColor(ColorResolver.resolve(context, R.color.textContentColor))
        }

        // Every button and card is disabled, including firstCard, which OtherProfileHolder never
        // disables.
        binding.primaryButton.isEnabled = false
        binding.tertiaryButton.isEnabled = false
        binding.seconfCard.isEnabled = false
        binding.thirdCard.isEnabled = false
        binding.firstCard.isEnabled = false
    }
}
