/*
 * A dialog row with a selection flag. Rows count as the same when their dialogUuid matches and
 * have the same content when full equality holds, including selected. getKey never supplies a
 * change key.
 */
package dialog.models

import app.adapters.DiffComparable
import com.torribex.live.domain.models.direct.Dialog

class DialogSelectableUiModel(dialog: Dialog, val selected: Boolean) :
    BaseDialogUiModel(dialog) {


    /**
     * Always null, whatever payload is passed.
     */
    override fun getKey(payload: Any?): Any? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogSelectableUiModel) return false
        if (!super.equals(other)) return false

        return selected == other.selected
    }

    override fun hashCode(): Int {
        // Folds selected into the base hash, matching the extra check in equals.
        return 31 * super.hashCode() +
                selected.hashCode()
    }

    override fun isSame(item: DiffComparable): Boolean {
        return item is DialogSelectableUiModel && item.dialogUuid == dialogUuid
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        return item is DialogSelectableUiModel && this == item
    }

}
