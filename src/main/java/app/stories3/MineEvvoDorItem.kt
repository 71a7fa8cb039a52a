/*
 * Holds one day of the user's own stories together with its seen flag; equality and hash cover
 * both fields.
 */
package app.stories3

import com.torribex.live.domain.models.EvvoDor

class MineEvvoDorItem(override val evvoDor: EvvoDor, private val seen: Boolean) : EvvoDorItem() {
    override val isSeen: Boolean get() = seen

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MineEvvoDorItem) return false
        return this.evvoDor == other.evvoDor && this.seen == other.seen
    }

    override fun hashCode(): Int {
        // Example: with seen true the hash is 31 times the evvoDor hash plus 1231, and with false
        // it is plus 1237, so equal items hash alike.
        return (this.evvoDor.hashCode() * 31) + (if (this.seen) 1231 else 1237)
    }

    override fun toString(): String {
        return "MineEvvoDorItem(evvoDor=" + this.evvoDor + ", isEvvoDorSeen=" + this.seen + ")"
    }
}
