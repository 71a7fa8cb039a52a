package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_video

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ShareVideoAppsDialog : Hilt_ShareVideoAppsDialog() {

    override val viewModel: ShareVideoAppsViewModel by viewModels()

    override fun shareLink(link: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "video/*" // Set the desired type of content
            putExtra(Intent.EXTRA_STREAM, viewModel.videoUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(shareIntent)
    }

    override fun shareToApp(packageName: String, link: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "video/*" // Set the desired type of content
            putExtra(Intent.EXTRA_STREAM, viewModel.videoUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setPackage(packageName) // Specify the target package
        }
        // Read access is also granted directly to the target package, not only through the intent
        // flag.
        requireActivity().grantUriPermission(
            packageName,
            viewModel.videoUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        startActivity(shareIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            tvSendShare.visibility = View.GONE
            btnShareMore.visibility = View.GONE
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        videoDownloaderViewModel.resetDownloadingState()
    }
}
