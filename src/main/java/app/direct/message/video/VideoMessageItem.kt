package app.direct.message.video

import app.direct.message.DirectMessageBase
import com.torribex.live.domain.models.direct.Message

/** A chat row of a video message: its caption is the message's text (the message menu's edit takes it). */
abstract class VideoMessageItem(message: Message) : DirectMessageBase(message) {
    val caption: String = message.text
}
