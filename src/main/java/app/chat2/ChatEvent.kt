package app.chat2

/**
 * An event of the chat screen, such as a shared publication or a deleted message.
 */
interface ChatEvent
