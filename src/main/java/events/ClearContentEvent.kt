package events

import lanbenia.ScaledEvent

/**
 * Sent by the photo post's description screen when its content is cleared.
 */
object ClearContentEvent : ScaledEvent
