/*
 * Request that carries one story uuid and no other data.
 */
package app.profile.work

class StoryUuidRef(val uuid: String) : Request
