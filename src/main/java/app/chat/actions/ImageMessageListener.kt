package app.chat.actions

/**
 * The listener of the chat's several-photo rows (ChatMessageViewHolder's viewType 1, through
 * ImageMessageAdapterDelegate); its own type keeps that constructor apart from the other rows'.
 */
interface ImageMessageListener : ChatItemActions
