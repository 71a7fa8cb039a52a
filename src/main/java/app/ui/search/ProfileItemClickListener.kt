/*
 * Click handler for a profile search row, bound to a holder, item and action code; code 0 runs
 * FollowProfileAction inside the view model's launchSafeWithoutLoading block, and any other code
 * calls onProfileClicked.
 */
package app.ui.search

import android.view.View
import app.flow.mapping.FollowProfileAction
import app.ui.search.items.ProfileListItem

class ProfileItemClickListener(private val holder: SearchViewHolder,
                                private val item: ProfileListItem,
                                private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val profileItem = item.profile
                val model = holder.listener.viewModel
                model.launchSafeWithoutLoading { FollowProfileAction(model, profileItem).run() }
            }
            else -> holder.listener.viewModel.onProfileClicked(item.profile)
        }
    }
}
