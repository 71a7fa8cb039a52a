/*
 * Drives the search screen's recommendation list. It holds a query SharedFlow, a results StateFlow
 * that starts as an empty list, and an isSearching flag. The constructor starts a load and
 * subscribes to the two Room tables that cache recommendations, so each change to them re-runs a
 * join query whose rows go through several flow wrappers to a SearchResultsEmitter given this view
 * model. All of this work runs in viewModelScope and stops when the view model is cleared, and
 * refresh, handleAction and append each launch one coroutine that hands its work to a helper.
 */
package com.torribex.live.presentation.viewmodels.search;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.flow.FlowCollectAction;

import kotlinx.coroutines.flow.SharedFlow;

import androidx.room.CoroutinesRoom;

import app.stories2.BaseViewModel;

import androidx.room.RoomSQLiteQuery;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.AppDatabase_Impl;

import app.data.dao.RecommendationsQuery;

import app.data.dao.RecommendationsListDao;

import app.navigation5.RecommendationRemoteMediator;

import app.profile.work.ProfileWorkFlow;

import java.util.TreeMap;

import app.flow.mapping.SearchParams;
import app.flow.mapping.SearchResultsEmitter;
import app.flow.mapping.SearchLoadingRunnerKt;
import app.flow.mapping.SearchEmitRunnerKt;
import app.flow.mapping.SearchInitAction;

import kotlin.collections.CollectionsKt;



import app.flow.ProfilePostsFlow;

public final class SearchViewModel extends BaseViewModel {
    public final RecommendationRemoteMediator repository;

    /**
     * With no replay and no extra buffer, emit suspends until every subscriber has taken the
     * value, and a query emitted while nothing collects is lost.
     */
    public final MutableSharedFlow _queries = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow queriesFlow = FlowKt.asSharedFlow(_queries);

    /**
     * The results flow always holds the latest list, starting empty, so a new collector gets the
     * current results at once.
     */
    public final MutableStateFlow _results = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    public final StateFlow resultsFlow = FlowKt.asStateFlow(_results);

    public final MutableStateFlow _isSearching = StateFlowKt.MutableStateFlow(false);
    public final StateFlow isSearchingFlow = FlowKt.asStateFlow(_isSearching);

    public SearchViewModel(AppDatabase database, RecommendationRemoteMediator repository) {
        this.repository = repository;

        // refresh runs from the constructor, so every new SearchViewModel starts a load.
        refresh();

        // Observe the cached recommendations, ordered by page and position, for as long as the view model lives
        RecommendationsListDao dao = database.recommendationsDao();
        TreeMap treeMap = RoomSQLiteQuery.queryPool;
        // Room re-runs the query whenever either named table changes, so both tables of the join
        // must be listed; otherwise a change to the missing table would not reach the screen.
        String[] tableNames = {"recommendations", "remote_keys_recommendations"};
        // Rows come out page by page, and in index order within each page. index is back-quoted
        // because it is an SQL keyword, and the 0 passed to acquire is the number of bind
        // arguments.
        FlowKt.launchIn(new FlowCollectAction(new ProfileWorkFlow(new ProfilePostsFlow(CoroutinesRoom.createFlow(dao.first, false, tableNames, new RecommendationsQuery(dao, RoomSQLiteQuery.acquire("\n        select * from recommendations \n        inner join remote_keys_recommendations on recommendations.id = remote_keys_recommendations.id \n        order by remote_keys_recommendations.page asc, remote_keys_recommendations.`index` asc\n    ", 0))), 11), this, 2), new SearchResultsEmitter(this), 1), ViewModelKt.getViewModelScope(this));
    }

    public final void refresh() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SearchLoadingRunnerKt.runSearchLoading(this, continuation));
    }

    public final void handleAction(SearchParams action) {
        // Each call launches its own coroutine, so two quick actions can run at the same time and
        // finish in either order.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SearchEmitRunnerKt.emitSearchParams(this, action, continuation));
    }

    /** Loads the next page of recommendations (the grid's scroll listener). */
    public final void append() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SearchInitAction(this).run(continuation));
    }
}
