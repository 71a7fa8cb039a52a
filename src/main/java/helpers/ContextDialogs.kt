package helpers

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.torribex.live.R
import androidx.core.os.bundleOf

/**
 * The app's dialogs that its screens open from a context: the system share chooser and the unfollow confirmation.
 */
object ContextDialogs {
    /** Opens the system chooser, titled with [titleRes], for a text/plain ACTION_SEND carrying [extras]. */
    @JvmStatic
    fun showShareChooser(context: Context, titleRes: Int, vararg extras: Pair<String, Any?>) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtras(bundleOf(*extras))
        context.startActivity(Intent.createChooser(send, context.getString(titleRes)))
    }

    /** Asks before [onConfirm] unfollows [login] when [isSubscribed]; a follow runs at once. */
    @JvmStatic
    fun confirmUnfollow(context: Context, isSubscribed: Boolean, login: String, onConfirm: () -> Unit) {
        if (!isSubscribed) return onConfirm()
        AlertDialog.Builder(context).setTitle(R.string.subscription_unsubscribe_title).setMessage(login)
            .setPositiveButton(R.string.yes) { _, _ -> onConfirm() }.setNegativeButton(R.string.no, null).show()
    }
}
