package com.torribex.live.presentation.fragments.direct.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HolderAdapter
import app.chat.actions.ChatItemActions
import app.chat.sticker.StickerItemDelegate
import app.chat.viewholder2.TextMessageDelegate
import app.direct.message.ChatMessageItem
import com.torribex.live.databinding.FragmentChatBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A chat with another user: its messages, newest at the bottom, and the input that sends a text. */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment<ChatViewModel, FragmentChatBinding>(), View.OnClickListener {

    override val viewModel by viewModels<ChatViewModel>()

    /** The rows' callbacks (reply, header and footer actions). */
    val textMessageListener: ChatItemActions = object : ChatItemActions {
        override fun handleHeader(view: View, item: ChatMessageItem) {}
        override fun handleFooter(view: View, item: ChatMessageItem) {}
        override fun scrollToParentMessage(item: ChatMessageItem) {}
    }

    /** The chat's rows: own and other texts and stickers (ChatLazyFactory kind 1's delegates in the build). */
    @JvmField
    val chatAdapter = lazy {
        HolderAdapter(
            TextMessageDelegate(textMessageListener, 0),
            TextMessageDelegate(textMessageListener, 1),
            StickerItemDelegate(textMessageListener, 0),
            StickerItemDelegate(textMessageListener, 1),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        binding.recyclerView.adapter = chatAdapter.value
        // The input's send (as ChatInputListener.onResult): the text goes to the view model's send.
        binding.inputTextView.setSendClickActionListener { text, _ ->
            if (text.isNotBlank()) viewModel.launchSafeWithoutLoading { viewModel.sendSticker(text) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatInteractor.items.collectLatest { chatAdapter.value.submitList(it) }
        }
    }

    /** The overlay (ChatPixelCopyListener) hides again on a click. */
    override fun onClick(v: View) {
        binding.flOverlay.visibility = View.GONE
    }
}
