/*
 * Loads accounts off the main thread and publishes the loaded value as the view model's state.
 */
package accounts.ui

import app.data.dao.MediaSampleSource
import app.repository.AccountsLoadCoroutine
import com.torribex.live.presentation.fragments.accounts.AccountsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountsViewModel.loadAccounts() {
	// AccountsLoadCoroutine serves as the withContext block on the IO dispatcher, and its result
	// becomes the new state.
	mutableState.value = withContext(
		Dispatchers.IO,
		AccountsLoadCoroutine(accountRepository.dao as MediaSampleSource)
	)
}
