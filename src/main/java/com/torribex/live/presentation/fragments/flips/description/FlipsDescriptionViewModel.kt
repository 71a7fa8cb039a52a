package com.torribex.live.presentation.fragments.flips.description

import androidx.lifecycle.SavedStateHandle
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentTag
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.collect.EditPostBase
import app.recommendations.RecommendationsRepository
import search.SearchConfig
import app.search.SearchFlows
import java.io.File

class FlipsDescriptionViewModel(
    private val videoRepository: RecommendationsRepository,
    searchConfig: SearchFlows,
    editorConfig: SearchConfig,
    savedStateHandle: SavedStateHandle
) : EditPostBase(searchConfig, editorConfig) {

    private val navArgs = FlipsDescriptionFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private val eventChannel = MutableSharedFlow<Navigation>()
    val eventFlow = eventChannel.asSharedFlow()

    val contentState = MutableStateFlow(
        ContentDescription(
            navArgs.video,
            navArgs.cover
        )
    )

    /**
     * Fixed at construction: the cover, falling back to the video. Nothing else holds the mutable
     * flow, so the value never changes.
     */
    val contentFlow = MutableStateFlow(navArgs.cover ?: navArgs.video).asStateFlow()

    override fun reportError() {
        // Any error leads back out of this screen.
        emitScoped(eventChannel, Navigation.Back)
    }

    override fun addFriendTag(friendTag: FriendTag) {
        // Mutates the tag list in place. contentState emits no new value, so only tagsState
        // reports the change.
        contentState.value.tags.removeAll {
            it.uuid == friendTag.userUUID
        }

        // Chips are rebuilt from the remaining tags, one per uuid.
        tagsState.value = contentState.value.tags.distinctBy(ContentTag::uuid)
            .map { tag ->
                FriendTag(tag.uuid, tag.login)
            }
    }

    override fun savePublication(
        description: String?,
        commands: List<*>,
        first: ArrayList<*>,
        second: ArrayList<*>,
        recordingFile: File?
    ) {
        launchSafe {
            videoRepository.publishFlip(navArgs, description, commands, recordingFile)
        }
    }

    override fun cancelRecording() {
        // Goes to people tagging with the current description and its tags.
        emitScoped(eventChannel, Navigation.TagPeople(contentState.value))
    }

    override fun finish() {
        // The trim range startMs..endMs and the video come straight from the nav args.
        emitScoped(eventChannel, with(navArgs) { Navigation.Cover(startMs, endMs, video) })
    }

}
