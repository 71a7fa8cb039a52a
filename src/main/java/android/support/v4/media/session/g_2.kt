package android.support.v4.media.session

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * The app's static UI helpers that the minifier put under this name (the share dialogs call F).
 */
object g_2 {
    /** Opens the system chooser, titled with [titleRes], for a text/plain ACTION_SEND carrying [extras]. */
    @JvmStatic
    fun F(context: Context, titleRes: Int, vararg extras: Pair<String, Any?>) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtras(bundleOf(*extras))
        context.startActivity(Intent.createChooser(send, context.getString(titleRes)))
    }
}
