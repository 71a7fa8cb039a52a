package app.ui.binding

/** Another user's shared-story row binding, under the name its holder (StoryMessageViewHolder) uses. */
typealias ItemStoryBinding = com.torribex.live.databinding.ItemChatMessageStoryOtherBinding
