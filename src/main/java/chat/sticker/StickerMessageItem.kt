/*
 * Base for sticker message rows that adds the sticker URL to DirectMessageBase equality, using
 * empty when the message has none. It makes the diff contract final: rows pair by uuid and count
 * as changed whenever equals fails.
 */
package chat.sticker

import app.adapters.DiffComparable
import app.direct.message.DirectMessageBase
import com.torribex.live.domain.models.direct.Message

abstract class StickerMessageItem(message: Message) : DirectMessageBase(message) {
    val stickerUrl = message.stickerUrlPath.orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickerMessageItem) return false
        if (!super.equals(other)) return false

        other as StickerMessageItem

        if (stickerUrl != other.stickerUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + stickerUrl.hashCode()
        return result
    }

    final override fun getKey(data: Any?) = null

    final override fun isSame(item: DiffComparable): Boolean {
        return item is StickerMessageItem && item.uuid == uuid
    }

    final override fun isSameContent(item: DiffComparable): Boolean {
        // equals dispatches to the subclass override, so a subclass's extra fields, such as
        // OtherStickerMessageItem's label, also count as content.
        return item is StickerMessageItem && equals(item)
    }
}
