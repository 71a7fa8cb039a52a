/*
 * Runs navigation collection while the dialog is at least started, restarting it each time that
 * state returns.
 */
package accounts.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.accounts.AccountsDialog

internal suspend fun AccountsDialog.startNavigation(): Unit? = repeatOnLifecycle(Lifecycle.State.STARTED) {
	collectNavigation()
}
