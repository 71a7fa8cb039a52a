package com.torribex.live.presentation.fragments.unathorized.profile

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import app.data.dao.MediaCacheTask
import app.data.dao.RoleDispatcher
import app.fragments.ProfileStoriesRemoteMediator
import app.profile2.ProfileOtherBaseViewModel
import app.stories5.StoryRepository
import app.repository.syncStories
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import items.UnavailableProfileItem as ProfileUnavailableItem
import profileusecases.GetProfileUseCase
import userusecases.SaveUserInfoUseCase

class UnauthorizedProfileViewModel(private val getProfileUseCase: GetProfileUseCase,
                                   private val getProfileVideoUseCase: GetProfileUseCase,
                                   additionalProfileUseCase: GetProfileUseCase,
                                   private val saveUserInfoUseCase: SaveUserInfoUseCase,
                                   profileApi: RoleDispatcher,
                                   repository: MediaCacheTask,
                                   eventBus: ProfileStoriesRemoteMediator,
                                   storyApi: StoryRepository,
                                   savedStateHandle: SavedStateHandle) : ProfileOtherBaseViewModel(
    profileApi, repository, eventBus, storyApi
) {

    private val idType: ProfileIdType
    private val id: String

    /** The loaded profile: the header's source (the base's profileInfoState). */
    private val otherProfileInfo = profileInfoState
    /** true once the server has answered that the profile can't be shown. */
    private val emptyState = MutableStateFlow(false)
    private val profileFound = MutableStateFlow(true)
    /** The grid's rows under the header: the profile's stored posts, or the unavailable row. */
    private val items = MutableStateFlow<List<Any>>(emptyList())
    /** true while the profile's first page of posts is fetched. */
    private val postsLoading = MutableStateFlow(false)
    /** Whether the profile's content may be seen: set by the paywall check of a public profile. */
    private val contentVisible = MutableStateFlow(false)

    override val emptyPostsListFlow: Flow<List<Any>> = items
    override val isNoExistFlow: Flow<Boolean> = emptyState
    override val isFollowedFlow: Flow<Boolean> = contentVisible
    override val uuid: Flow<String> = postsLoading.filter { !it }.map { otherProfileInfo.value?.profileInfo?.uuid.orEmpty() }

    /** The grid's next page of the profile's posts. */
    override fun append() {
        launchSafeWithoutLoading { eventBus.execute() }
    }

    /** The profile's stored posts, newest first (what its grid shows); the store follows the server's pages. */
    private suspend fun loadProfileVideos(profileUuid: String) {
        getProfileVideoUseCase.repository.observeProfilePosts(profileUuid).collect { items.emit(it) }
    }

    init {
        // Navigation arguments: "idType" defaults to UUID, "id" is required
        idType = if (savedStateHandle.contains("idType")) {
            savedStateHandle.get<ProfileIdType>("idType")
                ?: throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
        }
        else {
            ProfileIdType.UUID
        }
        if (!savedStateHandle.contains("id")) {
            throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
        }
        id = savedStateHandle.get<String>("id")
            ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")

        // Any loaded profile clears the empty state.
        otherProfileInfo.filterNotNull()
            .onEach {
                emptyState.emit(false)
            }
            .launchIn(viewModelScope)

        // The paywall check fires only when isPrivate is exactly false. A null profileInfo maps to
        // null, which counts as not public.
        otherProfileInfo.filterNotNull()
            .map { it.profileInfo }
            .transformLatest { profileInfo ->
                emit(profileInfo?.isPrivate)
            }
            .map { isPrivate -> isPrivate == false }
            .filter { isPublic -> isPublic }
            .onEach {
                fireCheckPaywall()
            }
            .launchIn(viewModelScope)

        // Runs last, after id and idType are assigned and both collectors have started, so the
        // first loaded profile is seen by them.
        refresh()
    }

    private suspend fun loadProfile() {
        val result = if (idType == ProfileIdType.UUID) {
            getProfileUseCase.repository.getProfileByUuid(id, false).first()
        }
        else {
            // Login ids may carry a leading "@", so "@name" is looked up as "name".
            getProfileUseCase.repository.getProfileByNickname(id.removePrefix("@")).first()
        }
        // Only a ServerApiException counts as "not found". Other errors still set profileFound to
        // true, and null data returns before anything else is emitted.
        if (result.error !is ServerApiException) {
            profileFound.emit(true)
            val profileInfo = result.data ?: return
            saveUserInfoUseCase.uuid = profileInfo.uuid
            // A freshly loaded profile always starts as Unsubscribed.
            otherProfileInfo.emit(OtherProfileInfo(profileInfo, SubscribeState.Unsubscribed))
            val isPublic = !profileInfo.isPrivate
            val profileUuid = profileInfo.uuid
            // Launched separately, so saveUserInfo is not held up by the video load. Private
            // profiles never load videos.
            launchSafeWithoutLoading {
                if (isPublic) {
                    loadProfileVideos(profileUuid)
                }
            }
            saveUserInfo()
        }
        else {
            // The server rejected the profile: show the unavailable placeholder
            profileFound.emit(false)
            items.emit(listOf(ProfileUnavailableItem))
            emptyState.emit(true)
        }
    }

    /**
     * Repeats the privacy check, so the content is never shown for a private or not-yet-loaded
     * profile.
     */
    fun fireCheckPaywall() {
        val value = otherProfileInfo.value
        if (value != null) {
            val profileInfo = value.profileInfo
            if (profileInfo != null && !profileInfo.isPrivate) {
                contentVisible.value = true
                // Its story days (the stories row) and its 24h stories (the avatar's ring) as ToggleFlags turns
                // them on: the user synced (as the own profile syncs its days), the stories synced, then followed.
                launchSafeWithoutLoading {
                    storyApi.api.syncStories(profileInfo.uuid)
                    storyApi.refreshStories(profileInfo.uuid)
                    subscribeStateHolder.emit(profileInfo.uuid)
                    requestSentState.emit(true)
                }
            }
        }
    }

    override fun refresh() {
        launchSafeWithoutLoading {
            loadProfile()
        }
    }

    private suspend fun saveUserInfo() {
        postsLoading.emit(true)
        saveUserInfoUseCase()
        postsLoading.emit(false)
    }

}
