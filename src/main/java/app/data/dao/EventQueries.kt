package app.data.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.torribex.live.data.database.entities.events.EventEntity

// The events DAO's calls (AppDatabase.eventsDao(), a DialogPager) that EventSaver makes.

/** Stores one event with the events upsert adapter, in a transaction. */
suspend fun DialogPager.saveEvent(event: EventEntity) {
    CoroutinesRoom.execute(database, true) { dispatcher.upsert(event) }
}

/** The number of stored events (EventQueryCallable kind 0 reads the single count). */
suspend fun DialogPager.countEvents(): Int {
    val query = RoomSQLiteQuery.acquire("select count(*) from events", 0)
    return CoroutinesRoom.execute(database, false, CancellationSignal(), EventQueryCallable(this, query, 0)) as Int? ?: 0
}
