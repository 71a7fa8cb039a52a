/*
 * Request identifying a user by a single uuid and nothing else.
 */
package app.profile.work

class UserRef(val userUuid: String) : Request
