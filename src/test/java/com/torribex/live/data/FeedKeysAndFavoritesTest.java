/*
 * Checks the DAO behaviour that feed paging and the post and story code rely on, against a
 * database from DatabaseBuilder opened per test: clearing feed keys together with their posts,
 * writing and deleting favourites with their media and paging keys, and dropping a story day once
 * its last story is gone. Every suspend DAO call is driven from Java through run, which blocks on
 * the IO dispatcher and passes the coroutine continuation in as the last argument. Row counts are
 * read with raw SQL through count, so assertions check the tables directly rather than through the
 * DAOs under test.
 */
package com.torribex.live.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import app.data.dao.FavoritePostKeysDao;
import app.data.dao.FavoritePostsDao;
import app.data.dao.HomeFeedKeysDao;
import app.data.dao.StoriesDao;
import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.posts.PostMediaEntity;
import com.torribex.live.data.database.entities.posts.PostRemoteKeys;
import com.torribex.live.data.database.entities.posts.PostWithMedia;
import com.torribex.live.data.database.entities.posts.PublicationEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostMediaEntity;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostRemoteKey;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;
import com.torribex.live.data.database.entities.stories.EvvoDorEntity;
import com.torribex.live.data.database.entities.stories.FeedStoryEntity;
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations;
import com.torribex.live.data.database.entities.stories.StoryEntity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import persistence.DatabaseBuilder;

/** The DAO rules the post mediators and the post and story repositories rest on. */
@RunWith(RobolectricTestRunner.class)
public class FeedKeysAndFavoritesTest {
    /**
     * Opened before and closed after each test; the counts asserted below assume every test starts
     * from empty tables.
     */
    private AppDatabase db;

    @Before
    public void open() {
        db = DatabaseBuilder.build(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Runs the lambda to completion on the IO dispatcher and returns its result as Object, so
     * callers cast it to the DAO's return type; the lambda's second parameter is the continuation
     * that Java must hand explicitly to each suspend DAO method.
     */
    private Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
        return BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    private int count(String table) throws Exception {
        // Room refuses the main thread, so the count runs on the IO dispatcher like the DAO calls.
        return (Integer) run((s, c) -> {
            // count(*) always yields exactly one row, so moving to the first row and reading
            // column 0 needs no emptiness check; try-with-resources closes the cursor before the
            // value leaves the block.
            try (Cursor cursor = db.query("select count(*) from " + table, null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    /**
     * Only the uuid varies; every other column is fixed, so these rows differ by key alone.
     */
    private static PublicationEntity post(String uuid) {
        return new PublicationEntity(uuid, "user-1", 1L, "text", null, "login", null, 0, 0, 0,
                false, null, null, false, 0, false, false, "POST", 0, true, false, false, null);
    }

    @Test
    public void feedRefreshDropsTheKeyedPostsWithTheirMediaAndOnlyTheFeedKeys() throws Exception {
        HomeFeedKeysDao keys = db.homeFeedDao();
        // Three posts: a with one media row pointing at it, b and kept with none.
        run((s, c) -> db.postsDao().savePosts(Arrays.asList(
                new PostWithMedia(post("a"), Collections.singletonList(new PostMediaEntity("a1", "user-1", 1,
                        null, "p", 1L, false, null, null, null, "a", 1, 1, 1L, 0L))),
                new PostWithMedia(post("b"), Collections.emptyList()),
                new PostWithMedia(post("kept"), Collections.emptyList())), c));
        // a and b are keyed under POST_FEED and kept under another type, which is what lets the
        // later counts tell the two groups apart.
        run((s, c) -> keys.insert(Arrays.asList(
                new PostRemoteKeys("a", 0, null, "b", "POST_FEED"),
                new PostRemoteKeys("b", 0, null, "b", "POST_FEED"),
                new PostRemoteKeys("kept", 0, null, null, "OTHER")), c));

        // The lookup matches type and post uuid together; its single result carries the nextKey b
        // it was written with.
        List<PostRemoteKeys> found = (List<PostRemoteKeys>) run((s, c) -> keys.getRemoteKeys("POST_FEED", "a", c));
        assertEquals(1, found.size());
        assertEquals("b", found.get(0).getNextKey());

        // The stale uuids must be read before deleteTableData runs, because afterwards no
        // POST_FEED keys remain and the list would come back empty, leaving a and b in place.
        List<String> stale = (List<String>) run((s, c) -> keys.getAllPostKeysByType("POST_FEED", c));
        run((s, c) -> db.postsDao().deletePosts(stale, c));
        run((s, c) -> keys.deleteTableData(c));

        // Three posts minus the two stale ones leaves 1, the kept post; the only media row
        // belonged to a, so deleting the posts also emptied the media table.
        assertEquals(1, count("publications"));
        assertEquals(0, count("post_media"));
        // Keys of other feed types stay.
        assertEquals(1, count("remote_keys_posts"));
    }

    @Test
    public void favoritesAreWrittenWithMediaAndRemovedByUuid() throws Exception {
        FavoritePostsDao favorites = db.favoritePostsDao();
        // f1 carries two media rows, f2 none.
        FavoritePostWithMedia first = new FavoritePostWithMedia(
                new FavoritePostEntity("f1", "user-1", 1L, "t", null, "login", null, 0, 0, 0, false,
                        null, null, false, 0, false, false, "POST", 0, true),
                Arrays.asList(
                        new FavoritePostMediaEntity("m1", "user-1", 1, null, "p", 1L, false, null, null, null, "f1", 1, 1, 1L, 0L),
                        new FavoritePostMediaEntity("m2", "user-1", 1, null, "p", 1L, false, null, null, null, "f1", 1, 1, 1L, 0L)));
        FavoritePostWithMedia second = new FavoritePostWithMedia(
                new FavoritePostEntity("f2", "user-1", 2L, "t", null, "login", null, 0, 0, 0, false,
                        null, null, false, 0, false, false, "POST", 0, true),
                Collections.emptyList());
        run((s, c) -> favorites.insertFavoritePost(Arrays.asList(first, second), c));
        // Writing a post again replaces its row instead of failing on the key.
        run((s, c) -> favorites.insertFavoritePost(first, c));

        // Each post uuid is put in with an empty list first; the loader fills the lists already in
        // the map, and the assertions read them back from it.
        ArrayMap<String, ArrayList<FavoritePostMediaEntity>> media = new ArrayMap<>();
        media.put("f1", new ArrayList<>());
        media.put("f2", new ArrayList<>());
        run((s, c) -> {
            // The loader is a blocking call rather than a suspend one, so it runs inside
            // runInTransaction within the IO block.
            db.runInTransaction(() -> favorites.loadFavoritePostMedia(media));
            return null;
        });
        // Two, not four: writing f1 a second time did not add a second copy of its two media rows.
        assertEquals(2, media.get("f1").size());
        assertEquals(0, media.get("f2").size());

        run((s, c) -> favorites.deletePostFromFavorites("f2", c));
        // Two favourites written, f2 removed by uuid, one left.
        assertEquals(1, count("favorite_posts"));

        FavoritePostKeysDao keys = db.productDao();
        // The second constructor argument comes back as the next offset, 20.
        run((s, c) -> keys.insert(Collections.singletonList(new FavoritePostRemoteKey("f1", 20, 3)), c));
        FavoritePostRemoteKey key = (FavoritePostRemoteKey) run((s, c) -> keys.geFavoritePostRemoteKey("f1", c));
        assertEquals(Integer.valueOf(20), key.getNextKeyOffset());
        run((s, c) -> keys.removeAllFavoritePostRemoteKeys(c));
        // Once all favourite keys are removed, the lookup for f1 returns null rather than
        // throwing.
        assertNull(run((s, c) -> keys.geFavoritePostRemoteKey("f1", c)));
    }

    private static StoryEntity story(String uuid, String day) {
        // The day argument ties the story to the story day row with that key.
        return new StoryEntity(uuid, "user-1", 1, null, "p", 1L, 1L, 0L, false, null, "[]", "[]", day, 0);
    }

    @Test
    public void deletingTheLastStoryOfADayDeletesTheDay() throws Exception {
        StoriesDao stories = db.storyDao();
        // The DAO's upsert adapters are blocking, so the three writes run together inside
        // runInTransaction on the IO dispatcher: the day row first, then both stories on it, then
        // a feed row for s1 only.
        run((s, c) -> {
            db.runInTransaction(() -> {
                stories.evvoDorQuery.upsert(new EvvoDorEntity("day", "user-1", 1L, "login", null, null, false, false, 0L));
                stories.storyUuidQuery.upsert(Arrays.asList(story("s1", "day"), story("s2", "day")));
                stories.storyMediaQuery.upsert(new FeedStoryEntity("user-1", "s1", "day", "login", "a", false, 0, 0));
            });
            return null;
        });
        // feedStories returns a Flow and first takes its current emission; with only other-day
        // listed, s1 is the single item, since s2 has no feed row.
        List<FeedStoryEntityWithRelations> feed = (List<FeedStoryEntityWithRelations>) run((s, c) ->
                FlowKt.first(stories.feedStories(Collections.singletonList("other-day")), c));
        assertEquals(1, feed.size());
        assertEquals("s1", feed.get(0).getStory().getUuid());
        // Listing day itself gives no items, so stories of the listed days are left out.
        assertEquals(0, ((List<?>) run((s, c) -> FlowKt.first(stories.feedStories(Collections.singletonList("day")), c))).size());

        // Removing s1's feed row and then s1 leaves s2 on the day, so the day row stays: 1 story,
        // 1 day, 0 feed rows.
        run((s, c) -> stories.deleteFeedMedia("s1", c));
        run((s, c) -> stories.deleteStoryMedia("day", "s1", c));
        assertEquals(1, count("stories"));
        assertEquals(1, count("story_days"));
        assertEquals(0, count("feed_stories"));
        // Deleting s2, the day's last story, removes the day row with it.
        run((s, c) -> stories.deleteStoryMedia("day", "s2", c));
        assertEquals(0, count("stories"));
        assertEquals(0, count("story_days"));
    }
}
