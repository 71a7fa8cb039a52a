/*
 * Provides two stateless callbacks selected by kind. Kind 0 returns a view holder's comment check
 * box, or null for other holders. Any other kind flips a CheckBox view and returns Unit.
 */
package app.comments6

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.comments.adapter2.BaseCommentViewHolder
import android.view.View
import android.widget.CheckBox

class CheckBoxAction(val kind: Int) : (Any?) -> Any? {
    companion object {
        val extractCheckBox = CheckBoxAction(0)
        val toggleCheckBox = CheckBoxAction(1)
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as ViewHolder
                val checkBox = (p1 as? BaseCommentViewHolder)?.getCheckBox()
                return checkBox
            }
            else -> {
                p1 as View
                // The view must be a CheckBox; anything else throws.
                val button = p1 as CheckBox
                button.isChecked = !button.isChecked
                return Unit
            }
        }
    }
}
