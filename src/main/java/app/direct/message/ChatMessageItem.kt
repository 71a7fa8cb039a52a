package app.direct.message

import app.adapters.DiffItem

/**
 * A message row of the chat list (DirectMessageBase and its subclasses). Its change payload is
 * DiffItem.getKey.
 */
interface ChatMessageItem : DiffItem
