/*
 * Ties one AppDatabase_Impl to nine MessageUpsertAdapter instances. Each is built against that
 * database with a different number from 17 to 25 and kept in a final field. The class holds the
 * database and these adapters and defines no other operations.
 */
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
    /**
     * The single database every adapter is created against.
     */
    public final AppDatabase_Impl database;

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
        this.database = database;
        // The number passed is all that distinguishes the adapters. Each field gets the next value
        // from 17 through 25 in declaration order.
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

}
