/*
 * Collector that passes each emitted page through PagingCacheUtils.mapPage before emitting it to
 * the wrapped collector. A kind of 0 maps with a RegistrationNavigateToVerify built from the
 * repository, and any other kind maps with a VideoCutJob.
 */
package app.repository

import app.flow.PagingCacheUtils
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(
    private val upstream: FlowCollector<Any>,
    private val mapper: CommentsRepository,
    private val kind: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val converted = PagingCacheUtils.mapPage(value, RegistrationNavigateToVerify(mapper, null))
                upstream.emit(converted)
            }

            else -> {
                val converted = PagingCacheUtils.mapPage(value, VideoCutJob(mapper, null))
                upstream.emit(converted)
            }
        }
    }
}
