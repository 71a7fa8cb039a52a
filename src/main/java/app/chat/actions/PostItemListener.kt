package app.chat.actions

/**
 * The listener of the chat's shared-post rows (ChatMessageViewHolder's viewType 2, through
 * PostItemFactory); its own type keeps that constructor apart from the other rows'.
 */
interface PostItemListener : ChatItemActions
