package com.torribex.live.presentation.viewmodels.base.story_subscribe

import account.AccountProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.repository.ProfileRepository as SubscriptionRepository
import app.stories2.BaseViewModel

open class StorySubscribeViewModel(
    private val storyRepository: SubscriptionRepository,
    private val userRepository: SubscriptionRepository,
    private val accountProvider: AccountProvider
) : BaseViewModel() {

    /** Built with the subscription repositories (ProfileStorySubscribeViewModel): their profile repository does the work. */
    constructor(
        storyRepository: app.subscription.SubscriptionRepository,
        userRepository: app.subscription.SubscriptionRepository,
        accountProvider: AccountProvider
    ) : this(storyRepository.dataSource, userRepository.dataSource, accountProvider)

    /** The story subscription events (the profile's stories screen collects them as jobFlow). */
    val jobFlow get() = subscribeEventsFlow

    private val subscribedUserUuids = MutableStateFlow<List<String>>(emptyList())
    val subscribedUserUuidsFlow = subscribedUserUuids.asStateFlow()

    private val subscribeEvents = MutableSharedFlow<Pair<Any, Any>>()
    val subscribeEventsFlow = subscribeEvents.asSharedFlow()

    companion object {
        // The work is launched, so this returns before the subscribe call completes.
        fun StorySubscribeViewModel.subscribeToStory(storyUuid: String, mediaUuid: String, userUuid: String) {
            launchSafeWithoutLoading {
                storyRepository.subscribeToStories(storyUuid, mediaUuid, userUuid)
            }
        }
    }

    fun subscribeToUserIfNeeded(userUuid: String) {
        // The list is updated only once the subscribe returns, so repeated calls before then launch
        // the subscribe again. While it is empty, every logged-in call subscribes.
        if (accountProvider.isLoggedIn && !subscribedUserUuids.value.contains(userUuid)) {
            launchSafeWithoutLoading {
                userRepository.subscribe(userUuid)
                subscribedUserUuids.value = subscribedUserUuids.value + userUuid
                userRepository.syncUser(userUuid)
            }
        }
    }
}
