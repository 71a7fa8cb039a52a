/*
 * Screen direction that carries the uuid of a post that was selected.
 */
package app.coroutines

class PostUuidSelected(val postUuid : String) : ScreenDirections
