/*
 * Saves the account, then emits a Unit event only if the session store reported a login before the
 * save.
 */
package accounts.ui

import app.upload2.SessionStore
import com.torribex.live.domain.models.accounts.Account
import com.torribex.live.presentation.fragments.accounts.AccountsViewModel

internal suspend fun AccountsViewModel.updateAccount(account: Account) {
	val was = (accountProvider as SessionStore).isLoggedIn
	sessionRepository.saveAccount(account)
	if (was) {
		mutableEvents.emit(Unit)
	}
}
