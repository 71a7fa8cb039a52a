/*
 * A dialog row with mutable pinned and muted flags. Identity is the dialogUuid, and content
 * equality includes both flags. When the flags differ from another such row, getKey returns an
 * IncludeBinding carrying that row's flags.
 */
package dialog.models

import app.adapters.DiffComparable
import app.chat.holder.IncludeBinding
import com.torribex.live.domain.models.direct.Dialog

class DialogWithFlagsUiModel(dialog: Dialog) : BaseDialogUiModel(dialog) {
    /**
     * Both flags feed equals and hashCode, so changing one while the model sits in a hash-based
     * collection breaks lookups.
     */
    var pinned = false
    var muted = false

    /**
     * Only the flags are compared here. If this row has pinned=false and muted=true and the
     * payload has pinned=true and muted=true, the result is IncludeBinding(true, true). Matching
     * flags, or a payload of another type, give null.
     */
    override fun getKey(payload: Any?): Any? {
        if (payload is DialogWithFlagsUiModel) {
            if (pinned != payload.pinned || muted != payload.muted) {
                return IncludeBinding(
                    payload.pinned,
                    payload.muted,
                )
            }
        }

        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogWithFlagsUiModel) return false
        if (!super.equals(other)) return false

        if (pinned != other.pinned) return false
        if (muted != other.muted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + muted.hashCode()
        return result
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is DialogWithFlagsUiModel && item.dialogUuid == dialogUuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is DialogWithFlagsUiModel && equals(item)
    }
}
