/*
 * Sends each view model event to onNavigation, abandoning an unfinished handler when a newer event
 * arrives.
 */
package accounts.ui

import com.torribex.live.presentation.fragments.accounts.AccountsDialog
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AccountsDialog.collectNavigation(): Unit {
	return viewModel.events.collectLatest(::onNavigation)
}
