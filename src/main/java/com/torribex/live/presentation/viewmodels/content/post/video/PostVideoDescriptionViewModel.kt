package com.torribex.live.presentation.viewmodels.content.post.video

import androidx.lifecycle.SavedStateHandle
import app.collect.EditPostBase
import app.flips2.FriendTagMatcher
import app.recommendations.RecommendationsRepository
import app.repository.ProfileRepository
import app.search.SearchFlows
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.presentation.fragments.content.post.video.PostVideoDescriptionFragmentArgs
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentTag
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import postvideo.SubmitEvent
import postvideo.SubmitVideoDescription

/**
 * The video post's description screen (toVideoDescription): publishes the video with its text,
 * people tags and cover through SubmitVideoDescription.
 */
class PostVideoDescriptionViewModel(
    val repository: RecommendationsRepository,
    searchFlows: SearchFlows,
    profileRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle
) : EditPostBase(profileRepository, searchFlows) {

    val mediaArgs = PostVideoDescriptionFragmentArgs().also {
        it.arguments["video"] = savedStateHandle.get<String>("video")
        it.arguments["cover"] = savedStateHandle.get<String>("cover")
    }

    /** The video with its cover as preview and its people tags. */
    val descriptionState = MutableStateFlow(ContentDescription(mediaArgs.video.orEmpty(), mediaArgs.cover))

    val submitEvents = Channel<SubmitEvent>(Channel.BUFFERED)

    /** What the screen edits: the description, the people tagged, the end of publishing, the cover shown. */
    val contentState get() = descriptionState
    val belsaRix get() = items
    val navigationSource = submitEvents.receiveAsFlow()
    val hashtagSource: StateFlow<ContentDescription> get() = descriptionState

    /** The tag-people button: the video, with the tags it holds, goes to the tag-people screen. */
    private val tagPeopleChannel = Channel<ContentDescription>(Channel.BUFFERED)
    val tagPeopleSource = tagPeopleChannel.receiveAsFlow()

    override fun savePublication(
        sendPublication: String,
        selectedTags: List<String>,
        postLinks: ArrayList<PostLink>,
        humanTags: ArrayList<HumanDescriptionTag>,
        cover: File?
    ) {
        launchSafe {
            SubmitVideoDescription(this@PostVideoDescriptionViewModel, cover, sendPublication, selectedTags, humanTags, postLinks).run()
        }
    }

    /** The friend's tags leave the video; the selection is rebuilt from the tags left, one per uuid. */
    override fun addFriendTag(friendTag: FriendTag) {
        val tags = descriptionState.value.tags as MutableList<ContentTag>
        tags.removeAll(FriendTagMatcher(friendTag, 3))
        items.value = tags.distinctBy { it.uuid }.map { FriendTag(it.uuid, it.login) }
    }

    /** The back button: the screen goes back. */
    private val backChannel = Channel<Unit>(Channel.BUFFERED)
    val backSource = backChannel.receiveAsFlow()

    override fun clear() {
        sendSafe(backChannel, Unit)
    }

    override fun cancelRecording() {
        sendSafe(tagPeopleChannel, descriptionState.value)
    }

    override fun finish() = Unit
}
