package com.torribex.live.presentation.fragments.direct.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.holder.ChatHolderAdapter
import app.dialogs.DialogsListCollector
import app.dialogs.StartedLifecycleCollector
import app.dialogs.ToChatArgs
import com.torribex.live.databinding.FragmentDialogsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The signed-in start screen: the list of the user's chats. */
@AndroidEntryPoint
class DialogsFragment : Hilt_DialogsFragment<DialogsViewModel, FragmentDialogsBinding>() {

    override val viewModel by viewModels<DialogsViewModel>()

    @JvmField
    val adapter = lazy { ChatHolderAdapter { findNavController().navigate(ToChatArgs(it.userUuid, it.dialogUuid, null)) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogsList.layoutManager = LinearLayoutManager(requireContext())
        binding.dialogsList.adapter = adapter.value
        viewLifecycleOwner.lifecycleScope.launch { StartedLifecycleCollector(this@DialogsFragment) }
        @Suppress("UNCHECKED_CAST")
        val showList = DialogsListCollector(this, null) as suspend (Any?) -> Unit
        viewLifecycleOwner.lifecycleScope.launch { viewModel.dialogs.collectLatest(showList) }
    }
}
