package app.ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of a layout that is one custom view (kind 2: view_stories_mine, a MyStoriesView);
 * the view holds its own child binding.
 */
class RootViewBinding(private val rootView: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
