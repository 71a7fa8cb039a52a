package accountsdialog

import com.torribex.live.presentation.fragments.accounts.AccountsDialog

/** A row callback of the accounts sheet; it holds the sheet that its rows act on. */
class AccountsDialogCallback(val dialog: AccountsDialog)
