package com.torribex.live.presentation.viewmodels.content.post.video

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.collect.EditPostViewModel
import app.media.PageLimit
import app.media3.MultiRoleDelegate
import app.recommendations.RecommendationsRepository
import app.recommendations2.EditPostDataSource
import app.search.SearchDependencies
import app.search.SearchFlows
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentTag
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import postvideo.EmitContentDescriptionJob
import postvideo.EmitSaveEvent
import postvideo.EmitVideoFlowJob
import postvideo.SaveMediaJob

/**
 * The own video post's edit screen (toEditVideo, argument postUuid): loads the post, shows its
 * text, hashtags and video, and saves the changed description through SaveMediaJob.
 */
class EditPostVideoDescriptionViewModel(
    val dataSource: EditPostDataSource,
    val recommendations: RecommendationsRepository,
    profiles: SearchDependencies,
    searchFlows: SearchFlows,
    fileSource: MultiRoleDelegate,
    durationReader: PageLimit,
    savedStateHandle: SavedStateHandle,
) : EditPostViewModel(recommendations, fileSource, durationReader, profiles, searchFlows) {

    /** What closes the screen ([postvideo.DoneEvent], [postvideo.ReloadEvent]). */
    interface Navigation

    private val postUuid: String = requireNotNull(savedStateHandle.get<String>("postUuid")) { "postUuid" }

    /** The post's video with its cover and people tags; the jobs read the latest one. */
    val contentDescriptions = MutableSharedFlow<ContentDescription>(replay = 1)

    val navigation: Flow<Navigation> = events.filterIsInstance<Navigation>()
    val content: Flow<ContentDescription> get() = contentDescriptions

    init {
        submit(postUuid)
        // As FeedMappingCollector's kind 7 describes a post's media: its path, cover and people tags.
        publications.onEach { publication ->
            val video = publication.media.firstOrNull { it.mediaType == MediaType.Video } ?: return@onEach
            val tags = video.humanTags.map { ContentTag(it.uuid, it.login, it.avatar, it.x, it.y) }
            EmitContentDescriptionJob(this, ContentDescription(video.urlPath, video.preview, tags.toMutableList())).run()
        }.launchIn(viewModelScope)
    }

    /** The tag-people screen's answer: the video with the tags chosen there. */
    suspend fun completeTagProfile(contentDescription: ContentDescription) {
        EmitContentDescriptionJob(this, contentDescription).run()
    }

    /** The post keeps its video; the recorded audio is not sent on an edit. */
    override fun savePublication(
        sendPublication: String,
        selectedTags: List<String>,
        postLinks: ArrayList<PostLink>,
        humanTags: ArrayList<HumanDescriptionTag>,
        cover: File?
    ) {
        launchSafe {
            SaveMediaJob(this@EditPostVideoDescriptionViewModel, sendPublication, selectedTags, postLinks, humanTags).run()
        }
    }

    override fun addFriendTag(friendTag: FriendTag) = Unit

    /** The back button: the screen closes ([postvideo.ReloadEvent], through EmitSaveEvent). */
    override fun clear() {
        viewModelScope.launch { EmitSaveEvent(this@EditPostVideoDescriptionViewModel).run() }
    }

    /** The tag-people button: the video with its tags goes out as an edit event (EmitVideoFlowJob). */
    override fun cancelRecording() {
        viewModelScope.launch { EmitVideoFlowJob(this@EditPostVideoDescriptionViewModel).run() }
    }

    override fun finish() = Unit
}
