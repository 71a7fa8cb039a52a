/*
 * Turns one source into a Flow chosen by kind: collect casts source to the type that kind needs
 * and collects it through a wrapper around the downstream collector, passing the wrapper a fixed
 * number. Kind 5 uses no wrapper and reads a subscription channel instead. Kinds with no branch of
 * their own (3, 4, 12, anything above 20 or below 0) reach the else branch, which reads source as
 * a SwitchingFlow.
 */
package app.chat

import kotlinx.coroutines.flow.SharedFlow
import Mc.w_2
import app.comments4.FeedMappingCollector
import app.feed.transform.MappingCollector
import app.flow.mapping.MappingFlow
import app.navigation6.DataWrapperCollector
import app.nav.unauthorized.ProfileDataFlowAdapter
import app.flow.ProfilePostsFlow
import app.flips.actions.FlipsViewingViewModel
import app.profile.work.ProfileWorkFlow
import direct.dialog.SwitchingFlow
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * DispatchingFlow's kinds whose collectors (TransformingCollector, comments4.FeedMappingCollector,
 * MappingCollector, DataWrapperCollector over SwitchingFlow) or sources are not in the build yet,
 * moved here unchanged. source must have the type cast for that kind, or collect throws
 * ClassCastException.
 */
class CollectorKindsFlow(
    val kind: Int,
    val source: Any?,
): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kinds share wrappers and differ only in the number handed over; for example, kinds 0, 6
        // and 7 all read a plain Flow and give TransformingCollector 0, 22 and 25.
        when (kind) {
            0 -> (source as Flow<Any?>).collect(TransformingCollector(collector, 0))
            1 -> (source as ProfileDataFlowAdapter).collect(TransformingCollector(collector, 4))
            2 -> (source as ProfilePostsFlow).collect(TransformingCollector(collector, 10))
            // The finally cancels the opened subscription whether consumeEach ends normally,
            // throws, or is cancelled, so no subscription outlives this collect call.
            5 -> kotlinx.coroutines.coroutineScope {
                val channel = (source as w_2<Any?>).openSubscription()
                try { channel.consumeEach { collector.emit(it) } } finally { channel.cancel() }
            }
            6 -> (source as Flow<Any?>).collect(TransformingCollector(collector, 22))
            7 -> (source as Flow<Any?>).collect(TransformingCollector(collector, 25))
            8 -> (source as ProfileWorkFlow).collect(FeedMappingCollector(collector, 2))
            9 -> (source as FlipsViewingViewModel).collect(FeedMappingCollector(collector, 12))
            10 -> (source as SwitchingFlow).collect(FeedMappingCollector(collector, 14))
            // A SharedFlow never completes, so collecting kind 11 runs until the caller's
            // coroutine is cancelled.
            11 -> (source as SharedFlow<Any?>).collect(FeedMappingCollector(collector, 22))
            13 -> (source as ProfileDataFlowAdapter).collect(FeedMappingCollector(collector, 28))
            14 -> (source as ProfilePostsFlow).collect(MappingCollector(collector, 8))
            // Kinds 15 and 17 take another DispatchingFlow as their source, so these flows can be
            // nested.
            15 -> (source as DispatchingFlow).collect(MappingCollector(collector, 9))
            16 -> (source as ProfilePostsFlow).collect(MappingCollector(collector, 10))
            17 -> (source as DispatchingFlow).collect(MappingCollector(collector, 11))
            18 -> (source as ProfilePostsFlow).collect(MappingCollector(collector, 12))
            19 -> (source as ProfileDataFlowAdapter).collect(MappingCollector(collector, 21))
            20 -> (source as MappingFlow).collect(MappingCollector(collector, 29))
            else -> (source as SwitchingFlow).collect(DataWrapperCollector(collector, 1))
        }
    }
}
