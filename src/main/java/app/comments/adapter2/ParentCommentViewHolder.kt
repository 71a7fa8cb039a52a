/*
 * Extends the comment row with a nested list of child comments. setupRecycler attaches the child
 * adapter, spacing, a layout manager and, on ExpandedTouchRecyclerView, the check box hooks.
 * bindParent does the base bind, feeds the same adapter the last child comments and shows or hides
 * the count label.
 */
package app.comments.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.comments.actions2.CommentArgsListener
import app.comments5.CommentAdapter
import app.comments5.ParentCommentItem2
import app.recycler.LinearSpacingDecoration
import com.torribex.live.R
import com.torribex.live.presentation.adapters.comments.holders.ParentCommonContentCommentViewHolderBuildList11
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import ui.adapters.AdapterDelegate

abstract class ParentCommentViewHolder(
	binding: ViewBinding,
	val childHolderCreators: List<AdapterDelegate>,
	callbacks: CommentArgsListener
) : BaseCommentViewHolder(binding, callbacks) {

	/**
	 * Lazy, so one adapter per holder is created on first use and shared by setupRecycler and
	 * every later bindParent.
	 */
	private val childAdapter: Lazy<CommentAdapter> = lazy { CommentAdapter(childHolderCreators) }

	companion object {

		fun setRecyclerVisible(view: RecyclerView, visible: Boolean) {
			view.visibility = if (visible) View.VISIBLE else View.GONE
		}
	}

	fun setupRecycler(recyclerView: RecyclerView) {
		recyclerView.adapter = childAdapter.value

		recyclerView.addItemDecoration(
			LinearSpacingDecoration(
				recyclerView.context.resources.getDimensionPixelSize(R.dimen.grid_spacing),
				0,
				recyclerView.context.resources.getDimensionPixelSize(R.dimen.common_grid_table_padding_horizontal),
				0,
				58
			)
		)

		recyclerView.layoutManager = ParentCommonContentCommentViewHolderBuildList11(1)

		if (recyclerView is ExpandedTouchRecyclerView) {
			recyclerView.touchRadiusRes = R.dimen.min_touch_target_size
			// Hands the view a function that finds a child holder's check box and one that flips a
			// check box, with a touch size taken from a dimension resource.
			recyclerView.trackedView = CheckBoxFunction.checkBoxGetter as (RecyclerView.ViewHolder) -> View?
			recyclerView.action = CheckBoxFunction.checkBoxToggler as (View) -> Unit
		}
	}

	abstract fun getCountView(): TextView

	fun bindParent(item: ParentCommentItem2) {
		bindItem(item)

		// Only the last two children are shown: with five, the fourth and fifth are submitted;
		// with one, just that one.
		childAdapter.value.submitList(item.childComments.takeLast(2))

		// The count label appears only when countChildComments exceeds the two rows shown. With two or
		// fewer, it is hidden.
		if (item.countChildComments > 2) {
			getCountView().visibility = View.VISIBLE
			getCountView().text = getItemContext().getString(R.string.algorithmic_feed_form_subtitle, item.countChildComments)
		} else {
			getCountView().visibility = View.GONE
		}
	}
}
