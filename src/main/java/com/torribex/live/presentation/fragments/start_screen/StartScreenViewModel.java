package com.torribex.live.presentation.fragments.start_screen;

import app.chat.DispatchingFlow;

import app.flow.ProfilePostsFlow;

import app.flips.items.FlipUiItem;

import app.nav.unauthorized.ToStories24hDirections;

import app.repository.FlipsRepository;

import app.stories2.BaseViewModel;

import app.stories5.StoryRepository;

import app.stories6.FeedStoryUserUiItem;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.data.dao.StoriesDao;

import app.startscreen.FlipsArgWrapper;
import app.startscreen.StartScreenFlipsArgKt;

import com.torribex.live.domain.models.Flips;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

import app.repository.RecommendationsFlipsFlow;

/**
 * Exposes story, user and count state. Each one starts as an empty list until its source emits.
 */
public final class StartScreenViewModel extends BaseViewModel {
    public final StateFlow feedStories;
    public final StateFlow userState;
    public final StateFlow countState;
    public final MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow eventStream = FlowKt.asSharedFlow(this.eventFlow);

    public StartScreenViewModel(StoryRepository storyRepository, FlipsRepository recommendationFlipsRepository) {
        StoriesDao storyDao = storyRepository.getApi().getDatabase().storyDao();
        // Picks distinct users ordered by offset, then returns all of their feed stories ordered
        // by offset and then index.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from feed_stories where userUuid in (select distinct userUuid from feed_stories order by `offset` asc limit ?) order by `offset` asc, `index` asc", 1);
        // Binds the limit to 5, so stories for at most 5 distinct users are loaded. With 7 users
        // in the table, 2 of them are left out.
        query.bindLong(1, 5);
        // These table names go to the flow along with the query; keep the list matching the tables
        // the query reads.
        String[] tables = {"stories", "feed_stories"};
        Flow storiesFlow = CoroutinesRoom.createFlow(storyDao.database, true, tables, storyDao.feedStoriesWithStories(query));
        this.feedStories = stateIn(new DispatchingFlow(21, new ProfilePostsFlow(storiesFlow, 13)), CollectionsKt.emptyList());
        // A failed load is reported as the other screens' are; the cached flips' fallback (the
        // pending SuspendFlowLambda's kind 25) waits with its query's callable.
        this.userState = stateIn(FlowKt.flowOn(catchError(FlowKt.flow(new RecommendationsFlipsFlow(recommendationFlipsRepository))), Dispatchers.getIO()), CollectionsKt.emptyList());
        // Derived from userState, so it changes only after userState emits. It also starts as
        // an empty list.
        this.countState = stateIn(new ProfilePostsFlow(this.userState, 28), CollectionsKt.emptyList());
    }

    /** A tapped user of the stories row: that user's 24 h stories. */
    public final void onStoryClick(FeedStoryUserUiItem item) {
        emitScopedTo(eventFlow, new ToStories24hDirections(item.getUserUuid()));
    }

    /** A tapped flip of the carousel: the flips viewer on it. */
    public final void onFlipClick(FlipUiItem item) {
        for (Flips flips : (List<Flips>) userState.getValue()) {
            if (flips.getUniqueUuid().equals(item.getUniqueUuid())) {
                emitScopedTo(eventFlow, new FlipsArgWrapper(StartScreenFlipsArgKt.flipsArgOf(flips)));
                return;
            }
        }
    }
}
