/*
 * Defines a SearchKey that carries a tag string.
 */
package app.flow.mapping

class TagKey(val tag: String) : SearchKey {
}
