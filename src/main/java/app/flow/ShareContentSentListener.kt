package app.flow

import android.os.Bundle
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog

/** CallbackDispatcher's kind 10: the share sheet closes once the chats' share screen reports its send. */
class ShareContentSentListener(private val dialog: ShareAppsDialog) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) = dialog.dismiss()
}
