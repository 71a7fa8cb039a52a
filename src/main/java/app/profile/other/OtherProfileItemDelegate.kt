/*
 * Supplies the profile header row to a delegating adapter. It claims only ProfileHeaderItem
 * entries, uses a layout resource id as the view type, and builds each holder from an inflated
 * header binding plus the bridge, presenter and every profile, story and subscription flow it was
 * given. The delegate keeps no state of its own beyond these constructor references.
 */
package app.profile.other

import com.torribex.live.R
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import android.view.ViewGroup
import app.adapters.DiffComparable
import app.adapters.BindingViewHolder
import stories.ProfileTabsListener as AppBridge
import app.common.binding.inflateBinding
import kotlinx.coroutines.flow.Flow as ValueFlow
import ui.navargs.FragmentBinding as OtherProfilePresenter
import app.ui.binding.ItemDetailBinding as ItemOtherProfileHeaderBinding
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.presentation.viewmodels.common.DataState
import ui.adapters.AdapterDelegate

class OtherProfileItemDelegate(
    private val appBridge: AppBridge,
    private val presenter: OtherProfilePresenter,
    private val doesProfileExist: ValueFlow<Boolean>,
    private val canSeeProfile: StateFlow<Boolean?>,
    private val isUserSeen: StateFlow<Boolean>,
    private val profileFlow: ValueFlow<OtherProfileInfo>,
    private val stories: StateFlow<DataState<*>>,
    private val isEmptyFlow: StateFlow<Boolean>,
    private val isSubscribed: SharedFlow<*>,
    private val isSubscriptionRequested: StateFlow<Boolean>,
    private val isStoryLoading: SharedFlow<Boolean>
) : AdapterDelegate() {



    /**
     * Matching is by type alone, so every ProfileHeaderItem, whatever its fields, goes to this
     * delegate.
     */
    override fun isForViewType(item: DiffComparable) = item is ProfileHeaderItem

    /**
     * A layout resource id is used as the view type, keeping it distinct from delegates that use
     * other layouts.
     */
    override fun getItemViewType() = R.layout.item_other_profile

    /**
     * Each holder created receives the same flow instances held by this delegate, not new ones.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return OtherProfileHolder(
            parent.inflateBinding(ItemOtherProfileHeaderBinding::inflate),
            appBridge,
            presenter,
            doesProfileExist,
            canSeeProfile,
            isUserSeen,
            profileFlow,
            stories,
            isEmptyFlow,
            isSubscribed,
            isSubscriptionRequested,
            isStoryLoading
        )
    }
}
