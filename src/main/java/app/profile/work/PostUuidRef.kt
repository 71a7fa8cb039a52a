/*
 * Request that carries one post uuid and no other data.
 */
package app.profile.work

class PostUuidRef(val uuid: String) : Request
