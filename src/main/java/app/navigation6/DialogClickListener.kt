/*
 * Dismisses a story screen's dialog on click and then acts by id: id 0 cancels the current page
 * holder's temporary next, and any other id runs onStoryDialogConfirmed in the view model's scope.
 */
package app.navigation6

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import app.stories3.EvvoDorViewHolder
import app.stories3.StoryPagerController
import com.torribex.live.presentation.fragments.story.SingleMediaStoryFragment
import kotlinx.coroutines.launch

class DialogClickListener(private val dialog: AlertDialog, private val fragment: SingleMediaStoryFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                dialog.dismiss()
                // ctrls.value must be a StoryPagerController; when no page is current, the cancel
                // is skipped.
                val currentHolder = (fragment.ctrls.value as StoryPagerController).currentHolder
                if (currentHolder != null) {
                    (currentHolder as EvvoDorViewHolder).cancelTemporaryNext()
                }
            }
            else -> {
                dialog.dismiss()
                val model = fragment.getViewModel()
                model.viewModelScope.launch {
                    onStoryDialogConfirmed(model)
                }
            }
        }
    }
}
