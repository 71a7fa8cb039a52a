package app.profile.other

import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.bridge.AppBridge
import app.nav.unauthorized.UnauthProfileFragmentHolder
import direct.dialog.SwitchingFlow
import ui.adapters.AdapterDelegate
import kotlinx.coroutines.flow.StateFlow
import android.view.ViewGroup
import com.torribex.live.R
import com.torribex.live.databinding.ItemOtherProfileHeaderBinding

/**
 * Supplies the header row. The flows are handed to each new holder, so every header holder
 * observes the same sources.
 */
class ProfileHeaderDelegate(
    val owner: AppBridge,
    val navigator: UnauthProfileFragmentHolder,
    val doesProfileExist: SwitchingFlow,
    val canSeeProfile: StateFlow<*>,
    val isUserSeen: StateFlow<*>,
    val isSelfProfile: SwitchingFlow,
    val stories: StateFlow<*>,
    val isEmptyFlow: StateFlow<*>
) : AdapterDelegate<ProfileHeaderItem>() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val binding = parent.inflateBinding(HeaderBindingInflater) as ItemOtherProfileHeaderBinding
        // This builds OtherProfileBlockedHolder, not OtherProfileHolder, and navigator takes the
        // presenter position in the base constructor.
        return OtherProfileBlockedHolder(binding, owner, navigator, doesProfileExist, canSeeProfile, isUserSeen, isSelfProfile, stories, isEmptyFlow)
    }

    override fun isForViewType(item: DiffComparable): Boolean = item is ProfileHeaderItem

    /**
     * The layout id serves as the view type, so it cannot collide with delegates that use other
     * layouts.
     */
    override fun getItemViewType(): Int = R.layout.item_other_profile_header
}
