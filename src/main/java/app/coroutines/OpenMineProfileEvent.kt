package app.coroutines

/** Opens the signed-in user's own profile (a post list's author is the viewer). */
object OpenMineProfileEvent : ScreenDirections
