/*
 * Launches in the view model scope, maps the accounts loaded from the token storage's data source
 * to AccountItem.Account items, and stores the result in the mutable UI state.
 */
package app.auth.login

import com.torribex.live.presentation.viewmodels.auth.LoginViewModel
import androidx.lifecycle.viewModelScope
import accountitems.AccountItem
import app.repository.loadAccounts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LoginViewModel.requestAccounts() {
    viewModelScope.launch {
        val source = mutableUiState
        val authRepoTokenStorage = tokenStorage
        val dataSource = authRepoTokenStorage.dataSource
        // Only loading and mapping run on Dispatchers.IO; the state write below resumes on the
        // view model scope's main dispatcher.
        val accFlow = withContext(Dispatchers.IO) {
            dataSource.loadAccounts().map { AccountItem.Account(it) }
        }
        source.value = accFlow
    }
}
