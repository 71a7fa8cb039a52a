/*
 * Story navigation target naming a story and one of its media items.
 */
package app.profile.work

class StoryMediaKey(
    val storyUuid: String,
    val mediaUuid: String
) : StoryNavigation
