package com.torribex.live.presentation.fragments.accounts

import accountsdialog.AccountsDialogCallback
import adapters.AccountsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torribex.live.databinding.DialogAccountsBinding
import kotlinx.coroutines.launch

class AccountsDialog : Hilt_AccountsDialog<AccountsViewModel, DialogAccountsBinding>() {

    override val viewModel: AccountsViewModel by viewModels()
    private val navigationCallback = AccountsDialogCallback(this)
    private val dismissCallback = AccountsDialogCallback(this)

    private val accountsAdapter by lazy {
        AccountsAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = accountsAdapter

        // The collector runs in the view's lifecycle scope, so it stops when the dialog view is
        // destroyed and starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { accountsAdapter.submitList(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every event dismisses the dialog, because the event carries no data.
            viewModel.events.collect { dismiss() }
        }
    }
}
