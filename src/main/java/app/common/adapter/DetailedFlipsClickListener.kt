package app.common.adapter

import android.view.View

/**
 * The detailed row's taps: [kind] 0 is the menu button (the flip's options), 1 the subscribe
 * label (subscribes to the flip's author).
 */
class DetailedFlipsClickListener(
    private val holder: FlipsDetailedViewHolder,
    private val item: Other,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.callbacks.onItemClick(item)
            else -> holder.host.subscribe(item.userUuid)
        }
    }
}
