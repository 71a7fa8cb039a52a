/*
 * Holds the accounts shown by the accounts dialog. The init block loads them once from the
 * repository into a state flow, which is exposed as a list of adapter items, and a separate shared
 * flow carries events to the dialog.
 */
package com.torribex.live.presentation.fragments.accounts

import account.AccountProvider
import com.torribex.live.domain.models.accounts.Account as BaseAccount
import accountitems.AccountItem
import androidx.lifecycle.viewModelScope
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.data.dao.MultiRoleDao as AccountRepository
import app.repository.loadAccounts
import app.data.dao.SessionRepository

class AccountsViewModel(
    private val accountRepository: AccountRepository,
    internal val sessionRepository: SessionRepository,
    internal val accountProvider: AccountProvider
) : BaseViewModel() {

    /**
     * Raw accounts; the empty list stands until the load in init finishes.
     */
    private val mutableState = MutableStateFlow<List<BaseAccount>>(emptyList())

    // Starts with a single loading placeholder until the accounts arrive
    val state = mutableState.map { accounts -> accounts.map { AccountItem.Account(it) } + AccountItem.Loading }.stateIn(
        listOf<AccountItem>(AccountItem.Loading)
    )

    /**
     * With no replay, an event emitted while nothing collects is not kept for a later collector.
     */
    internal val mutableEvents = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    /**
     * Read once at construction, so it keeps the session that was current then.
     */
    val uuid: String = accountProvider.requireSession().uuid

    init {
        viewModelScope.launch {
            mutableState.value = accountRepository.loadAccounts()
        }
    }
}
