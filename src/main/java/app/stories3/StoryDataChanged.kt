package app.stories3

import com.torribex.live.domain.models.EvvoDor

/**
 * Equality and hash depend on evvoDor alone, so payloads for the same day compare equal.
 */
class StoryDataChanged(val evvoDor: EvvoDor) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoryDataChanged) return false
        return (this.evvoDor == other.evvoDor)
    }

    override fun hashCode(): Int {
        return this.evvoDor.hashCode()
    }

    override fun toString(): String {
        return "StoryDataChanged(evvoDor=${this.evvoDor})"
    }
}
