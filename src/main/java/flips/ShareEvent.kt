package flips

import app.flips.actions.FlipsEvent

/**
 * Opens the share action of the current flips.
 */
object ShareEvent : FlipsEvent
