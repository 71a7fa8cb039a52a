package com.torribex.live.presentation.fragments.direct.dialogs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.ChatHolderAdapter
import app.dialogs.DialogsListCollector
import app.dialogs.EmitDialogCoroutine
import app.dialogs.StartedLifecycleCollector
import app.dialogs.ToAllAccountsArgs
import app.dialogs.ToChatArgs
import app.dialogs.clearDialogCoroutine
import app.dialogs.lastMessageSyncCoroutine
import app.dialogs.toggleLoadingCoroutine
import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.R
import com.torribex.live.databinding.FragmentDialogsBinding
import com.torribex.live.domain.models.direct.Dialog
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.services.TorribexFirebaseMessagingService
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The signed-in start screen: the list of the user's chats, and a search field whose text narrows
 * the list to the matching chats and offers the accounts search.
 */
@AndroidEntryPoint
class DialogsFragment : Hilt_DialogsFragment<DialogsViewModel, FragmentDialogsBinding>() {

    override val viewModel by viewModels<DialogsViewModel>()

    /** The start screen and the chat tab: the bottom bar leads from it to the other tabs. */
    override val isBottomBarVisible: Boolean? = true

    @JvmField
    val adapter = lazy {
        ChatHolderAdapter({ findNavController().navigate(ToChatArgs(it.userUuid, it.dialogUuid, null)) }) {
            viewModel.launchSafeWithoutLoading { clearDialogCoroutine(viewModel, it.dialogUuid) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogsList.layoutManager = LinearLayoutManager(requireContext())
        binding.dialogsList.adapter = adapter.value
        // At the list's end, the next page (LastMessageSyncCoroutine, as OtherProfileActionRef's kind 6 runs it).
        binding.dialogsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) viewModel.launchSafeWithoutLoading { lastMessageSyncCoroutine(viewModel) }
            }
        })
        // Pull-to-refresh: the first page again in the list's place (ToggleLoadingCoroutine), off while a search text is set.
        // The pull turns the spinner on by itself; a reload that ends before the collector sees loading's true leaves the
        // flow's value unchanged for it, so the end is set on the view too.
        val refresh = binding.dialogsRefresh
        refresh.setOnRefreshListener {
            viewModel.launchSafeWithoutLoading {
                try { toggleLoadingCoroutine(viewModel) } finally { viewModel.loading.value = false; refresh.post { refresh.isRefreshing = false } }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loading.collect { binding.dialogsRefresh.isRefreshing = it } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.searchQueryFlow.collect { binding.dialogsRefresh.isEnabled = !it } }
        viewLifecycleOwner.lifecycleScope.launch { StartedLifecycleCollector(this@DialogsFragment) }
        // The search field's watcher, as TextWatcherDispatcher's kind 2 (that merged class does not
        // compile yet): each edit hands the text to the view model, which lists the matching chats.
        binding.searchField.doAfterTextChanged {
            viewModel.viewModelScope.launch(block = EmitDialogCoroutine(viewModel, it?.toString() ?: ""))
        }
        // Shown while a search text is set: the accounts search for that text.
        binding.flagOnView.setOnClickListener { findNavController().navigate(ToAllAccountsArgs(viewModel.query.value)) }
        @Suppress("UNCHECKED_CAST")
        val showList = DialogsListCollector(this, null) as suspend (Any?) -> Unit
        viewLifecycleOwner.lifecycleScope.launch { viewModel.dialogs.collectLatest(showList) }
        // A chat message's push loads the first page again, as the pull-to-refresh does, and the requests.
        viewLifecycleOwner.lifecycleScope.launch {
            TorribexFirebaseMessagingService.messageEventsReadOnly.collect {
                viewModel.launchSafeWithoutLoading { toggleLoadingCoroutine(viewModel) }
                viewModel.launchSafeWithoutLoading { viewModel.loadRequests() }
            }
        }
        // The message requests, apart above the chats under their count; a tap offers to accept or decline one.
        val requestsTitle = view.findViewById<TextView>(R.id.dialogsRequestsTitle)
        val requestsList = view.findViewById<RecyclerView>(R.id.dialogsRequestsList)
        val requestsAdapter = ChatHolderAdapter({ dialog ->
            val sheet = OptionsSheetBuilder(requireContext())
            sheet.addIconOption(R.string.subscription_request_accept, 0) { viewModel.launchSafeWithoutLoading { viewModel.answerRequest(dialog, true) } }
            sheet.addIconOption(R.string.subscription_request_decline, 0) { viewModel.launchSafeWithoutLoading { viewModel.answerRequest(dialog, false) } }
            sheet.build(dialog.dialogName).show()
        })
        requestsList.layoutManager = LinearLayoutManager(requireContext())
        requestsList.adapter = requestsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.requestItems.collect { items ->
                requestsAdapter.bind(items)
                requestsTitle.text = getString(R.string.dialogs_requests, items.size)
                requestsTitle.isVisible = items.isNotEmpty()
                requestsList.isVisible = items.isNotEmpty()
            }
        }
        viewModel.launchSafeWithoutLoading { viewModel.loadRequests() }
        // The chat tab's badge shows while a listed chat is unread.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.items.collect { items -> (activity as GeneralActivity).generalViewModel.badgeState.flow.value = items.any { (it as? Dialog)?.isUnread == true } }
        }
    }
}
