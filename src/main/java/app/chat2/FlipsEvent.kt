/*
 * Chat event carrying a flips publication's uuid, emitted after a successful share.
 */
package app.chat2

class FlipsEvent(val flipsUuid: String) : ChatEvent
