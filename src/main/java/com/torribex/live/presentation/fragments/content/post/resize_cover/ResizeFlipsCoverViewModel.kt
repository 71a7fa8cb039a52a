/*
 * View model for the flips-cover resize dialog. It requires a non-null "flipsCoverPath" String in
 * its SavedStateHandle and exposes that path as title(), which the dialog loads and crops.
 */
package com.torribex.live.presentation.fragments.content.post.resize_cover

import androidx.lifecycle.SavedStateHandle
import app.messages.MessageSource
import app.cover.StatefulViewModel

class ResizeFlipsCoverViewModel(
    messageSource: MessageSource,
    savedStateHandle: SavedStateHandle
) : StatefulViewModel(messageSource) {

    /**
     * Assigned once in init and never null afterwards.
     */
    val flipsCoverPath: String

    init {
        // Reads the required navigation argument from the saved state
        val arguments = HashMap<String, Any>()
        // Checking contains first separates a key that is absent (error here) from a key that is
        // present but null (error below).
        if (!savedStateHandle.contains("flipsCoverPath")) {
            throw IllegalArgumentException("Required argument \"flipsCoverPath\" is missing and does not have an android:defaultValue")
        }
        val path = savedStateHandle.get<String>("flipsCoverPath")
            ?: throw IllegalArgumentException("Argument \"flipsCoverPath\" is marked as non-null but was passed a null value.")
        arguments["flipsCoverPath"] = path
        // The map holds only the String put in just above, so this cast cannot fail.
        flipsCoverPath = arguments["flipsCoverPath"] as String
    }

    override fun title(): String = flipsCoverPath

}
