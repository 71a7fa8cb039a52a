/*
 * Forwards a user uuid chosen in an action list item to the fragment's view model, which opens
 * that profile.
 */
package actions

import postlist.ActionItemListener
import com.torribex.live.presentation.fragments.actions.ActionsFragment

internal class ActionsProfileOpener(
    private val fragment: ActionsFragment,
) : ActionItemListener {

    override fun onUserUuidSelected(userUuid: String) {
        fragment.viewModel.openProfile(userUuid)
    }
}
