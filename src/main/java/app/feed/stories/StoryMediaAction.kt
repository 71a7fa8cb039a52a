/*
 * Feed action that names one media item within a story by both uuids.
 */
package app.feed.stories

class StoryMediaAction(val storyUuid: String, val mediaUuid: String) : FeedAction
