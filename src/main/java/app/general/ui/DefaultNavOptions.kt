package app.general.ui

import androidx.navigation.NavOptionsBuilder

/**
 * Shared nav options lambda that only sets the builder's b flag.
 */
val DefaultNavOptions: Function1<NavOptionsBuilder, Unit> = { builder: NavOptionsBuilder ->
	builder.b = true
	Unit
}
