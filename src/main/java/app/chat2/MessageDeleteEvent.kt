/*
 * Chat event whose only data is a message uuid.
 */
package app.chat2

class MessageDeleteEvent(val messageUuid: String) : ChatEvent
