/*
 * Connects a profile screen's pull-to-refresh and status-change callbacks to its view model, which
 * must be a ProfileOtherBaseViewModel or each cast fails.
 */
package app.fragments

import app.profile.other.StatusChangedListener
import app.profile2.PostAction
import app.profile2.ProfileOtherBaseViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import com.torribex.live.presentation.fragments.profile.BaseProfileOtherFragment

class ProfileOtherCallbacks(val fragment: BaseProfileOtherFragment<*>) : RefreshListener, StatusChangedListener {
    override fun onRefresh() {
        (fragment.viewModel as ProfileOtherBaseViewModel).refresh()
    }

    override fun onStatusChanged(status: Int, uuid: String) {
        val viewModel = fragment.viewModel as ProfileOtherBaseViewModel
        // The emitted PostAction pairs the given uuid with the profile's own uuid and lowers the
        // status by one, so status 1 becomes 0.
        viewModel.emitScoped(viewModel.navigationEvents, PostAction(uuid, viewModel.profileUuid, status - 1))
    }
}
