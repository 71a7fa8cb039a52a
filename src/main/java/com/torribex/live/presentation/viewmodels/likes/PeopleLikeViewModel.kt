/*
 * Builds a paged list of the users who liked one post and turns row clicks and the back button
 * into navigation requests. The first init block reads the post uuid from the saved state, and the
 * second init block depends on it. That second block builds a Pager over PostLikesSourceFactory,
 * wraps each row in a PersonLikeItem and pushes every PagingData into a replaying shared flow,
 * which likeEvents caches in viewModelScope. Navigation requests go out through likeChannel and
 * are exposed read-only as likeState.
 */
package com.torribex.live.presentation.viewmodels.likes

import kotlinx.coroutines.flow.onEach
import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.stories2.BaseViewModel
import app.adapters.DiffItem
import app.items.PersonLikeItem
import androidx.paging.map
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import likesource.PostLikesSourceFactory
import app.recommendations.RecommendationsRepository
import app.feed.transform.FlowRequest
import app.feed.transform.StartSignal
import app.feed.transform.StopSignal
import app.feed.transform.UserSignal

class PeopleLikeViewModel @Inject constructor(
    val accountProvider: AccountProvider,
    model: RecommendationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    private val postUuid: String

    init {
        val arguments = HashMap<String, Any>()
        // A missing key and a key holding null both fail construction with
        // IllegalArgumentException, so the screen cannot open without a post uuid.
        if (!savedStateHandle.contains("postUuid")) {
            throw IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue")
        }
        val postUuidArgument = savedStateHandle.get<String>("postUuid")
            ?: throw IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.")
        arguments["postUuid"] = postUuidArgument
        postUuid = arguments["postUuid"] as String
    }

    /**
     * This flow has no replay and no buffer, so only collectors active at the moment of emission
     * receive a request.
     */
    val likeChannel = MutableSharedFlow<FlowRequest>()
    val likeState: SharedFlow<FlowRequest> = likeChannel.asSharedFlow()

    // Keeps the latest page data for new collectors
    val _likeState = MutableSharedFlow<PagingData<DiffItem>>(replay = 1)
    /**
     * Caching in viewModelScope lets a collector that arrives again, for example after a
     * configuration change, reuse the loaded pages instead of starting the Pager over.
     */
    val likeEvents = _likeState.cachedIn(viewModelScope)

    init {
        val database = model.database

        // Properties and init blocks run in declaration order, so postUuid is already set when the
        // source factory receives it here.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false
            ),
            pagingSourceFactory = PostLikesSourceFactory(database, postUuid)
        )

        // The cast widens each PersonLikeItem to DiffItem, so the flow has the
        // PagingData<DiffItem> type that _likeState expects.
        val listFlow = pager.flow.map { data -> data.map { PersonLikeItem(it) as DiffItem } }

        // Collection lasts as long as viewModelScope, and each new PagingData is re-emitted into
        // _likeState.
        listFlow.onEach { _likeState.emit(it) }.launchIn(viewModelScope)
    }

    /** A row's click: opens the profile of the user who liked the post. */
    fun toProfile(userUuid: String) {
        // A logged-out viewer always gets UserSignal. requireSession is reached only when
        // isLoggedIn is true, and a logged-in viewer tapping their own row gets StopSignal
        // instead.
        val publicationActionEvent = when {
            !accountProvider.isLoggedIn -> UserSignal(userUuid)
            accountProvider.requireSession().uuid == userUuid -> StopSignal.INSTANCE
            else -> UserSignal(userUuid)
        }
        emitScoped(likeChannel, publicationActionEvent)
    }

    /** The screen's back button: the fragment pops itself on StartSignal. */
    fun getBack() {
        emitScoped(likeChannel, StartSignal.INSTANCE)
    }
}
