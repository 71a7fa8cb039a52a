/*
 * Builds a paged list of notification rows and passes the user's taps on to the screen as one-shot
 * events. In init a Pager is built over ActionsPagingSource with the services taken from
 * serviceContainer. Each page is turned into rows by ActionsGroupMapper and written to
 * mutableActions, which is exposed through actions. The unseen count is loaded into
 * mutableLoadingState at start and again on each refresh. Profile, post and subscription actions
 * go out on events, and the screen change goes out on navigate.
 */
package com.torribex.live.presentation.viewmodels.actions

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.common.ManageSubsriptionsViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import repository.ServiceContainer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.actions.ActionsGroupMapper
import app.actions.MarkActionsRead
import app.postlist.NotificationItem
import com.torribex.live.R

class ActionsViewModel(
    serviceContainer: ServiceContainer,
    private val profileRepository: ServiceContainer,
    private val subscriptionRepository: ServiceContainer,
    val sessionRepository: ServiceContainer,
    internal val accountRepository: ServiceContainer,
) : BaseViewModel(), ManageSubsriptionsViewModel {
    /**
     * Has no replay, so an event emitted while nothing collects is dropped rather than kept for a
     * later collector.
     */
    private val mutableEvents = MutableSharedFlow<ProfileEvent>()
    val events: SharedFlow<ProfileEvent> = mutableEvents

    /**
     * Starts empty, so a collector sees an empty list until the Pager delivers its first page.
     */
    private val mutableActions = MutableStateFlow(PagingData.empty<NotificationItem>())
    /**
     * cachedIn keeps the loaded pages in viewModelScope, so a screen that collects again gets them
     * back without loading them anew.
     */
    val actions = mutableActions.cachedIn(viewModelScope)

    /**
     * With replay = 1, the last refresh signal is kept and handed to every collector that
     * subscribes later.
     */
    val mutableRefreshEvents = MutableSharedFlow<Unit>(replay = 1)
    val refreshEvent: SharedFlow<Unit> = mutableRefreshEvents

    /**
     * Holds the unseen actions count. It stays 0 until the first load finishes.
     */
    val mutableLoadingState = MutableStateFlow(0)
    val subscriptionRequestsAmountFlow: StateFlow<Int> = mutableLoadingState

    val pendingUserUuids = mutableSetOf<String>()

    init {
        launchSafeWithoutLoading {
            mutableLoadingState.value = profileRepository.getUnseenActionsCount()
        }
        val services = serviceContainer.services
        // Loads 10 items per page with no placeholders. The factory builds a new
        // ActionsPagingSource each time the list is invalidated, because Paging never reuses a
        // source.
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = { ActionsPagingSource(services) },
        ).flow
            .map { pagingData -> pagingData.map { ActionsGroupMapper.map(it) } }
            .onEach {
                // Each new PagingData replaces the previous one as a whole.
                mutableActions.value = it
            }.launchIn(viewModelScope)
    }

    /**
     * Loads the unseen count again and sends a refresh signal. The Pager itself is not touched
     * here; collectors of refreshEvent act on the signal.
     */
    fun refresh() {
        launchSafeWithoutLoading {
            mutableLoadingState.value = profileRepository.getUnseenActionsCount()
        }
        viewModelScope.launch {
            emitScoped(mutableRefreshEvents, Unit)
        }
    }

    override fun openProfile(userUuid: String) {
        viewModelScope.launch {
            emitScoped(mutableEvents, ProfileEvent.Profile(userUuid))
        }
    }

    /** A row's post preview was tapped: the screen opens that post. */
    fun openPost(postUuid: String) {
        viewModelScope.launch {
            emitScoped(mutableEvents, ProfileEvent.Post(postUuid))
        }
    }

    /**
     * The event is emitted only after the repository call returns, so a call that throws emits
     * nothing.
     */
    override fun subscribeTo(userUuid: String) {
        launchSafe {
            profileRepository.subscribeTo(userUuid)
            emitScoped(mutableEvents, ProfileEvent.MarkSubscribedTo(userUuid))
        }
    }

    /**
     * As with subscribeTo, a failing call skips the event.
     */
    override fun unsubscribe(userUuid: String) {
        launchSafe {
            profileRepository.unsubscribeFrom(userUuid)
            emitScoped(mutableEvents, ProfileEvent.ClearSubscribedTo(userUuid))
        }
    }

    class Navigation(val directions: NavDirections)

    private val mutableNavigate = MutableSharedFlow<Navigation>()
    val navigate: SharedFlow<Navigation> = mutableNavigate

    /**
     * Sends the screen to the subscription requests destination.
     */
    fun openSubscriptionRequests() = emitScoped(mutableNavigate, Navigation(ActionOnlyNavDirections(R.id.subscriptionRequestsFragment)))

    /** Marks the unseen groups among those shown as read. */
    fun readActions(actions: List<NotificationItem>) {
        // MarkActionsRead receives both the list and this model.
        launchSafeWithoutLoading { MarkActionsRead(actions, this@ActionsViewModel)() }
    }
}
