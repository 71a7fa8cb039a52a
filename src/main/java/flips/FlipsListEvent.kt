package flips

import app.flips.actions.FlipsEvent

/**
 * Opens the list of flips (in the recommendations screen, the user's own profile).
 */
object FlipsListEvent : FlipsEvent
