package app.chat

import kotlinx.coroutines.flow.SharedFlow
import app.comments4.HeaderItemCollector
import app.flow.mapping.MappingFlow
import app.flow.mapping.MappingFlowCollector
import app.navigation6.DataWrapperCollector
import app.flow.ProfilePostsFlow
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Picks both the upstream and the collector wrapper by kind. source must have the type cast for
 * that kind, or collect throws ClassCastException.
 */
class DispatchingFlow(
    val kind: Int,
    val source: Any?,
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Emits the array elements in order. An empty array emits nothing.
            3 -> (source as Array<out Any?>).forEach { item -> collector.emit(item) }
            // Emits source itself exactly once, even when it is null.
            4 -> collector.emit(source)
            12 -> (source as Flow<Any?>).collect(HeaderItemCollector(collector))
            21 -> (source as ProfilePostsFlow).collect(MappingFlowCollector(collector, 27))
            // The other kinds are in CollectorKindsFlow, whose collectors are not in the build yet:
            // until it comes in (else -> CollectorKindsFlow(kind, source).collect(collector)) they emit nothing.
            else -> Unit
        }
    }
}
