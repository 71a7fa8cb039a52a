package com.torribex.live.presentation.viewmodels.content.post

import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.search.SearchFlows

class SearchFriendsViewModel(
    private val searchRepository: SearchFlows,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * A missing "x" throws IllegalArgumentException during construction; a present key holding
     * null fails at !! with a NullPointerException instead.
     */
    val posX: Float = if (savedStateHandle.contains("x")) {
        savedStateHandle.get<Float>("x")!!
    } else {
        throw IllegalArgumentException("Required argument \"x\" is missing and does not have an android:defaultValue")
    }

    val posY: Float = if (savedStateHandle.contains("y")) {
        savedStateHandle.get<Float>("y")!!
    } else {
        throw IllegalArgumentException("Required argument \"y\" is missing and does not have an android:defaultValue")
    }

    /**
     * Buffered channel: events sent while nothing collects are queued, and receiveAsFlow hands
     * each event to only one collector.
     */
    private val _events = Channel<EditFriendsEvent>(Channel.BUFFERED)
    val eventFlow = _events.receiveAsFlow()

    private val _searchText = MutableStateFlow("")
    val searchText = _searchText
}
