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
import app.profileoptions.MappedFlow
import app.media3.MultiRoleDelegate
import app.collect.EditPostViewModel
import privacy.PrivacyPolicyEventMapping
import app.recommendations.RecommendationsRepository
import app.repository.ProfileRepository
import app.search.SearchFlows
import transform.TransformedFlow

class LanbeNiaDescriptionViewModel(
    private val editPostDataSource: EditPostDataSource,
    private val recommendations: RecommendationsRepository,
    config: RecommendationsRepository,
    searchRepository: SearchFlows,
    profileRepository: ProfileRepository,
    searchFlows: MultiRoleDelegate,
    privacyPolicy: PrivacyPolicyEventMapping,
    savedStateHandle: SavedStateHandle
) : EditPostViewModel(
    config,
    searchFlows,
    privacyPolicy,
    searchRepository,
    profileRepository
) {

    /**
     * Read once at construction. Both a missing key and a stored null throw, so this view model
     * cannot exist without a post id.
     */
    private val postUuid: String = if (savedStateHandle.contains("postUuid")) {
        savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
    } else {
        throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
    }

    /**
     * No replay or buffer, so an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector takes it.
     */
    private val _descriptionEvent = MutableSharedFlow<DescriptionEvent>()
    val descriptionEvent = _descriptionEvent.asSharedFlow()

    /**
     * replay = 1 keeps the latest save error for a collector that subscribes after it was emitted.
     */
    private val _saveEvent = MutableSharedFlow<SaveError>(replay = 1)
    val saveEvents = _saveEvent

    private val _isSaving = MutableStateFlow(false)
    val isSaving = _isSaving

    init {
        submit(postUuid)

        // Loaded publication data is mapped and observed while the view model lives
        TransformedFlow(
                MappedFlow(publications, 3).onEach { _isSaving.value = false },
                1
            ).onEach { _descriptionEvent.emit(DescriptionEvent.EmitContent()) }.launchIn(viewModelScope)
    }

    /**
     * Here clear removes no data; it only emits SubmitDescription.
     */
    override fun clear() {
        viewModelScope.launch {
            _descriptionEvent.emit(DescriptionEvent.SubmitDescription())
        }
    }

    override fun addFriendTag(friendTag: FriendTag) {
        // This is launched in viewModelScope, so a tag added after the view model is cleared is
        // never passed to the data source.
        viewModelScope.launch {
            editPostDataSource.addFriendTag(friendTag)
        }
    }

    override fun savePublication(
        description: String?,
        contents: List<ContentDescription>?,
        belsaRix: ArrayList<FriendTag>?,
        hashTags: ArrayList<String>?,
        file: File?
    ) {
        // The file argument is not passed on; only the description, contents and tags go to
        // updateDescription.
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
            // The post id from the arguments is sent back with the event.
            _descriptionEvent.emit(DescriptionEvent.EmitPhotoUrls(postUuid))
        }
    }
}
