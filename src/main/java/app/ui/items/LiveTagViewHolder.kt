package app.ui.items

import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.binding.getItemContext
import app.post.content.ContentCallbackHandler
import app.ui.binding.ConstraintTextPairBinding
import com.torribex.live.R

/**
 * One row of the hashtag picker: the role of the R8-merged app.albevik.MixedItemAdapter type 9
 * (bindSummary) and app.content.ClickDispatcher kind 13, which stay pending. It shows the tag and
 * how many posts carry it; a tap hands the tag to [listener].
 */
class LiveTagViewHolder(
    private val row: ConstraintTextPairBinding,
    private val listener: ContentCallbackHandler
) : ListUpdate(row) {

    override fun bind(item: DiffItem) = bindSummary(item as LiveTagItem)

    override fun applyUpdates(item: DiffItem, items: List<Any>) = bindSummary(item as LiveTagItem)

    private fun bindSummary(item: LiveTagItem) {
        val context = getItemContext()
        row.secondaryText.setText(context.getString(R.string.message, item.tag))
        // The count is passed as a String, so the resource uses a string placeholder.
        row.primaryText.setText(context.getString(R.string.recipients, item.count.toString()))
        row.root.setOnClickListener { listener.invoke(item.tag) }
    }
}
