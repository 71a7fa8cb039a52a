package com.torribex.live.presentation.viewmodels.search;

import coroutines.CoroutineBuilders;

import app.flow.FlowCollectAction;

import events.ReadOnlyFlow;
import events.MutableEventFlow;
import events.EventBus;
import events.CommentsStateFlow;
import events.AlignmentState;

import app.recommendations2.RecommendationFlipsRepository;

import app.stories2.BaseViewModel;

import shared.ViewUtils;

import androidx.lifecycle.W_2;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.AppDatabase_Impl;

import app.data.dao.MultiTask;

import direct.messages.MessageStore;

import app.navigation5.RecommendationRemoteMediator;

import work.ProfileWorkFlow;

import java.util.TreeMap;

import app.flow.mapping.SearchParams;
import app.flow.mapping.SearchResultsEmitter;
import app.flow.mapping.SearchLoadingRunner;
import app.flow.mapping.SearchEmitRunner;

import lists.EmptyItems;

import support.SupportUtils;

import app.di2.RoomSqlQuery;

import app.flow.ProfilePostsFlow;

public final class SearchViewModel extends BaseViewModel {
    public final RecommendationRemoteMediator repository;

    public final MutableEventFlow _queries = EventBus.sharedFlow(0, 0, null, 7);
    public final ReadOnlyFlow queriesFlow = new ReadOnlyFlow(_queries);

    /**
     * Starts as an empty list, so observers get an empty result rather than nothing before the
     * first load.
     */
    public final AlignmentState _results = EventBus.stateFlow(EmptyItems.INSTANCE);
    public final CommentsStateFlow resultsFlow = new CommentsStateFlow(_results);

    /**
     * Starts false and is read through isSearchingFlow.
     */
    public final AlignmentState _isSearching = EventBus.stateFlow(false);
    public final CommentsStateFlow isSearchingFlow = new CommentsStateFlow(_isSearching);

    public SearchViewModel(RecommendationFlipsRepository flipsRepository, RecommendationRemoteMediator repository) {
        this.repository = repository;

        // Loading starts as soon as the view model is constructed, before the database observer
        // below is set up.
        refresh();

        // Observe the cached recommendations, ordered by page and position, for as long as the view model lives
        MessageStore dao = ((AppDatabase) flipsRepository.holder.database).recommendationsDao();
        TreeMap treeMap = RoomSqlQuery.queryPool;
        // Both joined tables are listed, so a change to either one makes the query run again.
        String[] tableNames = {"recommendations", "remote_keys_recommendations"};
        // Rows are ordered by page and then by position within the page; index is quoted because
        // it is an SQL keyword.
        EventBus.launchIn(new FlowCollectAction(new ProfileWorkFlow(new ProfilePostsFlow(SupportUtils.createQueryFlow((AppDatabase_Impl) dao.first, false, tableNames, new MultiTask(dao, 5, ViewUtils.obtainRequest(0, "\n        select * from recommendations \n        inner join remote_keys_recommendations on recommendations.id = remote_keys_recommendations.id \n        order by remote_keys_recommendations.page asc, remote_keys_recommendations.`index` asc\n    "))), 11), this, 2), new SearchResultsEmitter(this, null), 1), W_2.j(this));
    }

    public final void refresh() {
        // Each call launches a new coroutine; earlier loads are neither cancelled nor merged.
        CoroutineBuilders.launch(W_2.j(this), null, null, new SearchLoadingRunner(this, null), 3);
    }

    public final void handleAction(SearchParams action) {
        // Each action runs in its own coroutine, so actions sent close together may finish out of
        // order.
        CoroutineBuilders.launch(W_2.j(this), null, null, new SearchEmitRunner(this, action, null), 3);
    }
}
