/*
 * Builds the view model for the video share dialog: it reads the required videoPath navigation
 * argument, parses it into the videoUri the dialog shares, then asks the inherited sharing logic
 * to load installed apps. Construction fails with IllegalArgumentException if the argument is
 * absent or null.
 */
package com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_video

import account.AccountProvider
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.AppHelper
import app.shareapps.SharingViewModel
import java.util.HashMap
import javax.inject.Inject

@HiltViewModel
class ShareVideoAppsViewModel @Inject constructor(
    accountProvider: AccountProvider,
    appConfigurationHelper: AppHelper,
    appHelper: AppHelper,
    savedStateHandle: SavedStateHandle,
) :
    SharingViewModel(
        accountProvider,
        appHelper,
        appConfigurationHelper
    ) {

    val videoUri: Uri

    override suspend fun loadShareState(): Any {
        return ""
    }

    init {
        // Navigation arguments read from the saved state
        val arguments = HashMap<String, Any>()
        if (!savedStateHandle.contains("videoPath")) {
            throw IllegalArgumentException("Required argument \"videoPath\" is missing and does not have an android:defaultValue")
        }
        val videoPath = savedStateHandle.get<String>("videoPath")
            ?: throw IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.")
        arguments["videoPath"] = videoPath
        // Uri.parse does not validate, so a plain path such as /sdcard/a.mp4 becomes a Uri with no
        // scheme.
        videoUri = Uri.parse(arguments["videoPath"] as String)
        this.loadInstalledApps(false, false)
    }
}
