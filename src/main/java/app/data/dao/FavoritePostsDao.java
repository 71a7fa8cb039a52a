package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia;

import androidx.room.CoroutinesRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The favorite posts DAO (AppDatabase.feedDao()/favoritePostsDao(), tables favorite_posts and
 * favorite_posts_media): the database in target, the shared statement in dependency and the
 * upsertion adapters of the posts in store and of their media in state.
 */
public final class FavoritePostsDao {
    public final AppDatabase target;
    public final ModificationStatement dependency;
    public final EntityUpsertionAdapter<Object> store;
    public final EntityUpsertionAdapter<Object> state;

    public FavoritePostsDao(AppDatabase database) {
        this.target = database;
        // These four statements are built and discarded; only the one for 10 is kept.
        new ModificationStatement(database, 6);
        new ModificationStatement(database, 7);
        new ModificationStatement(database, 8);
        new ModificationStatement(database, 9);
        this.dependency = new ModificationStatement(database, 10);
        this.store = new EntityUpsertionAdapter<>(
            new EntityInsertAdapter(database, 3),
            new MultiEntityUpdateAdapter(database, 3)
        );
        this.state = new EntityUpsertionAdapter<>(
            new EntityInsertAdapter(database, 4),
            new MultiEntityUpdateAdapter(database, 4)
        );
    }

    public final Object deletePostFromFavorites(String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(target, true, () -> {
            SupportSQLiteStatement statement = dependency.acquire();
            statement.bindString(1, uuid);
            try {
                target.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    target.setTransactionSuccessful();
                } finally {
                    target.endTransaction();
                }
            } finally {
                dependency.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Writes the post row, then its media rows, in one transaction. */
    public final Object insertFavoritePost(FavoritePostWithMedia post, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(target, true, () -> {
            target.runInTransaction(() -> {
                store.upsert(post.getFavoritesPostEntity());
                state.upsert(post.getMedia());
            });
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Writes the posts one after another, each post row before its media rows, in one transaction. */
    public final Object insertFavoritePost(List<FavoritePostWithMedia> posts, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(target, true, () -> {
            target.runInTransaction(() -> {
                for (FavoritePostWithMedia post : posts) {
                    store.upsert(post.getFavoritesPostEntity());
                    state.upsert(post.getMedia());
                }
            });
            return Unit.INSTANCE;
        }, continuation);
    }
}
