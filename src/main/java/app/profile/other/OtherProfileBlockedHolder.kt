/*
 * Renders the other-user profile header in a locked state. After the base class fills in the
 * profile, every action button and stat card is disabled, and the follow and write buttons are
 * restyled with a neutral background and text colour. Story days are still listed and the
 * unseen-stories ring still follows the seen state. Profile existence changes are ignored, so
 * nothing re-enables the controls.
 */
package app.profile.other

import androidx.core.content.ContextCompat as ColorResolver
import app.common.binding.setVisibleOrGone
import androidx.core.content.ContextCompat as StorageDirs
import app.nav.unauthorized.UnauthProfileFragmentHolder
import stories.ProfileTabsListener as AppBridge
import kotlinx.coroutines.flow.Flow
import com.torribex.live.presentation.viewmodels.common.DataState
import kotlinx.coroutines.flow.StateFlow
import com.torribex.live.R
import app.ui.binding.ItemDetailBinding as ItemOtherProfileHeaderBinding
import com.torribex.live.domain.models.OtherProfileInfo
import java.io.IOException

class OtherProfileBlockedHolder(
    binding: ItemOtherProfileHeaderBinding,
    owner: AppBridge,
    navigator: UnauthProfileFragmentHolder,
    doesProfileExist: Flow<Boolean>,
    canSeeProfileFlow: StateFlow<Boolean?>,
    isUserSeen: StateFlow<Boolean>,
    isSelfProfile: Flow<OtherProfileInfo>,
    stories: StateFlow<DataState<*>>,
    isEmptyFlow: StateFlow<Boolean>
) : OtherProfileBaseFragment(binding, owner, navigator, doesProfileExist, canSeeProfileFlow, isUserSeen, isSelfProfile, stories, isEmptyFlow) {

    @Throws(IOException::class)
    override fun onProfileCollect(profileInfo: OtherProfileInfo) {
        // The base class fills in the profile first; the restyling below then overrides whatever
        // it set on these buttons.
        super.onProfileCollect(profileInfo)

        val binding = binding as ItemOtherProfileHeaderBinding
        binding.primaryButton.apply {
            background = StorageDirs.getDrawable(context, R.drawable.background_image_view)
            setText(R.string.check_report)
            setTextColor(ColorResolver.getColor(context, R.color.textContentColor))
        }

        binding.tertiaryButton.apply {
            background = StorageDirs.getDrawable(context, R.drawable.background_image_view)
            setText(R.string.write)
            setTextColor(ColorResolver.getColor(context, R.color.textContentColor))
        }

        // All five controls are disabled on every profile update, including the three stat cards
        // that open other screens.
        binding.primaryButton.isEnabled = false
        binding.tertiaryButton.isEnabled = false
        binding.secondCard.isEnabled = false
        binding.thirdCard.isEnabled = false
        binding.firstCard.isEnabled = false
    }

    /** The stories row lists the user's story days once they are received. */
    override fun onStoriesCollect(storyState: DataState<*>) {
        // Any state other than Received, or data that is not a List, returns early and leaves the
        // adapter and row as they were.
        val days = (storyState as? DataState.Received<*>)?.data as? List<*> ?: return
        // Only EvvoDor elements reach the adapter, but the row's visibility is decided from the
        // unfiltered list's size.
        storiesAdapter.submitList(days.filterIsInstance<com.torribex.live.domain.models.EvvoDor>())
        (binding as ItemOtherProfileHeaderBinding).listView.setVisibleOrGone(days.isNotEmpty())
    }

    /** The buttons stay disabled whether or not the profile exists (see onProfileCollect). */
    override fun onProfileExist(exists: Boolean) {
    }

    /** The avatar's ring (shine) shows while the user has stories not seen yet. */
    override fun onStorySeenCollect(isSeen: Boolean) {
        (binding as ItemOtherProfileHeaderBinding).shineEffect.setVisibleOrGone(!isSeen)
    }
}
