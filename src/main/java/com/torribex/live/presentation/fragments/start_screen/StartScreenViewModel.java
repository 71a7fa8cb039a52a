package com.torribex.live.presentation.fragments.start_screen;

import app.chat.DispatchingFlow;
import app.chat.SuspendFlowLambda;

import dispatchers.AppDispatchers;

import app.flow.FlowOperator;
import app.flow.ProfilePostsFlow;

import flows.EventBus;
import flows.LambdaFlow;
import flows.MutableEventFlow;
import flows.ReadOnlyEventFlow;
import flows.ScreenStateFlow;

import app.recommendations2.RecommendationFlipsRepository;

import app.stories2.BaseViewModel;

import app.stories5.StoryRepository;

import queries.QueryFactory;

import app.data.dao.StoryDaoImpl;
import app.data.dao.StoryQueryCallable;

import app.di2.RoomSqlQuery;

import mapping.MappedFlow;

import java.util.TreeMap;

import lists.EmptyItems;

import support.SupportUtils;

import app.repository.RecommendationsFlipsFlow;

/**
 * Exposes story, user and count state. Each one starts as EmptyItems until its source emits.
 */
public final class StartScreenViewModel extends BaseViewModel {
    public final ScreenStateFlow feedStories;
    public final ScreenStateFlow userState;
    public final ScreenStateFlow countState;
    public final MutableEventFlow eventFlow = EventBus.createMutable(0, 0, null, 7);
    public final ReadOnlyEventFlow eventStream = new ReadOnlyEventFlow(this.eventFlow);

    public StartScreenViewModel(StoryRepository storyRepository, RecommendationFlipsRepository recommendationFlipsRepository) {
        StoryDaoImpl storyDao = storyRepository.api.appDatabase.storyDao();
        // Static query pool read; the value is not used.
        TreeMap queryPool = RoomSqlQuery.queryPool;
        // Picks distinct users ordered by offset, then returns all of their feed stories ordered
        // by offset and then index.
        RoomSqlQuery query = QueryFactory.acquire(1, "select * from feed_stories where userUuid in (select distinct userUuid from feed_stories order by `offset` asc limit ?) order by `offset` asc, `index` asc");
        // Binds the limit to 5, so stories for at most 5 distinct users are loaded. With 7 users
        // in the table, 2 of them are left out.
        query.bind(1, 5);
        // These table names go to the flow along with the query; keep the list matching the tables
        // the query reads.
        String[] tables = {"stories", "feed_stories"};
        LambdaFlow storiesFlow = SupportUtils.createFlow(storyDao.db, true, tables, new StoryQueryCallable(storyDao, query, 8));
        this.feedStories = stateIn(new DispatchingFlow(21, new ProfilePostsFlow(storiesFlow, 13)), EmptyItems.INSTANCE);
        this.userState = stateIn(EventBus.flowOn(new FlowOperator(new LambdaFlow(new RecommendationsFlipsFlow(recommendationFlipsRepository.database, null)), new SuspendFlowLambda(recommendationFlipsRepository.database, null, 25)), AppDispatchers.background), EmptyItems.INSTANCE);
        // Derived from userState, so it changes only after userState emits. It also starts as
        // EmptyItems.
        this.countState = stateIn(new MappedFlow(this.userState, 4), EmptyItems.INSTANCE);
    }
}
