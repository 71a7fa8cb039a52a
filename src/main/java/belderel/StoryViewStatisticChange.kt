package belderel

/**
 * Payload for a partial rebind of a [StoryViewStatisticItem]: the new hidden flag or the new
 * timestamp, whichever changed; the other one is null.
 */
class StoryViewStatisticChange private constructor(
    val isStoryAlreadyHidden: Boolean?,
    val timestamp: Long?
) {
    constructor(isStoryAlreadyHidden: Boolean) : this(isStoryAlreadyHidden, null)

    constructor(timestamp: Long) : this(null, timestamp)
}
