package accounts.ui

import com.torribex.live.presentation.fragments.accounts.AccountsDialog
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels an unfinished list update when a newer state arrives.
 */
internal suspend fun AccountsDialog.collectModelEvents(): Unit = viewModel.state.collectLatest(AccountsListUpdate(this))
