/*
 * Event carrying the story and media uuids that selectMedia emits.
 */
package app.navigation5

class StoryMediaEvent(
    val storyUuid: String,
    val mediaUuid: String
) : StoryEvent2()
