package app.navigation3

import android.view.View
import app.shareapps.SharingViewModel
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog

/** ViewClickListener's kind 16: the share sheet's icon sends the content in a chat of this app. */
class InAppShareClickListener(private val dialog: ShareAppsDialog) : View.OnClickListener {
    override fun onClick(v: View) = (dialog.viewModel as SharingViewModel).reportInAppShare()
}
