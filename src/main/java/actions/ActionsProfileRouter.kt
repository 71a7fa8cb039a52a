/*
 * Forwards a selected user UUID to the actions fragment's view model, which opens that user's
 * profile.
 */
package actions

import app.postlist.ActionItemListener
import com.torribex.live.presentation.fragments.actions.ActionsFragment

class ActionsProfileRouter(@JvmField val fragment: ActionsFragment) : ActionItemListener {
    override fun onUserUuidSelected(userUuid: String) {
        fragment.viewModel.openProfile(userUuid)
    }
}
