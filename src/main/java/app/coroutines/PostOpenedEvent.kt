/*
 * ScreenDirections event that carries a single post uuid, nothing else.
 */
package app.coroutines

class PostOpenedEvent(val postUuid: String) : ScreenDirections
