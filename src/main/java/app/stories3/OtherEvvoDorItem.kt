/*
 * Holds one day of another user's stories with its seen flag, both set once in the constructor.
 * equals, hashCode and toString cover both fields, following the same pattern as the item for the
 * user's own stories.
 */
package app.stories3

import com.torribex.live.domain.models.EvvoDor

class OtherEvvoDorItem : EvvoDorItem {
    private val seen: Boolean
    override val evvoDor: EvvoDor

    constructor(evvoDor: EvvoDor, seen: Boolean) {
        this.evvoDor = evvoDor
        this.seen = seen
    }

    override val isSeen: Boolean
        get() = seen

    /**
     * Equality checks evvoDor and seen. A MineEvvoDorItem with the same data is never equal to
     * this item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherEvvoDorItem) return false
        return this.evvoDor == other.evvoDor && this.seen == other.seen
    }

    override fun hashCode(): Int {
        // Example: for the same evvoDor, seen true and seen false give hashes that differ by 6
        // (1231 against 1237).
        return (this.evvoDor.hashCode() * 31) + (if (this.seen) 1231 else 1237)
    }

    override fun toString(): String {
        return "OtherEvvoDorItem(evvoDor=" + this.evvoDor + ", isEvvoDorSeen=" + this.seen + ")"
    }
}
