package com.torribex.live.presentation.viewmodels.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.stories2.BaseViewModel
import com.torribex.live.R

/**
 * The update-required screen's actions: open this app's store page, or the website for a build
 * that was not installed from the store.
 */
class UpdateRequiredViewModel(private val context: Context) : BaseViewModel() {

    fun onGoToGooglePlayClicked() = try {
        open("market://details?id=${context.packageName}")
    } catch (e: ActivityNotFoundException) {
        onGoToWebsiteClicked()
    }

    fun onGoToWebsiteClicked() = open(context.getString(R.string.website_url))

    private fun open(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
