/*
 * Navigation event that carries a flips uuid and a profile uuid.
 */
package app.coroutines

class OpenFlipsEvent(val flipsUuid: String, val profileUuid: String) : ScreenDirections
