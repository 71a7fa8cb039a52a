/*
 * Passes a user UUID picked in an action list to the actions fragment's view model so it opens
 * that profile.
 */
package actions

import app.postlist.ActionItemListener
import com.torribex.live.presentation.fragments.actions.ActionsFragment

class ActionsProfileNavigator(@JvmField val fragment: ActionsFragment) : ActionItemListener {
    override fun onUserUuidSelected(userUuid: String) {
        fragment.viewModel.openProfile(userUuid)
    }
}
