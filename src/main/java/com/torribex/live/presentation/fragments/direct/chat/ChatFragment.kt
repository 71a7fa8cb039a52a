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
import app.chat2.ChatItemListener
import app.chat2.ChatMessageHandler
import com.torribex.live.databinding.FragmentChatBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A chat with another user: its messages, newest at the bottom, and the input that sends a text. */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment<ChatViewModel, FragmentChatBinding>(), View.OnClickListener {

    override val viewModel by viewModels<ChatViewModel>()

    /** The rows' actions (message menu, resend/delete footer, reply jump); set before the listeners read it. */
    val chatMessageHandler = ChatMessageHandler(this)

    /** The text rows' listener (ChatLazyFactory kind 1 hands it to TextMessageDelegate). */
    val textMessageListener: ChatItemActions = ChatItemListener(this, 0)

    /** The sticker rows' listener. */
    val stickerListener: ChatItemActions = ChatItemListener(this, 1)

    /** The chat's rows: own and other texts and stickers (ChatLazyFactory kind 1's delegates in the build). */
    @JvmField
    val chatAdapter = lazy {
        HolderAdapter(
            TextMessageDelegate(textMessageListener, 0),
            TextMessageDelegate(textMessageListener, 1),
            StickerItemDelegate(stickerListener, 0),
            StickerItemDelegate(stickerListener, 1),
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
