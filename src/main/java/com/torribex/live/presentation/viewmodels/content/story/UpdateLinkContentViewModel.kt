package com.torribex.live.presentation.viewmodels.content.story

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import app.content.picker.UpdateLinkContentFragmentArgs
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The link screen over a story editor: the link it edits (none for a new one), whether each field
 * holds text, and where the screen goes.
 */
class UpdateLinkContentViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /** The link that the editor hands in (ToUpdateLinkToStoryArgs), or null for a new link. */
    val linkArgument: UpdateLinkContentFragmentArgs =
        UpdateLinkContentFragmentArgs.fromBundle(bundleOf("link" to savedStateHandle.get<LinkContext>("link")))

    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val eventChannel: Flow<Navigation> = navigationChannel.receiveAsFlow()

    private val linkState = MutableStateFlow(true)
    val linkStateFlow: StateFlow<Boolean> = linkState
    private val descriptionState = MutableStateFlow(true)
    val descriptionStateFlow: StateFlow<Boolean> = descriptionState

    fun back() {
        sendSafe(navigationChannel, Navigation.Back)
    }

    /**
     * Both fields are trimmed, so blank text counts as empty, and both flags are set on every tap.
     * The link goes on only when the address and its text both hold text.
     */
    fun done(link: String, description: String) {
        val url = link.trim()
        val text = description.trim()
        linkState.value = url.isNotEmpty()
        descriptionState.value = text.isNotEmpty()
        if (url.isNotEmpty() && text.isNotEmpty()) {
            sendSafe(navigationChannel, Navigation.Done(url, text))
        }
    }

    sealed interface Navigation {
        /** The screen closes without a change. */
        object Back : Navigation

        /** The screen hands the link on to the editor and closes. */
        class Done(val link: String, val description: String) : Navigation
    }
}
