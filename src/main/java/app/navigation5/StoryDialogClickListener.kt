/*
 * Handles taps on the two buttons of the story menu dialog. Both branches clear dismissAllowed
 * before dismissing, so StoryDismissListener does not resume the paused story. menuType 0 resets
 * the current story holder, and any other value reads the current story owner's uuid and emits
 * ToProfileDirections.
 */
package app.navigation5

import android.app.AlertDialog
import android.view.View
import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import kotlin.jvm.internal.Ref

class StoryDialogClickListener(
    private val dismissAllowed: Ref.BooleanRef,
    private val dialog: AlertDialog,
    private val fragment: ReelsStoriesFragment,
    private val menuType: Int
) : View.OnClickListener {


    override fun onClick(v: View) {
        if (menuType == 0) {
            dismissAllowed.element = false
            dialog.dismiss()

            val holder = ReelsStoriesFragment.findStoryHolder(fragment.getBinding().pager)

            holder?.reset()

        } else {
            dismissAllowed.element = false
            dialog.dismiss()

            val holder = ReelsStoriesFragment.findStoryHolder(fragment.getBinding().pager)

            holder?.let {
                // The page at the pager's current index must be a OneMediaStory, or the cast
                // throws; the value taken is userInfo.uuid, the owner's uuid.
                val storyUUID = (it.evvoDorItem.evvoDor().stories[it.pager.getCurrentItem()] as OneMediaStory).userInfo.uuid

                with(fragment.viewModel) {
                    emitScoped(eventFlow, ToProfileDirections(storyUUID))
                }

            }

        }
    }

}
