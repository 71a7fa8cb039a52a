/*
 * Shows or handles the holder's menu popup, which is held in its imageTimer field. Kind 0 drops
 * the popup down under the menu button. Any other kind dismisses it and passes the current story
 * media to onMenuItemClick.
 */
package app.stories3

import android.view.View

class StoryMenuClickListener(val fragment: MineStoriesViewHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val anchor = fragment!!.binding!!.menuButton
                val menuPopup = fragment!!.imageTimer
                // When no popup exists, kind 0 does nothing.
                if (menuPopup != null) {
                    menuPopup.showAsDropDown(anchor)
                }
            }

            else -> {
                val menuPopup = fragment!!.imageTimer
                if (menuPopup != null) {
                    menuPopup.dismiss()
                }
                // The menu callback runs even when there was no popup to dismiss.
                fragment!!.listener!!.onMenuItemClick(fragment!!.currentStoryMedia)
            }
        }
    }
}
