package app.chat2

import app.chat.actions.ChatItemActions
import app.chat.actions.PostItemListener
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment

/**
 * The shared-post rows' listener (PostItemFactory): their header, footer and reply jump go to the
 * fragment's ChatMessageHandler, as the other rows' do.
 */
class PostRowListener(val fragment: ChatFragment) :
    PostItemListener, ChatItemActions by fragment.chatMessageHandler
