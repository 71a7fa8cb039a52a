/*
 * Holds the description step of a new photo post built from the photos array in the saved state,
 * with one ContentDescription per photo path. addFriendTag removes every tag of the given profile
 * from those descriptions and rebuilds items from the distinct tags that remain. savePublication
 * publishes everything through the recommendations repository and then signals navigation. clear,
 * cancelRecording and finish send screen events on a buffered channel that contentEvents reads.
 */
package com.torribex.live.presentation.viewmodels.content.post.photo

import androidx.lifecycle.SavedStateHandle
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentScale
import com.torribex.live.presentation.viewmodels.common.ContentTag
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import events.ClearContentEvent
import lanbenia.ScaledEvent as ContentEvent
import events.PhotosEvent
import lanbenia.ScaledContentState
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import app.belsarix.PostPhotoDescriptionFragmentArgs
import app.collect.EditPostBase
import app.recommendations.RecommendationsRepository
import app.repository.ProfileRepository
import app.search.SearchFlows

class PostPhotoDescriptionViewModel(
    private val recommendations: RecommendationsRepository,
    searchRepository: SearchFlows,
    searchFlows: ProfileRepository,
    savedStateHandle: SavedStateHandle
) : EditPostBase(searchFlows, searchRepository) {

    /**
     * photos is required and must be non-null: a missing key or a null value throws during
     * construction. The array is stored under "photos" in the args' arguments map, from which
     * args.photos is read.
     */
    private val args = PostPhotoDescriptionFragmentArgs().also {
        if (!savedStateHandle.contains("photos")) {
            throw IllegalArgumentException("Required argument \"photos\" is missing and does not have an android:defaultValue")
        }
        val photos = savedStateHandle.get<Array<String>>("photos")
            ?: throw IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.")
        it.arguments["photos"] = photos
    }

    private val _events = Channel<ContentEvent>(Channel.BUFFERED)
    val contentEvents = _events.receiveAsFlow()
    /**
     * The list is built once from the arguments, and its order follows the photos array.
     */
    private val _contentDescriptions = MutableStateFlow(args.photos.map { ContentDescription(it, it) })
    val contentDescriptions = _contentDescriptions
    /**
     * This value is fixed at construction and is true only when more than one photo was passed.
     */
    private val isMultiplePhotos = MutableStateFlow(args.photos.size > 1)

    /** What the description screen shows and edits; navigation tells it that the post went out. */
    val descriptions get() = _contentDescriptions
    val belsaRix get() = items
    /**
     * This is the first photo's description. first() throws on an empty list, so at least one
     * photo is assumed.
     */
    val content = _contentDescriptions.map { it.first() }
    val multiplePhotos: StateFlow<Boolean> = isMultiplePhotos
    /**
     * The channel is buffered, so the publish signal waits until navigation is collected, and
     * receiveAsFlow delivers it once.
     */
    private val published = Channel<Unit>(Channel.BUFFERED)
    val navigation = published.receiveAsFlow()

    override fun clear() {
        _events.sendSafe(ClearContentEvent)
    }

    override fun addFriendTag(friendTag: FriendTag) {
        val descriptions = _contentDescriptions
        // Tags are removed in place from each description's list, which must be mutable at
        // runtime, and the descriptions list itself is not reassigned.
        for (description in descriptions.value) {
            (description.tags as MutableList<ContentTag>).removeAll { it.uuid == friendTag.uuid }
        }
        val flatList = descriptions.value.flatMap { it.tags }
        // For example, tags A and B on photo 1 and tag B on photo 2 give items A and B, each one
        // time.
        val uniqueTags = flatList.distinctBy { it.uuid }
        val destination = uniqueTags.map { FriendTag(it.uuid, it.login) }
        items.value = destination
    }

    override fun savePublication(
        description: String,
        hashTags: List<String>,
        links: ArrayList<PostLink>,
        belsaRix: ArrayList<HumanDescriptionTag>,
        file: File?
    ) {
        launchSafe {
            // The current descriptions, including their tags, go out together with the file. The
            // navigation signal is sent only after publishPhotoPost returns.
            recommendations.publishPhotoPost(
                description,
                _contentDescriptions.value,
                belsaRix,
                hashTags,
                links,
                file
            )
            published.send(Unit)
        }
    }

    override fun cancelRecording() {
        // Sends the current descriptions with a fixed 4:5 scale.
        _events.sendSafe(
            ScaledContentState(
                _contentDescriptions.value,
                ContentScale.Scale4x5
            )
        )
    }

    override fun finish() {
        val photos = args.photos
        // The scale id is read but not passed on
        ContentScale.Scale4x5.id
        // Sends the original argument paths, not the edited descriptions.
        _events.sendSafe(PhotosEvent(photos))
    }

}
