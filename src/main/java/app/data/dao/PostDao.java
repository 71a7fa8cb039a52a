package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.posts.PostMediaEntity;
import com.torribex.live.data.database.entities.posts.PostWithMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import util.DatabaseCalls;

/**
 * Builds its statement adapters once per instance, each bound to this database with a kind number.
 */
public final class PostDao {
    public final AppDatabase_Impl database;
    public final StatementAdapter adapterKind3;
    public final StatementAdapter adapterKind4;
    public final StatementAdapter adapterKind5;
    public final StatementAdapter adapterKind6;
    public final StatementAdapter adapterKind7;
    public final StatementAdapter adapterKind8;
    public final UpsertAdapter upsertAdapterKind15;
    public final UpsertAdapter upsertAdapterKind14;

    public PostDao(AppDatabase_Impl database) {
        this.database = database;
        new StatementAdapter(database, 2);
        adapterKind3 = new StatementAdapter(database, 3);
        adapterKind4 = new StatementAdapter(database, 4);
        adapterKind5 = new StatementAdapter(database, 5);
        adapterKind6 = new StatementAdapter(database, 6);
        adapterKind7 = new StatementAdapter(database, 7);
        adapterKind8 = new StatementAdapter(database, 8);
        upsertAdapterKind15 = new UpsertAdapter(new InsertAdapter(database, 15), 16, new UpdateAdapter(database, 10));
        upsertAdapterKind14 = new UpsertAdapter(new InsertAdapter(database, 14), 16, new UpdateAdapter(database, 9));
    }

    /**
     * Fills each list in the map with the post_media rows whose postUuid equals that list's key.
     * Rows for keys mapped to null are dropped, and every value must be an ArrayList.
     */
    public final void fetchPostMediaRelationship(s.e_2 map) {
        s.b_2 keySet = (s.b_2) map.keySet();
        s.i keyMap = keySet.a;
        // An empty key set returns before any SQL is built or run.
        if (keyMap.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch in batches
        if (map.c > 999) {
            com.bumptech.glide.c_2.L(map, true, new DaoCallback(1, this));
            return;
        }
        StringBuilder builder = u.f_2.b("SELECT `uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`postUuid`,`width`,`height`,`size`,`totalDuration` FROM `post_media` WHERE `postUuid` IN (");
        int count = keyMap.c;
        // This count must equal the number of keys bound below, or the placeholders and the
        // bindings fall out of step.
        com.bumptech.glide.d_2.a(count, builder);
        String sql = builder.append(")").toString();
        TreeMap queryPool = S1.v_2.i;
        S1.v_2 query = a5.o_2.a(count, sql);
        Iterator iterator = keySet.iterator();
        // Binding positions start at 1, in the key set's iteration order. A null key takes a
        // different binding call from a string key.
        int index = 1;
        while (true) {
            s.a_2 keyIterator = (s.a_2) iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            String key = (String) keyIterator.next();
            if (key == null) {
                query.j(index);
            } else {
                query.h(index, key);
            }
            index++;
        }
        // The cursor is closed in the finally block, on the early return and on exceptions as
        // well.
        Cursor cursor = DatabaseCalls.query(database, query, false);
        try {
            int postUuidIndex = android.support.v4.media.session.g_2.q(cursor, "postUuid");
            // A result of -1 ends the method with every list left as it was.
            if (postUuidIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                boolean postUuidIsNull = cursor.isNull(postUuidIndex);
                String mediaPostUuid = null;
                String postUuid;
                if (postUuidIsNull) {
                    postUuid = null;
                } else {
                    postUuid = cursor.getString(postUuidIndex);
                }
                if (postUuid != null) {
                    // A row whose postUuid has no list in the map is skipped.
                    ArrayList mediaList = (ArrayList) map.getOrDefault(postUuid, null);
                    if (mediaList != null) {
                        // Columns follow the order of the SELECT above
                        String uuid = cursor.isNull(0) ? null : cursor.getString(0);
                        String userUuid = cursor.isNull(1) ? null : cursor.getString(1);
                        int mediaType = cursor.getInt(2);
                        String urlPath = cursor.isNull(3) ? null : cursor.getString(3);
                        String preview = cursor.isNull(4) ? null : cursor.getString(4);
                        long timestamp = cursor.getLong(5);
                        // Any nonzero value reads as seen.
                        boolean isSeen = cursor.getInt(6) != 0;
                        String originalFilepath = cursor.isNull(7) ? null : cursor.getString(7);
                        String humanTags = cursor.isNull(8) ? null : cursor.getString(8);
                        String links = cursor.isNull(9) ? null : cursor.getString(9);
                        // Column 10 is postUuid again. It is read a second time because postUuid
                        // is always null in this scope.
                        if (!cursor.isNull(10)) {
                            mediaPostUuid = cursor.getString(10);
                        }
                        int width = cursor.getInt(11);
                        int height = cursor.getInt(12);
                        long size = cursor.getLong(13);
                        long totalDuration = cursor.getLong(14);
                        mediaList.add(new PostMediaEntity(uuid, userUuid, mediaType, urlPath, preview, timestamp, isSeen, originalFilepath, humanTags, links, mediaPostUuid, width, height, size, totalDuration));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the matching publications, newest first. An empty list has no guard and still builds
     * and runs the query. A uuid with no row is simply absent from the result.
     */
    public final Object getPostsByIDs(List list, ContinuationImpl continuation) {
        StringBuilder builder = u.f_2.b("select * from publications where uuid in (");
        int size = list.size();
        com.bumptech.glide.d_2.a(size, builder);
        String sql = builder.append(") order by timestamp desc").toString();
        TreeMap queryPool = S1.v_2.i;
        S1.v_2 query = a5.o_2.a(size, sql);
        int index = 1;
        for (String uuid : (List<String>) list) {
            if (uuid == null) {
                query.j(index);
            } else {
                query.h(index, uuid);
            }
            index++;
        }
        CancellationSignal signal = new CancellationSignal();
        // The last argument picks the callable's branch: 0 here, 1 in getPostByID.
        PostQueryCallable callable = new PostQueryCallable(this, query, 0);
        return p5.u0_2.m(database, true, signal, callable, continuation);
    }

    public final Object getPostByID(String uuid, ContinuationImpl continuation) {
        TreeMap queryPool = S1.v_2.i;
        S1.v_2 query = a5.o_2.a(1, "select * from publications where uuid = ?");
        if (uuid == null) {
            query.j(1);
        } else {
            query.h(1, uuid);
        }
        CancellationSignal signal = new CancellationSignal();
        PostQueryCallable callable = new PostQueryCallable(this, query, 1);
        return p5.u0_2.m(database, false, signal, callable, continuation);
    }

    public final Object savePosts(List list, ContinuationImpl continuation) {
        // Kind 5 takes the whole list. savePostWithMedia passes kind 4 with a single
        // PostWithMedia.
        PostTransactionBlock block = new PostTransactionBlock(this, 5, list);
        return a.a_2.R(database, block, continuation);
    }

    public final Object savePostWithMedia(PostWithMedia post, ContinuationImpl continuation) {
        PostTransactionBlock block = new PostTransactionBlock(this, 4, post);
        return a.a_2.R(database, block, continuation);
    }
}
