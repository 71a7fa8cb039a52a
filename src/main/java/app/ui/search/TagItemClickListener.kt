/*
 * Click handler for a tag search row: action code 0, set on the row, runs SelectTagAction, and any
 * other code, set on the close button, runs FollowTagAction, each inside the view model's
 * launchSafeWithoutLoading.
 */
package app.ui.search

import android.view.View
import app.flow.mapping.FollowTagAction
import app.flow.mapping.SelectTagAction
import app.ui.search.items.TagListItem

class TagItemClickListener(private val holder: SearchViewHolder,
                            private val item: TagListItem,
                            private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val tagItem = item.tagItem
                val model = holder.listener.viewModel
                model.launchSafeWithoutLoading { SelectTagAction(model, tagItem).run() }
            }
            else -> {
                val tagItem = item.tagItem
                val model = holder.listener.viewModel
                model.launchSafeWithoutLoading { FollowTagAction(model, tagItem).run() }
            }
        }
    }
}
