/*
 * Keeps the description being written for a new flips and turns the editing superclass's callbacks
 * into navigation events. clear goes back, cancelRecording opens tag-people with the current
 * description, finish opens the cover step with the trimmed range from the arguments, and
 * savePublication publishes. contentState starts from the video and the optional cover, and
 * tagsState mirrors its tags as FriendTag chips.
 */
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
import app.repository.ProfileRepository as SearchConfig
import app.search.SearchFlows
import java.io.File
import app.flips2.publishFlips
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink

class FlipsDescriptionViewModel(
    val videoRepository: RecommendationsRepository,
    searchConfig: SearchFlows,
    editorConfig: SearchConfig,
    savedStateHandle: SavedStateHandle
) : EditPostBase(editorConfig, searchConfig) {

    val navArgs = FlipsDescriptionFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Replay-free, so events emitted while nobody collects are dropped.
     */
    val eventChannel = MutableSharedFlow<Navigation>()
    val eventFlow = eventChannel.asSharedFlow()

    val contentState = MutableStateFlow(
        ContentDescription(
            navArgs.video,
            navArgs.cover
        )
    )

    val contentFlow = MutableStateFlow(navArgs.cover ?: navArgs.video).asStateFlow()

    override fun clear() {
        // Leaves this screen.
        emitScoped(eventChannel, Navigation.Back)
    }

    /**
     * Removes every tag carrying the given uuid from the description, then rebuilds the chip list
     * from the tags that remain, deduplicated by uuid.
     */
    override fun addFriendTag(friendTag: FriendTag) {
        (contentState.value.tags as MutableList<ContentTag>).removeAll {
            it.uuid == friendTag.uuid
        }

        tagsState.value = contentState.value.tags.distinctBy(ContentTag::uuid)
            .map { tag ->
                FriendTag(tag.uuid, tag.login)
            }
    }

    override fun savePublication(
        description: String,
        commands: List<String>,
        first: ArrayList<PostLink>,
        second: ArrayList<HumanDescriptionTag>,
        recordingFile: File?
    ) {
        // launchSafe runs the publishing in a coroutine; publishFlips receives this view model,
        // the recording, the text and the commands, while the link and human tag lists are not
        // passed on.
        launchSafe {
            publishFlips(this@FlipsDescriptionViewModel, recordingFile, description, commands)
        }
    }

    override fun cancelRecording() {
        // Carries the whole current description, tags included, to the tag-people screen.
        emitScoped(eventChannel, Navigation.TagPeople(contentState.value))
    }

    override fun finish() {
        // startMs and endMs pass through unchanged from this screen's arguments.
        emitScoped(eventChannel, with(navArgs) { Navigation.Cover(startMs, endMs, video) })
    }

    /** The people tagged on the flips, one chip each. */
    val tagsState get() = items

    /** Where the screen goes next: back, people tagging, the cover chooser, or out once published. */
    interface Navigation {
        data object Back : Navigation
        class TagPeople(val description: ContentDescription) : Navigation
        class Cover(val startMs: Long, val endMs: Long, val video: String) : Navigation
    }
}
