package app.stories3

import android.view.View

/**
 * kind 0 shows the popup at menuButton. Any other kind calls i() on the popup, then reports a
 * click for currentMedia.
 */
class StoryMenuClickListener(val fragment: MineStoriesViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val anchor = fragment!!.binding!!.menuButton
                val menuPopup = fragment!!.menu
                // A null popup means nothing is shown.
                if (menuPopup != null) {
                    Lb.l_2.q(menuPopup, anchor)
                }
            }

            else -> {
                val menuPopup = fragment!!.menu
                if (menuPopup != null) {
                    menuPopup.i()
                }
                fragment!!.listener!!.onMenuItemClick(fragment!!.currentMedia)
            }
        }
    }
}
