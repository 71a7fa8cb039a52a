/*
 * Writes feed posts with their media through the posts DAO of a database from DatabaseBuilder,
 * reads them back by id, then changes likes and follow state and checks the stored row. Each DAO
 * call is a suspend function run with runBlocking on the IO dispatcher, and each read result is
 * cast from Object.
 */
package com.torribex.live.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;
import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.posts.PostMediaEntity;
import com.torribex.live.data.database.entities.posts.PostWithMedia;
import com.torribex.live.data.database.entities.posts.PublicationEntity;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import local.PostsDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import persistence.DatabaseBuilder;

/** The local database as the app builds it: posts of the feed go in and come back with media. */
@RunWith(RobolectricTestRunner.class)
public class RoomRoundTripTest {

    /**
     * Builds a post whose text is text plus its uuid; only uuid, timestamp and like count vary.
     */
    private static PublicationEntity post(String uuid, long timestamp, int likes) {
        return new PublicationEntity(uuid, "user-1", timestamp, "text " + uuid, null, "login", null,
                likes, 0, 0, false, null, null, false, 0, false, false, "POST", 0, true, false,
                false, null);
    }

    private static PostMediaEntity media(String uuid, String postUuid) {
        return new PostMediaEntity(uuid, "user-1", 1, "/m/" + uuid, "p", 1L, false, null, null,
                null, postUuid, 10, 20, 30L, 0L);
    }

    @Test
    public void savedFeedPostsComeBackNewestFirstWithTheirMedia() throws Exception {
        AppDatabase db = DatabaseBuilder.build(RuntimeEnvironment.getApplication(), null);
        PostsDao dao = db.postsDao();
        List<PostWithMedia> feed = Arrays.asList(
                new PostWithMedia(post("a", 100L, 1), Arrays.asList(media("a1", "a"), media("a2", "a"))),
                new PostWithMedia(post("b", 200L, 2), Collections.emptyList()));
        // Post a is saved with two media rows, b with none.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> dao.savePosts(feed, cont));
        // Saving again updates the rows in place (upsert) instead of failing on the keys.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> dao.savePostWithMedia(
                new PostWithMedia(post("a", 100L, 5), Collections.singletonList(media("a1", "a"))), cont));

        // missing has no row and is skipped, giving two results ordered newest first, so b at 200
        // precedes a at 100.
        List<PostWithMedia> read = (List<PostWithMedia>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, cont) -> dao.getPostsByIDs(Arrays.asList("a", "b", "missing"), cont));
        assertEquals(2, read.size());
        assertEquals("b", read.get(0).getPostEntity().getUuid());
        // a now has the 5 likes from the second save yet still two media rows: saving it with only
        // a1 did not remove a2.
        assertEquals(5, read.get(1).getPostEntity().getLikes());
        assertEquals(2, read.get(1).getMedia().size());
        assertEquals(0, read.get(0).getMedia().size());
        // A post id with no row gives null.
        assertNull(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> dao.getPostByID("missing", cont)));
        // increaseLikes with true raises b's likes from 2 to 3 and marks it liked; updateFollow
        // with false clears the subscribed flag on the posts of user-1, b included.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> dao.increaseLikes("b", true, cont));
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> dao.updateFollow(false, "user-1", cont));
        PostWithMedia b = (PostWithMedia) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> dao.getPostByID("b", cont));
        assertEquals(3, b.getPostEntity().getLikes());
        assertEquals(true, b.getPostEntity().isLiked());
        assertEquals(false, b.getPostEntity().isSubscribed());
        db.close();
    }
}
