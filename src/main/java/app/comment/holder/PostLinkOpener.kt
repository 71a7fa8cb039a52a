package app.comment.holder

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a link of a post's caption in the app that handles it, then runs [onOpened]; a link no
 * installed app handles opens nothing.
 */
fun openPostLink(context: Context, url: String, onOpened: () -> Unit) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        onOpened()
    } catch (e: ActivityNotFoundException) {
    }
}
