package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.recommendations.RecommendationEntity;

import java.util.List;

/**
 * The recommendations DAO (AppDatabase.profileDao()/recommendationsDao(), table recommendations):
 * the database in first, the insert adapter in second and the upsertion adapter in third, where
 * MultiTask reads them.
 */
public final class RecommendationsListDao {
    public final AppDatabase first;
    public final EntityInsertAdapter second;
    public final EntityUpsertionAdapter<Object> third;

    public RecommendationsListDao(AppDatabase database) {
        first = database;
        second = new EntityInsertAdapter(database, 26);
        third = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 26), new MultiEntityUpdateAdapter(database, 20));
    }

    /** Stores a page of recommendations (RecommendationRemoteMediator). */
    public void insert(List<RecommendationEntity> items) {
        first.runInTransaction(() -> second.insert(items));
    }

    /** Drops every cached recommendation before the first page is stored again. */
    public void deleteAll() {
        first.runInTransaction(() -> first.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM recommendations"));
    }
}
