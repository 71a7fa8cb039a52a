/*
 * Edits the description and people tags of an existing photo post identified by postUuid.
 * Construction submits the uuid to the EditPostViewModel base, and the base's publications flow
 * then resets isSaving and supplies the photo description kept in contentDescriptions. The
 * tag-people screen can replace that description through completeTagProfile. savePublication reads
 * the publication and the latest description, builds the tags for each media item, calls editPost,
 * drops the post's remote keys and emits DoneEvent on events, which descriptionEvents narrows to
 * Navigation values.
 */
package com.torribex.live.presentation.viewmodels.content.post.photo

import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import app.recommendations2.EditPostDataSource
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.media3.MultiRoleDelegate
import app.collect.EditPostViewModel
import privacy.PrivacyPolicyEventMapping
import app.recommendations.RecommendationsRepository
import app.repository.ProfileRepository
import app.search.SearchFlows
import app.media.PageLimit
import com.torribex.live.domain.models.editpost.EditPostHumanTags
import com.torribex.live.domain.models.editpost.EditPostMedia
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.domain.models.MediaType
import com.torribex.live.presentation.viewmodels.common.ContentTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import postvideo.DoneEvent

class LanbeNiaDescriptionViewModel(
    private val editPostDataSource: EditPostDataSource,
    private val recommendations: RecommendationsRepository,
    config: RecommendationsRepository,
    searchRepository: SearchFlows,
    profileRepository: ProfileRepository,
    searchFlows: MultiRoleDelegate,
    privacyPolicy: PageLimit,
    savedStateHandle: SavedStateHandle
) : EditPostViewModel(
    config,
    searchFlows,
    privacyPolicy,
    profileRepository,
    searchRepository
) {

    /**
     * postUuid is a required non-null argument: a missing key or a null value throws during
     * construction. It is declared before the init blocks, so it is set before submit uses it.
     */
    private val postUuid: String = if (savedStateHandle.contains("postUuid")) {
        savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
    } else {
        throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
    }

    /**
     * This flow has neither replay nor buffer, so an event emitted while nothing collects is
     * dropped.
     */
    private val _descriptionEvent = MutableSharedFlow<DescriptionEvent>()
    val descriptionEvent = _descriptionEvent.asSharedFlow()

    /**
     * With replay = 1, a collector that subscribes late still receives the last save error.
     */
    private val _saveEvent = MutableSharedFlow<SaveError>(replay = 1)
    val saveEvents = _saveEvent

    private val _isSaving = MutableStateFlow(false)
    val isSaving = _isSaving

    /**
     * Every publication the base emits sets isSaving to false. Kotlin runs this init block before
     * the second one further down.
     */
    init {
        submit(postUuid)

        // Loaded publication data is mapped and observed while the view model lives
        // (EmitContent is the tag-people button's event, cancelRecording's: a load sends none.)
        publications.onEach { _isSaving.value = false }.launchIn(viewModelScope)
    }

    /**
     * clear only asks the screen, through SubmitDescription, to send its description; it resets no
     * state here.
     */
    override fun clear() {
        viewModelScope.launch {
            _descriptionEvent.emit(DescriptionEvent.SubmitDescription())
        }
    }

    override fun addFriendTag(friendTag: FriendTag) {
        viewModelScope.launch {
            // The private extension below appends the tag to items.
            editPostDataSource.addFriendTag(friendTag)
        }
    }

    /**
     * The edit suspends on the publication and description flows, so it runs inside the base's
     * launchSafe.
     */
    override fun savePublication(
        description: String,
        contents: List<String>,
        belsaRix: ArrayList<PostLink>,
        hashTags: ArrayList<HumanDescriptionTag>,
        file: File?
    ) {
        launchSafe {
            editPostDataSource.updateDescription(
                description,
                contents,
                belsaRix,
                hashTags,
            )
        }
    }

    override fun cancelRecording() {
        viewModelScope.launch {
            _descriptionEvent.emit(DescriptionEvent.EmitContent())
        }
    }

    override fun finish() {
        viewModelScope.launch {
            // The event carries postUuid, so the screen receives the same post id that was loaded.
            _descriptionEvent.emit(DescriptionEvent.EmitPhotoUrls(postUuid))
        }
    }

    /** What closes the screen ([postvideo.DoneEvent], once the server holds the edited post). */
    interface Navigation

    /**
     * Only events that implement Navigation pass through, so other event types on events never
     * reach this collector.
     */
    val descriptionEvents: Flow<Navigation> = events.filterIsInstance<Navigation>()

    /** The post's photo with its people tags, as loaded or as the tag-people screen sends it back. */
    private val contentDescriptions = MutableSharedFlow<ContentDescription>(replay = 1)
    /**
     * With replay = 1, the latest description is kept, so the save's first() returns it at once.
     * Until a photo has loaded, first() suspends.
     */
    val saveEventsRef: Flow<ContentDescription> = contentDescriptions

    /**
     * Only the first image of each publication is mirrored here. A publication without an image
     * emits nothing, and a save then keeps waiting on contentDescriptions.
     */
    init {
        // As FeedMappingCollector's kind 7 describes a post's media: its path, cover and people tags.
        publications.mapNotNull { publication -> publication.media.firstOrNull { it.mediaType == MediaType.Image } }
            .onEach { photo ->
                val tags = photo.humanTags.map { ContentTag(it.uuid, it.login, it.avatar, it.x, it.y) }
                // urlPath becomes the content key that updateDescription compares with each media
                // item's urlPath. The tags are copied into a mutable list.
                contentDescriptions.emit(ContentDescription(photo.urlPath, photo.preview, tags.toMutableList()))
            }.launchIn(viewModelScope)
    }

    /** The tag-people screen's answer: the photo with the tags chosen there. */
    fun completeTagProfile(contents: List<Array<ContentDescription>>) {
        // The descriptions from every array are emitted in order, and because of replay 1 only the
        // last one stays for a save. An empty list emits nothing.
        viewModelScope.launch { contents.forEach { it.forEach { content -> contentDescriptions.emit(content) } } }
    }

    private fun EditPostDataSource.addFriendTag(friendTag: FriendTag) {
        // A new value is assigned instead of mutating the old one, so observers of items see the
        // change.
        items.value = items.value + friendTag
    }

    /** Sends the text, hashtags, links and marked logins with each photo and its people tags to posts/editPost. */
    private suspend fun EditPostDataSource.updateDescription(
        description: String,
        contents: List<String>,
        belsaRix: ArrayList<PostLink>,
        hashTags: ArrayList<HumanDescriptionTag>,
    ) {
        // first() suspends until each flow has yielded a value and then takes that single value.
        val publication = publications.first()
        val content = contentDescriptions.first()
        // Media whose urlPath matches the description's content take the edited tags, and all
        // other media keep their loaded tags. For example, with two photos and a description for
        // the second one, the first photo is sent with its original tags.
        val media = publication.media.map { media ->
            val tags = if (media.urlPath == content.content) content.tags.map { EditPostHumanTags(it.uuid, it.x, it.y) }
            else media.humanTags.map { EditPostHumanTags(it.uuid, it.x, it.y) }
            EditPostMedia(media.uuid, tags)
        }
        editPost(publication.uuid, description, contents, belsaRix, hashTags, media)
        // The post's page markers go, so the list's refresh loads the edited post again.
        recommendations.deleteRemoteKeys(publication.uuid)
        // DoneEvent is emitted only after editPost and deleteRemoteKeys have returned; if either
        // call throws, no DoneEvent is sent.
        events.emit(DoneEvent)
    }
}
