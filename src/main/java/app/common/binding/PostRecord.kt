/*
 * Holds one post's sync data: holder, uuid, remote flag, a state that starts as NOT_STARTED, and
 * an optional job.
 */
package app.common.binding

import app.sync.SyncHolder
import kotlinx.coroutines.Deferred

class PostRecord(
    val holder: SyncHolder,
    val postUuid: String,
    val isRemote: Boolean
) {
    var state = SyncState.NOT_STARTED

    var job: Deferred<Unit>? = null
}
