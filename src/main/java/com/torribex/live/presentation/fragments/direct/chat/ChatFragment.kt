package com.torribex.live.presentation.fragments.direct.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapterholder.AdapterHolder
import app.adapter.HolderAdapter
import app.adapters.ChatDateSeparatorDelegate
import app.data.sources.CompositeSource
import app.data.sources.EventSink
import app.adapter2.StickerPickerDelegate
import android.media.MediaPlayer
import com.torribex.live.domain.models.direct.Sticker
import app.chat.viewholder.ChatMessageAdapterDelegate
import app.chat.actions.ChatItemActions
import app.chat.sticker.StickerItemDelegate
import app.chat.adapter.ChatStoryAdapterDelegate
import app.chat.audio.AudioMessageDelegate
import app.chat.post.PostItemFactory
import app.chat.actions.ImageMessageListener
import app.ui.listeners.ImageMessageAdapterDelegate
import app.chat.viewholder2.TextMessageDelegate
import app.audio2.AudioRecordPlayer
import app.audio2.AudioRecordController
import app.audio.RecordingLimits
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import app.chat.ChatScrollController
import app.chat2.ChatInputListener
import app.chat2.SwipeReplyCallback
import app.chat2.ChatEventEmpty
import app.chat2.ChatItemListener
import app.chat2.ChatLazyFactory
import app.profileoptions.ProfileOptionsContext
import app.profileoptions.launchFlows
import app.profileoptions.startBalloonEvents
import app.profileoptions.startErrorFlow
import app.profileoptions.startProfileFlow
import app.profileoptions.startRestrictionsDialog
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel
import app.chat2.ChatMessageHandler
import app.chat2.PostRowListener
import app.chat2.ImageRowListener
import app.chat2.PostEvent2
import app.chat2.FlipsEvent
import app.chat2.ToFlipsAction
import app.chat2.ToOtherProfileAction
import app.ui.dispatch.UuidHolder
import chat.adapter.UserInfoFooterDelegate
import app.chat2.StoryOpenEvent
import app.chat2.sharePublicationAction
import app.chat2.storyLoadAction
import app.messages2.PostMessageItem
import app.messages3.StoryMessageItem
import app.navigation2.ToPostsGlobalAction
import androidx.core.os.bundleOf
import chat.direct.items.BaseMessageItem as DirectBaseMessageItem
import com.torribex.live.R
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewDialog
import app.chat2.MessageAnswerData
import app.chat2.MessageEditData
import app.chat2.MessageUuidEvent
import app.chat2.ToChooseUserAction
import app.upload.LiveInputController
import androidx.navigation.fragment.findNavController
import app.direct.message.ChatMessageItem
import app.direct.message.DirectMessageBase
import app.live.ui.Answer
import com.skydoves.balloon.Balloon
import com.torribex.live.databinding.FragmentChatBinding
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import com.torribex.live.services.TorribexFirebaseMessagingService
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** A chat with another user: its messages, newest at the bottom, and the input that sends a text. */
@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment<ChatViewModel, FragmentChatBinding>(), View.OnClickListener {

    override val viewModel by viewModels<ChatViewModel>()

    /** The other user's profile options (ChatLazyFactory kind 11): report, block, restrictions. */
    val profileOptionsViewModelLazy = viewModels<ProfileOptionsViewModel>()

    val profileOptions by lazy { ChatLazyFactory(this, 11)() as ProfileOptionsContext }

    /** The audio rows' loader view model (ChatLazyFactory kind 0 hands it to the player). */
    val loadAudioRecordViewModelLazy = viewModels<LoadAudioRecordViewModel>()

    /** The microphone's recording: its file and events (AudioRecordController). */
    val audioRecordViewModel by viewModels<AudioRecorderViewModel>()

    /** The audio rows' player (ChatItemListener's playback callbacks). */
    val settingsHelper by lazy { ChatLazyFactory(this, 0)() as AudioRecordPlayer }

    /** The footer menu of an unsent message: resend and delete (ChatLazyFactory kinds 5 and 6). */
    val colorLazy = lazy(ChatLazyFactory(this, 5))

    @Suppress("UNCHECKED_CAST")
    val fontLazy = lazy(ChatLazyFactory(this, 6)) as Lazy<Balloon>

    /** The message menu of a long-pressed row (ChatLazyFactory kinds 8 and 7). */
    val bodyBindingLazy = lazy(ChatLazyFactory(this, 8))

    val messageMenuLazy = lazy(ChatLazyFactory(this, 7))

    /** The list's scroll helper (ChatLazyFactory kind 9); its list and adapter are set with the view. */
    val chatAdapterHelper by lazy { ChatLazyFactory(this, 9)() as ChatScrollController }

    /** The input's listener: its send, and the media picker it opens (ToChooseMediaAction). */
    val inputListener = ChatInputListener(this)

    /** The input's controller (ChatLazyFactory kind 4): send, attach button, the picked photos' thumbnails and upload. */
    val inputController by lazy { ChatLazyFactory(this, 4)() as LiveInputController }

    /** The shown rows, under the name ChatMessageHandler reads them. */
    val emojiHelper get() = chatAdapter.value

    /** The rows' actions (message menu, resend/delete footer, reply jump); set before the listeners read it. */
    val chatMessageHandler = ChatMessageHandler(this)

    /** The text rows' listener (ChatLazyFactory kind 1 hands it to TextMessageDelegate). */
    val textMessageListener: ChatItemActions = ChatItemListener(this, 0)

    /** The sticker rows' listener. */
    val stickerListener: ChatItemActions = ChatItemListener(this, 1)

    /**
     * The emoji panel's stickers, as the view model loads them, with the chat's sound
     * (ChatLazyFactory kind 3); a picked one is sent as a message of its own.
     */
    val stickerAdapter by lazy {
        val sink = EventSink { viewModel.launchSafeWithoutLoading { viewModel.sendSticker("", Sticker(it.uuid, it.urlPath)) } }
        CompositeSource(StickerPickerDelegate(sink, ChatLazyFactory(this, 3)() as MediaPlayer?))
    }

    /** The shared-story rows' listener (ChatLazyFactory kind 1 hands it to ChatStoryAdapterDelegate). */
    val storyItemListener = ChatItemListener(this, 2)

    /** The audio rows' listener (ChatLazyFactory kind 1 hands it to AudioMessageDelegate); its playback goes to settingsHelper. */
    val audioItemListener = ChatItemListener(this, 3)

    /** The shared-post rows' listener (ChatLazyFactory kind 1 hands it to PostItemFactory). */
    val postListener = PostRowListener(this)

    /** The several-photo rows' listener (ChatLazyFactory kind 1 hands it to ImageMessageAdapterDelegate). */
    val imageMessageListener: ImageMessageListener = ImageRowListener(this)

    /** The chat's rows: own and other texts, stickers, single and several photos, shared stories, audio messages, shared posts, the other user's info and the days' date separators (ChatLazyFactory kind 1's delegates in the build). */
    @JvmField
    val chatAdapter = lazy {
        HolderAdapter(
            TextMessageDelegate(textMessageListener, 0),
            TextMessageDelegate(textMessageListener, 1),
            StickerItemDelegate(stickerListener, 0),
            StickerItemDelegate(stickerListener, 1),
            ChatMessageAdapterDelegate(chatMessageHandler, 0),
            ChatMessageAdapterDelegate(chatMessageHandler, 1),
            ChatStoryAdapterDelegate(storyItemListener, 0),
            ChatStoryAdapterDelegate(storyItemListener, 1),
            AudioMessageDelegate(audioItemListener, settingsHelper, 0),
            AudioMessageDelegate(audioItemListener, settingsHelper, 1),
            PostItemFactory(postListener, 0),
            PostItemFactory(postListener, 1),
            ImageMessageAdapterDelegate(imageMessageListener, 0),
            ImageMessageAdapterDelegate(imageMessageListener, 1),
            UserInfoFooterDelegate(chatMessageHandler),
            ChatDateSeparatorDelegate(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        binding.recyclerView.adapter = chatAdapter.value
        chatAdapterHelper.recyclerView = binding.recyclerView
        chatAdapterHelper.chatAdapter = chatAdapter.value
        // The list's rows are newest first from its bottom: scrolled up to its top, the oldest listed
        // message, the view model's onStart loads the page older than it; scrolled down to its bottom,
        // onFinish the messages newer than the newest (ChatController's FlowSink).
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) viewModel.onStart()
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.onFinish()
            }
        })
        // A message row swiped to the left is answered, as the message menu's reply does.
        ItemTouchHelper(SwipeReplyCallback(::showMessageText)).attachToRecyclerView(binding.recyclerView)
        // The input's send goes to the view model's send; its attach button opens the media picker.
        inputController.bindInputView(binding.inputTextView)
        // The input's emoji button shows the emoji panel in the popup layout, with the chat's stickers.
        binding.inputTextView.attachEmojiPopup(binding.emojiPopupLayout, AdapterHolder(stickerAdapter, 0))
        viewLifecycleOwner.lifecycleScope.launch { viewModel.stickers.collect { stickerAdapter.submitList(it) } }
        // The microphone records a voice message as the comments input does: the recording is uploaded
        // as the message's media, and the sample's send sends it through the input's send.
        AudioRecordController(this, binding.inputTextView, audioRecordViewModel, RecordingLimits.MESSAGES).also {
            it.bind()
            it.onRecordComplete = viewModel::addAudioRecord
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        // A message taken for editing puts its text in the input; closing the answer bar answers none.
        binding.inputTextView.setOnAnswerCloseClickListener { viewModel.handleEvent(null) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dialogResultState.collect { if (it is MessageEditData) binding.inputTextView.setMessageText(it.name) }
        }
        // The message menu's forward opens the choice of users to forward the message to.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messagesFlow.collect {
                when (it) {
                    is MessageUuidEvent -> findNavController().navigate(ToChooseUserAction(it.messageUuid))
                    // A tapped shared post, fetched into the local store, opens from there.
                    is PostEvent2 -> findNavController().navigate(ToPostsGlobalAction(it.postUuid).apply { arguments["fromDb"] = true })
                    // A tapped shared flips, fetched into the local store, opens in the flips viewer.
                    is FlipsEvent -> findNavController().navigate(ToFlipsAction(it.flipsUuid))
                    // A tap on the other user's info row opens that user's profile.
                    is UuidHolder -> findNavController().navigate(ToOtherProfileAction(it.uuid))
                    // A tapped shared story opens on the one media that was shared.
                    is StoryOpenEvent -> findNavController().navigate(
                        R.id.singleMediaStoryFragment,
                        bundleOf("storyUuid" to it.story.uuid, "mediaUuid" to it.mediaUuid, "story" to it.story)
                    )
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatInteractor.items.collectLatest { chatAdapter.value.submitList(it) }
        }
        // The header's options icon: the other user's options, with their restrictions sheet, its
        // result, a report's answer and the profile's link copied or shared.
        binding.header.headerThirdIcon?.setOnClickListener { profileOptions.showOptions() }
        // The header's title: the other user's login, once their profile has come (ChatController.loadUser).
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.chatInteractor.profile.collect { binding.header.headerTitle?.text = it?.getOrNull()?.login }
        }
        viewLifecycleOwner.lifecycleScope.launch { profileOptions.startRestrictionsDialog() }
        viewLifecycleOwner.lifecycleScope.launch { profileOptions.startBalloonEvents() }
        viewLifecycleOwner.lifecycleScope.launch { profileOptions.startProfileFlow() }
        viewLifecycleOwner.lifecycleScope.launch { profileOptions.startErrorFlow() }
        viewLifecycleOwner.lifecycleScope.launch { profileOptions.launchFlows() }
    }

    /** While the chat shows, a push of its other user's messages is not shown (the messaging service reads this). */
    override fun onResume() {
        super.onResume()
        TorribexFirebaseMessagingService.currentOpponentUuid = viewModel.args.userUuid
    }

    override fun onPause() {
        super.onPause()
        TorribexFirebaseMessagingService.currentOpponentUuid = ""
    }

    /** The message menu's reply: the input answers [item] and shows whom it answers. */
    fun showMessageText(item: ChatMessageItem) {
        val message = item as DirectMessageBase
        val answer = MessageAnswerData(message.messageAuthorLogin.orEmpty(), message.uuid, message.messageAuthorLogin)
        viewModel.handleEvent(answer)
        binding.inputTextView.setAnswerToPersonName(object : Answer { override val name = answer.name })
    }

    /** A shared post's or flips' row was tapped: it is fetched and stored, then opened (PostEvent2, FlipsEvent). */
    fun openPost(item: PostMessageItem) {
        viewModel.launchSafeWithoutLoading {
            viewModel.sharePublicationAction(item.uuid, item.uuid2, item.type ?: PublicationType.POST, true)
        }
    }

    /** A shared story's row was tapped: the story is fetched, then opened if it still holds the shared media (StoryOpenEvent). */
    fun openStory(item: StoryMessageItem) {
        viewModel.launchSafeWithoutLoading { viewModel.storyLoadAction(item.uuid, item.storyUuid, item.mediaUuid) }
    }

    /** A photo of a several-photo row was tapped: the row's photos open in the preview dialog. */
    fun openPhotos(item: DirectBaseMessageItem) {
        MediaPreviewDialog(item.mediaUrls).show(childFragmentManager, "MediaPreviewDialog")
    }

    /** Closes the message menu and the row's overlay once a menu entry acted. */
    fun clearPreview() {
        (messageMenuLazy.value as Balloon).dismiss()
        binding.flOverlay.visibility = View.GONE
    }

    /** The message menu's confirmed delete: the message goes at the server and from the chat. */
    fun onActionClick(item: ChatMessageItem) {
        val uuid = (item as DirectMessageBase).uuid
        viewModel.launchSafeWithoutLoading {
            // An empty event is emitted only when the chat has no message left.
            if (!viewModel.postUseCase.repository.deleteMessage(uuid)) viewModel.emitAnswer(ChatEventEmpty)
        }
    }

    /** The overlay (ChatPixelCopyListener) hides again on a click. */
    override fun onClick(v: View) {
        binding.flOverlay.visibility = View.GONE
    }
}
