package com.torribex.live.presentation.fragments.posts.unauth_single_post

import androidx.lifecycle.SavedStateHandle

import app.batch.BatchRunner

import cursor.PostCursor

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import app.coroutines.BasePostsViewModel

import app.recommendations.RecommendationsRepository

import app.subscription.SubscriptionRepository

import volume.PostVolumeViewModelHelperImpl

/**
 * Serves exactly one post, named by the "postUuid" argument. A missing or null argument throws
 * while the view model is being built.
 */
@HiltViewModel
class UnauthSinglePostViewModel @Inject constructor(
    private val recommendationsRepository: RecommendationsRepository,
    subscriptionRepository: SubscriptionRepository,
    savedStateHandle: SavedStateHandle,
    batchRunner: BatchRunner,
    postVolumeViewModelHelperImpl: PostVolumeViewModelHelperImpl
) :
    BasePostsViewModel(batchRunner, postVolumeViewModelHelperImpl) {

    private var hasLoaded = false

    private val postUuid: String

    // Reads the required "postUuid" navigation argument
    init {
        // The uuid passes through a temporary map and is read back as the same string.
        val arguments = HashMap<String, Any>()
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        val uuid = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        arguments["postUuid"] = uuid
        postUuid = arguments["postUuid"] as String
    }

    private val mutableState = MutableStateFlow(PostCursor.data)

    private val stateFlow = mutableState

    /**
     * Kotlin runs initializers in declaration order, so refresh sees postUuid and mutableState
     * already set. Moving this block above them would read them uninitialized.
     */
    init {
        refresh()
    }

    override val state
        get() = stateFlow

    /**
     * The single post is wrapped in a one-element list. onListLoaded runs for every emission,
     * before distinctUntilChanged drops repeats.
     */
    override fun observePost() =
        recommendationsRepository.getPost(postUuid)
            .map { post -> listOf(post) }
            .onEach { onListLoaded() }
            .distinctUntilChanged()

    /**
     * start is ignored. The first load returns the one uuid. Once observePost has emitted, later
     * loads return an empty list, so paging stops.
     */
    override suspend fun loadPosts(start: Int): List<String> {
        return if (!hasLoaded) {
            listOf(postUuid)
        } else listOf()
    }

    override fun onListLoaded() {
        hasLoaded = true
    }

    override fun onCleared() {
    }
}
