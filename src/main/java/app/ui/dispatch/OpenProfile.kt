package app.ui.dispatch

/** A found profile opened from the guest search: the guest screens' action to the guest profile, by uuid. */
typealias OpenProfile = app.navigation4.ToProfileOtherArgs
