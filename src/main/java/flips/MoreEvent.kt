package flips

import app.flips.actions.FlipsEvent

/**
 * Opens the more-actions menu of the current flips.
 */
object MoreEvent : FlipsEvent
