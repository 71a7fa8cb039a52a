/*
 * Request naming a post by its uuid, author uuid and image number.
 */
package app.profile.work

class PostKey(
    val postUuid: String,
    val authorUuid: String,
    val imageNumber: Int
) : Request
