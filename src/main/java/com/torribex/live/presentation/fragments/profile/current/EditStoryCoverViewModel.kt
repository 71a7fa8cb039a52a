/*
 * Gives the cover dialog the story it edits. Construction reads the required storyUuid argument
 * from SavedStateHandle and fails at once if it is missing or null, and the message source is
 * passed to StateViewModel.
 */
package com.torribex.live.presentation.fragments.profile.current

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.HashMap
import javax.inject.Inject
import app.messages.MessageSource
import app.profile.ui.StateViewModel

@HiltViewModel
class EditStoryCoverViewModel
@Inject
constructor(
    messages: MessageSource,
    savedStateHandle: SavedStateHandle,
) : StateViewModel(messages) {
    val storyUuid: String

    init {
        // Same checks as the generated navigation arguments class
        val map = HashMap<String, Any>()
        // A missing key and a key holding null throw different messages, so a bad navigation call
        // fails while the view model is being built.
        if (!savedStateHandle.contains("storyUuid")) {
            throw IllegalArgumentException("Required argument \"storyUuid\" is missing and does not have an android:defaultValue")
        }
        val uuid = savedStateHandle.get<String>("storyUuid")
            ?: throw IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.")
        map["storyUuid"] = uuid
        storyUuid = map["storyUuid"] as String
    }
}
