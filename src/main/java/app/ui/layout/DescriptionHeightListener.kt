package app.ui.layout

import android.view.View
import app.common.adapter.VideoPostViewHolder

/**
 * [LayoutChangeListener]'s kind 2, on its own (that merged class does not compile): once a flip's
 * row is laid out, its description may expand to half the row's height.
 */
class DescriptionHeightListener(private val holder: VideoPostViewHolder) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removing the listener first makes this a one-shot that runs after the first
        // layout, when real sizes are known.
        view.removeOnLayoutChangeListener(this)
        // The limit is half the laid-out height, e.g. a 800 px view allows 400 px.
        holder.getDescriptionView().maxExpandedHeight = view.height / 2
    }
}
