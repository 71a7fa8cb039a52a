package app.direct.message.file

import app.direct.message.DirectMessageBase
import com.torribex.live.domain.models.direct.Message

/** A chat row of a file message: its caption is the message's text (the message menu's edit takes it). */
abstract class FileMessageItem(message: Message) : DirectMessageBase(message) {
    val caption: String = message.text
}
