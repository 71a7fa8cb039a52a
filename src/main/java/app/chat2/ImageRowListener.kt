package app.chat2

import app.chat.actions.ChatItemActions
import app.chat.actions.ImageMessageListener
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

/**
 * The several-photo rows' listener (ImageMessageAdapterDelegate): their header, footer and reply jump
 * go to the fragment's ChatMessageHandler, as the other rows' do; a tap on their photos goes to the fragment.
 */
class ImageRowListener(val fragment: ChatFragment) :
    ImageMessageListener, ChatItemActions by fragment.chatMessageHandler
