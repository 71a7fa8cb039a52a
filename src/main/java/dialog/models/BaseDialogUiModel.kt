/*
 * Copies a Dialog's fields into read-only properties at construction. It defines value equality
 * and a matching hash over all fourteen copied fields. Subclasses call super.equals and
 * super.hashCode and then add their own fields. Any field added here must be added to both
 * methods, or equal models could hash differently.
 */
package dialog.models

import app.adapters.DiffItem
import com.torribex.live.domain.models.direct.Dialog

abstract class BaseDialogUiModel(dialog: Dialog) : DiffItem {
    /**
     * Each property is read once, so later reassignment of the Dialog's properties does not change
     * the model.
     */
    val dialogUuid = dialog.dialogUuid
    val avatar = dialog.dialogAvatar
    val name = dialog.dialogName
    val userUuid = dialog.userUuid
    val unread = dialog.isUnread
    val apply = dialog.isApply
    val lastMessageUuid = dialog.lastMessageUuid
    val timestamp = dialog.timestamp
    val text = dialog.text
    val mediaSize = dialog.mediaSize
    val hasStory = dialog.hasStory
    val hasPost = dialog.hasPost
    val audioMessage = dialog.isAudioMessage
    val sticker = dialog.isSticker


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps instances of different subclasses unequal, even when
        // every field matches. A null argument fails here too.
        if (javaClass != other?.javaClass) return false
        other as BaseDialogUiModel
        if (this.dialogUuid != other.dialogUuid) return false
        if (this.avatar != other.avatar) return false
        if (this.name != other.name) return false
        if (this.userUuid != other.userUuid) return false
        if (this.unread != other.unread) return false
        if (this.apply != other.apply) return false
        if (this.lastMessageUuid != other.lastMessageUuid) return false
        if (this.timestamp != other.timestamp) return false
        if (this.text != other.text) return false
        if (this.mediaSize != other.mediaSize) return false
        if (this.hasStory != other.hasStory) return false
        if (this.hasPost != other.hasPost) return false
        if (this.audioMessage != other.audioMessage) return false
        return this.sticker == other.sticker
    }

    override fun hashCode(): Int {
        // Combines each field with the multiplier 31, in the same order that equals checks them.
        var result = this.dialogUuid.hashCode()
        result = 31 * result + this.avatar.hashCode()
        result = 31 * result + this.name.hashCode()
        result = 31 * result + this.userUuid.hashCode()
        result = 31 * result + this.unread.hashCode()
        result = 31 * result + this.apply.hashCode()
        result = 31 * result + this.lastMessageUuid.hashCode()
        result = 31 * result + this.timestamp.hashCode()
        result = 31 * result + this.text.hashCode()
        // mediaSize is an Int, so it is added as its own value.
        result = 31 * result + this.mediaSize
        result = 31 * result + this.hasStory.hashCode()
        result = 31 * result + this.hasPost.hashCode()
        result = 31 * result + this.audioMessage.hashCode()
        result = 31 * result + this.sticker.hashCode()
        return result
    }
}
