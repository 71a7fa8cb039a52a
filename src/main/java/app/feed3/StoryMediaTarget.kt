/*
 * A feed intent that names both a story and one media entry within it.
 */
package app.feed3

class StoryMediaTarget(val storyUuid: String, val mediaUuid: String) : FeedIntent
