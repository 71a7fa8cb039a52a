/*
 * Reports unseen notification items to the profile service in one read request, skipping uuids the
 * view model has already recorded.
 */
package app.actions

import app.postlist.NotificationItem
import com.torribex.live.data.models.requests.actions.ReadActionsRequest
import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel

class MarkActionsRead(
    private val actions: Iterable<NotificationItem>,
    private val viewModel: ActionsViewModel,
) {

    // Marks unseen actions as read once; uuids already sent are remembered in the view model.
    suspend operator fun invoke() {
        val pendingUuids = viewModel.pendingUserUuids

        val usersNotInPending = actions
            .filter { !it.isSeen }
            .filter { !pendingUuids.contains(it.uuid) }

        val uuids = ArrayList(usersNotInPending.map { it.uuid })

        if (uuids.isEmpty()) {
            return
        }

        viewModel.accountRepository.profileRepository.profileService
            .readActions(ReadActionsRequest(uuids))

        // The uuids are recorded only after readActions returns, so a throwing request leaves them
        // unrecorded and a later call sends them again.
        pendingUuids.addAll(uuids)
    }
}
