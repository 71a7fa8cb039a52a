package flips

import app.flips.actions.FlipsEvent

/**
 * Opens the report action of the current flips.
 */
object ReportEvent : FlipsEvent
