/*
 * Collects model state only while the dialog is at least started, cancelling collection when it
 * drops below.
 */
package accounts.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torribex.live.presentation.fragments.accounts.AccountsDialog

internal suspend fun AccountsDialog.launchDialogStarted(): Unit? = repeatOnLifecycle(Lifecycle.State.STARTED) {
	collectModelEvents()
}
