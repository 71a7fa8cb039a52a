/*
 * A search parameter variant that carries one post uuid.
 */
package app.flow.mapping

class PostSearchTarget(val postUuid: String) : SearchParams()
