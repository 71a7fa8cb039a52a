package dialogitems

/**
 * A chat row of the chat list's search, with the last message its next page follows
 * (LastMessageSyncCoroutine). The search lists its chats as they come, so nothing builds one yet.
 */
class DialogWrapper(val lastMessageId: String?)
