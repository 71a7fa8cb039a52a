/*
 * Chat event carrying a post uuid, emitted after a successful post share.
 */
package app.chat2

class PostEvent2(val postUuid: String) : ChatEvent
