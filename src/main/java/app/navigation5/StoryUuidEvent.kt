/*
 * StoryEvent2 subtype that carries a single story uuid.
 */
package app.navigation5

class StoryUuidEvent(
    val uuid: String
) : StoryEvent2()
