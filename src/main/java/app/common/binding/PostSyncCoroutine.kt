/*
 * Syncs one post through the holder and records the outcome in record.state.
 */
package app.common.binding

import app.sync.SyncHolder

suspend fun postSyncCoroutine(
    record: PostRecord,
    holder: SyncHolder
) {
    record.state = SyncState.EXECUTION

    val success = holder.syncPost(
        record.postUuid,
        record.isRemote
    )

    // On failure it returns before syncedEvents or the lock are touched.
    if (!success) {
        record.state = SyncState.FAILED
        return
    }

    holder.syncedEvents.emit(Unit)

    holder.lock.lock()

    val registry = holder.registry
    val existing = registry.records[record.postUuid]

    // If the registry holds another isRemote variant of this uuid, that record leaves
    // pendingRecords and is scheduled.
    if (existing != null && existing.isRemote != record.isRemote) {
        registry.pendingRecords.remove(record.postUuid)
        registry.schedule(existing)
    }

    record.state = SyncState.SUCCESS
    holder.lock.unlock()
}
