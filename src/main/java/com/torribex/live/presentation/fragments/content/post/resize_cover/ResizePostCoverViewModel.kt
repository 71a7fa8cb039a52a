/*
 * View model for the post-cover resize dialog. It requires a non-null "postCoverPath" String in
 * its SavedStateHandle and exposes that path as title(), which the dialog loads and crops.
 */
package com.torribex.live.presentation.fragments.content.post.resize_cover

import androidx.lifecycle.SavedStateHandle
import app.messages.MessageSource
import app.cover.StatefulViewModel

class ResizePostCoverViewModel(
    messageSource: MessageSource,
    savedStateHandle: SavedStateHandle
) : StatefulViewModel(messageSource) {

    /**
     * Assigned once in init and never null afterwards.
     */
    val postCoverPath: String

    init {
        // Reads the required navigation argument from the saved state
        val arguments = HashMap<String, Any>()
        // Checking contains first separates a key that is absent (error here) from a key that is
        // present but null (error below).
        if (!savedStateHandle.contains("postCoverPath")) {
            throw IllegalArgumentException("Required argument \"postCoverPath\" is missing and does not have an android:defaultValue")
        }
        val path = savedStateHandle.get<String>("postCoverPath")
            ?: throw IllegalArgumentException("Argument \"postCoverPath\" is marked as non-null but was passed a null value.")
        arguments["postCoverPath"] = path
        // The map holds only the String put in just above, so this cast cannot fail.
        postCoverPath = arguments["postCoverPath"] as String
    }

    override fun title(): String = postCoverPath

}
