/*
 * Converts each DataWrapper<Story> a flow delivers into an EvvoDorItem and forwards it one-to-one
 * downstream. The story becomes an EvvoDor stamped with the fixed ownership flag, then a mine or
 * other item.
 */
package app.feed.stories

import app.stories3.MineEvvoDorItem
import app.stories3.OtherEvvoDorItem
import app.stories3.EvvoDorItem
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.Story
import com.torribex.live.domain.models.EvvoDor
import kotlinx.coroutines.flow.FlowCollector

class StoryStateMapper(
    downstream: FlowCollector<EvvoDorItem?>,
    sourceMine: Boolean
) : FlowCollector<DataWrapper<Story>> {
    val downstream: FlowCollector<EvvoDorItem?>
    val mine: Boolean
    init {
        this.downstream = downstream
        this.mine = sourceMine
    }
    override suspend fun emit(value: DataWrapper<Story>) {
        val data = value.data
        // A missing story is passed on as null
        val downstreamValue: EvvoDorItem? = if (data != null) {
            // copy overrides whatever isMine EvvoDor.from set with the constructor flag, so the
            // branch below follows mine alone; isSeen passes through unchanged.
            val evvoDor = EvvoDor.from(data).copy(isMine = this.mine)
            if (!evvoDor.isMine) {
                OtherEvvoDorItem(evvoDor, evvoDor.isSeen)
            } else {
                MineEvvoDorItem(evvoDor, evvoDor.isSeen)
            }
        } else {
            null
        }
        this.downstream.emit(downstreamValue)
    }
}
