/*
 * A feed intent whose only payload is a single story uuid.
 */
package app.feed3

class StoryByUuid(val uuid: String) : FeedIntent
