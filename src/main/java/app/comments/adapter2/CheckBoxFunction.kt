/*
 * One Lambda class acts as two functions chosen by kind: kind 0 returns a BaseCommentViewHolder's
 * check box, or null for other holders, and any other kind inverts a CheckBox's checked state.
 */
package app.comments.adapter2

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import kotlin.jvm.internal.Lambda

class CheckBoxFunction(receiverCount: Int, val kind: Int) : Function1<Any?, Any?>, Lambda<Any?>(receiverCount) {

	companion object {
		val checkBoxGetter = CheckBoxFunction(1, 0)
		val checkBoxToggler = CheckBoxFunction(1, 1)
	}

	override fun invoke(arg: Any?): Any? {
		return when (kind) {
			0 -> (arg as ViewHolder as? BaseCommentViewHolder)?.getCheckBox()

			else -> {
				val checkBox = arg as View
				checkBox as CheckBox
				checkBox.isChecked = !checkBox.isChecked
				Unit
			}
		}
	}
}
