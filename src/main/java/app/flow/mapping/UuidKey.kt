/*
 * Defines a SearchKey that carries a uuid string.
 */
package app.flow.mapping

class UuidKey(val uuid: String) : SearchKey {
}
