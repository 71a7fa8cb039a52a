/*
 * Shows a connection-lost popup over the binding root when the reported state is disconnected; a
 * connected state does nothing.
 */
package app.general.ui

import androidx.lifecycle.findViewTreeLifecycleOwner
import app.concurrency.CommentBindHelper
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity

class ShowSnackbarAction(private val activity: GeneralActivity) {

	suspend fun showSnackbar(connected: Boolean) {
		if (connected) return
		val root = activity.binding.root
		val message = activity.getString(R.string.connection_lost)
		val context = root.getContext()
		// A root with no view tree lifecycle owner skips the popup without any error.
		val lifecycle = root.findViewTreeLifecycleOwner() ?: return
		val snackbar = CommentBindHelper.createPopup(
			context, lifecycle, message, 2000L
		)
		snackbar.show(root, 0, 0)
	}
}
