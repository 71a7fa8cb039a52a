/*
 * Supplies the profile header row to a delegate-based list adapter. It matches only
 * ProfileHeaderItem and uses the header layout id as its view type. For each header it inflates
 * the binding and builds an OtherProfileBlockedHolder, handing it the owner, the navigator and all
 * the profile, visibility, seen, stories and emptiness flows it was given.
 */
package app.profile.other

import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import stories.ProfileTabsListener as AppBridge
import app.nav.unauthorized.UnauthProfileFragmentHolder
import kotlinx.coroutines.flow.Flow
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.presentation.viewmodels.common.DataState
import ui.adapters.AdapterDelegate
import kotlinx.coroutines.flow.StateFlow
import android.view.ViewGroup
import com.torribex.live.R
import app.ui.binding.ItemDetailBinding as ItemOtherProfileHeaderBinding

class ProfileHeaderDelegate(
    val owner: AppBridge,
    val navigator: UnauthProfileFragmentHolder,
    val doesProfileExist: Flow<Boolean>,
    val canSeeProfile: StateFlow<Boolean?>,
    val isUserSeen: StateFlow<Boolean>,
    val isSelfProfile: Flow<OtherProfileInfo>,
    val stories: StateFlow<DataState<*>>,
    val isEmptyFlow: StateFlow<Boolean>
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // Inflates the header binding against the parent; the returned binding is the one the
        // holder works with.
        val binding = parent.inflateBinding(ItemOtherProfileHeaderBinding::inflate)
        // Every header holder made here is the locked variant, whose buttons and cards stay
        // disabled.
        return OtherProfileBlockedHolder(binding, owner, navigator, doesProfileExist, canSeeProfile, isUserSeen, isSelfProfile, stories, isEmptyFlow)
    }

    override fun isForViewType(item: DiffComparable): Boolean = item is ProfileHeaderItem

    /**
     * The header layout's resource id doubles as the view type number.
     */
    override fun getItemViewType(): Int = R.layout.item_other_profile_header
}
