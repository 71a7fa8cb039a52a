package com.torribex.live.presentation.fragments.posts.unauth_single_post

import androidx.lifecycle.SavedStateHandle

import app.batch.BatchRunner

import app.paging4.LoadedPage
import app.paging4.PageResultState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import app.coroutines.BasePostsViewModel

import app.recommendations.RecommendationsRepository

import app.repository.ProfileRepository as SubscriptionRepository

import volume.PostVolumeViewModelHelperImpl

import postflow.PostFlowTransform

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

    private val mutableState = MutableStateFlow<PageResultState>(LoadedPage)

    private val itemsState = mutableState

    /**
     * Kotlin runs initializers in declaration order, so startLoading sees postUuid and mutableState
     * already set. Moving this block above them would read them uninitialized.
     */
    init {
        startLoading()
    }

    override val items
        get() = itemsState

    /**
     * The single post is wrapped in a one-element list. onListLoaded runs for every emission,
     * before distinctUntilChanged drops repeats.
     */
    override val repositoryFlow
        get() = PostFlowTransform(recommendationsRepository.observePost(postUuid), 28, this)
            .map { post -> listOf(post) }
            .onEach { onListLoaded() }
            .distinctUntilChanged()

    /**
     * start is ignored. The first load returns the one uuid. Once repositoryFlow has emitted, later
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

    /** The screen shows one fixed post: nothing to reload. */
    override fun refresh() {
    }
}
