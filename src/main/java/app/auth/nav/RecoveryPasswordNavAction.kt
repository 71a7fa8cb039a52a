package app.auth.nav

/** The recovery password screen's direction with no arguments: the nav graph's `toLogin` ([ToLoginDirection]). */
typealias RecoveryPasswordNavAction = ToLoginDirection
