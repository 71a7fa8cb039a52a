/*
 * Passes each state value from the view model to AccountsListUpdate, which works directly with the
 * collector's continuation.
 */
package accounts.ui

import com.torribex.live.presentation.fragments.accounts.AccountsDialog
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * collectLatest cancels an unfinished list update as soon as a newer state arrives.
 */
internal suspend fun AccountsDialog.collectModelEvents(): Unit = viewModel.state.collectLatest { list -> suspendCoroutineUninterceptedOrReturn<Unit> { c -> AccountsListUpdate(this, c).invoke(list, c) } }
