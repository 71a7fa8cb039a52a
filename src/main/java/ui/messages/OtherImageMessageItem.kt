/*
 * Adds an optional caption and a selection flag to BaseMessageItem and makes both part of equality
 * and hashing.
 */
package ui.messages

import app.direct.marker.AudioMessageMarker
import com.torribex.live.domain.models.direct.Message

class OtherImageMessageItem(message: Message,
                            val caption: String?,
                            private val isSelected: Boolean) : BaseMessageItem(message),
                                                                AudioMessageMarker {

    fun isSelected(): Boolean {
        return isSelected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This requires the exact same class, so an OtherImageMessageItem never equals an item of
        // another class. isSameContent dispatches here, so a changed caption or selection makes
        // the content count as different.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OtherImageMessageItem

        if (caption != other.caption) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        return result
    }
}
