package com.torribex.live.presentation.viewmodels.content.post.video

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import com.torribex.live.presentation.fragments.content.post.video.PostVideoScaleFragmentArgs
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The video post's editor (toVideoEditor): plays the picked video, takes the cover that the cover
 * screen chose and leads back, to the cover screen or on to the description.
 */
class PostVideoScaleViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /** Where the screen goes: the fragment navigates on each. */
    sealed interface Navigation {
        object Back : Navigation
        object ChooseCover : Navigation
        object Next : Navigation
    }

    val args = PostVideoScaleFragmentArgs().also {
        it.arguments["video"] = savedStateHandle.get<String>("video")
    }

    private val navigation = Channel<Navigation>(Channel.BUFFERED)
    val eventChannel = navigation.receiveAsFlow()

    /** The video to play. */
    val stateResultChannel = MutableStateFlow(args.video).filterNotNull()

    /** The cover chosen on the cover screen; null while none was chosen. */
    var cover: String? = null

    /** Where playback starts; nothing chooses a cover by its time, so the clip starts at its start. */
    val coverMs: Long = 0L

    fun back() {
        navigation.sendSafe(Navigation.Back)
    }

    fun selectCover() {
        navigation.sendSafe(Navigation.ChooseCover)
    }

    fun next() {
        navigation.sendSafe(Navigation.Next)
    }

    /** A bundle without a "cover" (a destination's arguments) leaves the cover as it is. */
    fun onCoverChosen(bundle: Bundle) {
        bundle.getString("cover")?.let { cover = it }
    }
}
