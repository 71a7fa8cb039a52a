/*
 * UnauthorizedProfileEvent naming a post by uuid, with an optional comment and an index.
 */
package app.profile2

class PostAction(val postUuid: String, val comment: String?, val index: Int) :
	UnauthorizedProfileEvent
