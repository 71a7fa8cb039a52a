/*
 * ScreenDirections event with only a post uuid, separate from PostOpenedEvent.
 */
package app.coroutines

class PostUuidEvent(val postUuid: String) : ScreenDirections
