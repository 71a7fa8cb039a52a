/*
 * Screen direction that carries the uuid of a post that was opened.
 */
package app.coroutines

class PostUuidOpened(val postUuid : String) : ScreenDirections
