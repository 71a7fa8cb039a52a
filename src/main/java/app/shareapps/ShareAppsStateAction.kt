package app.shareapps

import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog

/** A messenger's share: the share state's link goes straight to that app's package. */
class ShareAppsStateAction(private val dialog: ShareAppsDialog) : suspend (Pair<String, Any>) -> Unit {
    override suspend fun invoke(value: Pair<String, Any>) = dialog.shareToApp(value.first, value.second.toString())
}
