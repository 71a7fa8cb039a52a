/*
 * Backs a bottom sheet that lists tagged profiles and lets the viewer open a profile or follow and
 * unfollow someone. The tags come from the saved state into the sheet's args. The current user's
 * uuid is taken from the session at construction, so building the model requires a session.
 * openProfile turns a uuid into a navigation event, and subscribing and unsubscribing launch tasks
 * through launchSafe. updateSubscribeState rewrites the subscribe state of matching entries in the
 * tagged profiles list.
 */
package com.torribex.live.presentation.viewmodels.posts

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.viewmodels.common.HumanTags
import com.torribex.live.presentation.viewmodels.common.ManageSubsriptionsViewModel
import chat.dialogs.TaggedProfilesBottomSheetDialogFragmentArgs
import app.coroutines.NoArgsDirections
import feed.ProfileNavigationEvent
import feed.SubscribeTaggedProfileAction
import app.coroutines.TaggedProfileInfo
import feed.UnsubscribeTaggedProfileAction
import app.coroutines.UserUuidEvent
import app.coroutines.TaggedProfilesCollectJob
import app.coroutines.TaggedSubscribeStateLoader
import app.coroutines.TaggedSubscribeStateRefresher
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import app.subscription.SubscriptionRepository

class TaggedProfilesViewModel @Inject constructor(
    val profileRepository: SubscriptionRepository,
    val followRepository: SubscriptionRepository,
    val tagRepository: SubscriptionRepository,
    accountProvider: AccountProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(), ManageSubsriptionsViewModel {
    /**
     * The extra buffer slot lets tryEmit succeed without suspending. With no subscriber, tryEmit
     * still returns true and the event is dropped, because the flow keeps no replay.
     */
    private val _openProfile = MutableSharedFlow<ProfileNavigationEvent>(extraBufferCapacity = 1)
    val openProfile = _openProfile

    /**
     * Starts empty, and updateSubscribeState replaces it with a whole new list rather than
     * changing it in place.
     */
    private val _taggedProfiles = MutableStateFlow<List<TaggedProfileInfo>>(emptyList())
    val taggedProfiles = _taggedProfiles

    /**
     * Uuid of the current user.
     */
    val userUuid: String = accountProvider.requireSession().uuid

    /**
     * Assigned in the init block below from a freshly built args object, with the tags value
     * stored under the key "tags".
     */
    val args: TaggedProfilesBottomSheetDialogFragmentArgs

    init {
        val tagsArgs = TaggedProfilesBottomSheetDialogFragmentArgs()
        if (!savedStateHandle.contains("tags")) {
            throw IllegalArgumentException("Required argument \"tags\" is missing and does not have an android:defaultValue")
        }
        // A missing key and a key holding null both fail construction with
        // IllegalArgumentException.
        val tags = savedStateHandle.get<HumanTags>("tags")
            ?: throw IllegalArgumentException("Argument \"tags\" is marked as non-null but was passed a null value.")
        tagsArgs.values["tags"] = tags
        args = tagsArgs
    }

    override fun openProfile(userUuid: String) {
        // A tap on the viewer's own uuid yields NoArgsDirections, and any other uuid yields
        // UserUuidEvent carrying that uuid.
        val event: ProfileNavigationEvent = if (userUuid == this.userUuid) {
            NoArgsDirections.INSTANCE
        } else {
            UserUuidEvent(userUuid)
        }

        // The result of tryEmit is ignored. If a slow collector has filled the one buffer slot,
        // the event is lost.
        _openProfile.tryEmit(event)
    }

    override fun subscribeTo(userUuid: String) {
        // Each call launches its own task, so quick repeated taps start several follow requests
        // for the same uuid.
        launchSafe(SubscribeTaggedProfileAction(this, userUuid, null))
    }

    override fun unsubscribe(userUuid: String) {
        launchSafe(UnsubscribeTaggedProfileAction(this, userUuid, null))
    }

    /** The follow and unfollow tasks and the sheet's loading of the tags, each run as a launched coroutine. */
    internal fun launchSafe(task: TaggedSubscribeStateRefresher) = launchSafe { task.refresh() }

    /**
     * The overload is chosen by the static type of the task, so a loader runs load while a
     * refresher runs refresh.
     */
    internal fun launchSafe(task: TaggedSubscribeStateLoader) = launchSafe { task.load() }

    internal fun launchSafeWithoutLoading(task: TaggedProfilesCollectJob) = launchSafeWithoutLoading { task.run() }

    companion object {
        /**
         * JvmStatic exposes the function as a static method on the class for Java callers.
         */
        @JvmStatic
        fun updateSubscribeState(
            model: TaggedProfilesViewModel,
            userUuid: String,
            state: SubscribeState,
        ) {
            // The companion is inside the class, so it can read the private _taggedProfiles of the
            // model passed in.
            val profiles = model._taggedProfiles
            // Every entry whose tag uuid matches is replaced by a copy with the new state, and
            // duplicates are all updated. For example, with [A, B] and B's uuid the result is [A,
            // B with state], and with no match the list has equal contents.
            val newValue = profiles.value.map { entry ->
                if (entry.humanTag.uuid == userUuid) {
                    entry.copy(subscribeState = state)
                } else {
                    entry
                }
            }

            // StateFlow compares the new value with the old one by equality, so a list that has
            // not changed causes no emission to collectors.
            profiles.value = newValue
        }
    }
}
