package app.data.dao;

import android.database.Cursor;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.stories.StoryEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import arraymap.ArrayMap;
import arraymap.ArrayMapIterator;
import arraymap.KeySetView;
import collection.SimpleMap;
import app.story.editor.ContextDrawables;
import flow.Flow;
import app.concurrency.ViewUtils;
import querytext.QueryStrings;
import roomflow.Preconditions;
import app.di2.RoomSqlQuery;

public final class StoryDaoImpl {
    public final MessageUpsertAdapter storyInsertAdapter;

    public final MessageUpsertAdapter evvoDorInsertAdapter;

    public final MessageUpsertAdapter storyReadAdapter;

    public final MessageUpsertAdapter storyUpdateAdapter;

    public final MessageUpsertAdapter storyDeleteAdapter;

    public final MessageUpsertAdapter storyViewAdapter;

    public final MessageUpsertAdapter storyMediaAdapter;

    public final MessageUpsertAdapter storyLinkAdapter;

    public final MessageUpsertAdapter storySeenAdapter;

    public StoryDaoImpl(AppDatabase_Impl database) {
        storyInsertAdapter = new MessageUpsertAdapter(database, 17);
        evvoDorInsertAdapter = new MessageUpsertAdapter(database, 18);
        storyReadAdapter = new MessageUpsertAdapter(database, 19);
        storyUpdateAdapter = new MessageUpsertAdapter(database, 20);
        storyDeleteAdapter = new MessageUpsertAdapter(database, 21);
        storyViewAdapter = new MessageUpsertAdapter(database, 22);
        storyMediaAdapter = new MessageUpsertAdapter(database, 23);
        storyLinkAdapter = new MessageUpsertAdapter(database, 24);
        storySeenAdapter = new MessageUpsertAdapter(database, 25);
    }

    // Fills each story day's list with its stories; large key sets are handled in chunks
    public final void fetchStoriesByDay(ArrayMap map) {
        KeySetView keys = (KeySetView) map.keySet();
        SimpleMap backing = keys.map;
        if (backing.isEmpty()) {
            return;
        }
        // Over 999 keys, the work is handed off and nothing is queried in this call.
        if (map.size > 999) {
            com.bumptech.glide.c_2.L(map, true, new EventConsumerLambda(this, 1));
            return;
        }
        StringBuilder stringBuilderB = QueryStrings.newBuilder("SELECT `uuid`,`userUUID`,`mediaType`,`urlPath`,`preview`,`timestamp`,`size`,`totalDuration`,`isSeen`,`originalFilepath`,`humanTags`,`links`,`evvoDorUuid`,`viewsCount` FROM `stories` WHERE `evvoDorUuid` IN (");
        int size = backing.size;
        com.bumptech.glide.d_2.a(size, stringBuilderB);
        stringBuilderB.append(")");
        TreeMap queryPool = RoomSqlQuery.queryPool;
        RoomSqlQuery roomSqlQueryObtainRequest = ViewUtils.obtainRequest(size, stringBuilderB.toString());
        Iterator it = keys.iterator();
        // Bind positions start at 1, one per key, in iteration order. A null key is bound as NULL,
        // which IN never matches.
        int i5 = 1;
        while (true) {
            ArrayMapIterator arrayMapIterator = (ArrayMapIterator) it;
            if (!arrayMapIterator.hasNext()) {
                break;
            }
            String str2 = (String) arrayMapIterator.next();
            if (str2 == null) {
                roomSqlQueryObtainRequest.bindNull(i5);
            } else {
                roomSqlQueryObtainRequest.bindString(i5, str2);
            }
            i5++;
        }
        Cursor cursorV = ContextDrawables.query(database, roomSqlQueryObtainRequest, false);
        try {
            int i = android.support.v4.media.session.g_2.q(cursorV, "evvoDorUuid");
            // Without a evvoDorUuid column nothing is filled, and the finally block still closes
            // the cursor.
            if (i == -1) {
                return;
            }
            while (cursorV.moveToNext()) {
                String str;
                if (cursorV.isNull(i)) {
                    str = null;
                } else {
                    str = cursorV.getString(i);
                }
                if (str != null) {
                    ArrayList list = (ArrayList) map.getOrDefault(str, null);
                    if (list != null) {
                        // Columns are read by position and follow the SELECT list order 0 to 13,
                        // so reordering that list requires changing these indexes.
                        String string = cursorV.isNull(0) ? null : cursorV.getString(0);
                        String string2 = cursorV.isNull(1) ? null : cursorV.getString(1);
                        int i7 = cursorV.getInt(2);
                        String string3 = cursorV.isNull(3) ? null : cursorV.getString(3);
                        String string4 = cursorV.isNull(4) ? null : cursorV.getString(4);
                        long j = cursorV.getLong(5);
                        long j2 = cursorV.getLong(6);
                        long j3 = cursorV.getLong(7);
                        // isSeen is stored as an integer; any nonzero value reads as true.
                        boolean z = cursorV.getInt(8) != 0;
                        String string5 = cursorV.isNull(9) ? null : cursorV.getString(9);
                        String string6 = cursorV.isNull(10) ? null : cursorV.getString(10);
                        String string7 = cursorV.isNull(11) ? null : cursorV.getString(11);
                        String string8 = cursorV.isNull(12) ? null : cursorV.getString(12);
                        StoryEntity storyEntity = new StoryEntity(string, string2, i7, string3, string4, j, j2, j3, z, string5, string6, string7, string8, cursorV.getInt(13));
                        list.add(storyEntity);
                    }
                }
            }
        } finally {
            cursorV.close();
        }
    }
}
