package app.direct.message

import app.adapters.DiffItem

/**
 * A message row of the chat list (DirectMessageBase and its subclasses). Its change payload is
 * DiffItem.getKey.
 */
interface ChatMessageItem : DiffItem {
    /** The local uuid of the message row. */
    val uuid: String

    /** The server's uuid, null while the message is not sent yet. */
    val serverUuid: String?
}
