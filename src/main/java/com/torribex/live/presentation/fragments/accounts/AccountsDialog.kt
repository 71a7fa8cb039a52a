/*
 * Shows the account list inside a bottom dialog: the recycler view gets one adapter, the view
 * model's state list is fed to it, and each event from the view model leads to the profile
 * destination. Both collectors run in the view lifecycle scope, so they stop when the dialog's
 * view is destroyed.
 */
package com.torribex.live.presentation.fragments.accounts

import accounts.ui.AccountsDialogHolder as AccountsDialogCallback
import adapters.AccountsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.SimpleBottomDialogFragment
import com.torribex.live.databinding.DialogAccountsBinding
import kotlinx.coroutines.launch

class AccountsDialog : Hilt_AccountsDialog<AccountsViewModel, DialogAccountsBinding>() {

    override val viewModel: AccountsViewModel by viewModels()
    private val navigationCallback = AccountsDialogCallback(this)
    private val dismissCallback = AccountsDialogCallback(this)

    /**
     * Created on first use in onViewCreated and then kept by the fragment instance.
     */
    private val accountsAdapter by lazy {
        AccountsAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = accountsAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { accountsAdapter.submitList(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The one event, an account switched to, opens its profile, which closes the dialog.
            viewModel.events.collect { SimpleBottomDialogFragment.navigate(this@AccountsDialog, ActionOnlyNavDirections(R.id.toProfile)) }
        }
    }
}
