package flipsviewing

import app.flips.actions.FlipsEvent

/** The guest flips viewer's screen events are the flips viewers' events (BaseFlipsViewingFragment.renderNavigation). */
typealias FlipsNavigation = FlipsEvent

/** Sent to the registration dialog's action (2131363129), as the signed-in viewers' ReportEvent is. */
typealias UnauthorizedEvent = flips.ReportEvent

/** A flip's statistics, which the signed-in recommended viewer does not open and the guest viewer asks a session for. */
typealias StatisticPostEvent = app.flips.actions.StatisticPostDestination

/** A profile's flips, which the guest viewer asks a session for. */
object ProfileFlipsEvent : FlipsEvent

/** A profile's stories, which the guest viewer asks a session for. */
object FlipsProfileStoryEvent : FlipsEvent

/** An event the guest viewer drops. */
object IgnoredFlipsEvent : FlipsEvent
