package app.stories3

import com.torribex.live.domain.models.EvvoDor
import app.adapters.DiffItem
import app.adapters.DiffComparable

abstract class EvvoDorItem : DiffItem {
    /**
     * The payload key wraps the other item's evvoDor. A non-EvvoDorItem gives null.
     */
    final override fun getKey(item: Any?): Any? {
        return if (item !is EvvoDorItem) {
            null
        } else StoryDataChanged(item.evvoDor)
    }

    abstract val isSeen: Boolean

    final override fun isSame(item: DiffComparable): Boolean {
        // Identity is the first story's uuid. An empty stories list throws NoSuchElementException.
        return item is EvvoDorItem && item.evvoDor.stories.first().storyUuid == this.evvoDor.stories.first().storyUuid
    }

    final override fun isSameContent(item: DiffComparable): Boolean {
        // Content equality ignores isSeen and compares only evvoDor.
        return item is EvvoDorItem && item.evvoDor == this.evvoDor
    }

    abstract val evvoDor: EvvoDor
}
