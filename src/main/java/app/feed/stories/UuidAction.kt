/*
 * Feed action that carries a single uuid as its only payload.
 */
package app.feed.stories

class UuidAction(val uuid: String) : FeedAction
