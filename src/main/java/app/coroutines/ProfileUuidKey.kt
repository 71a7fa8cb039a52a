/*
 * A screen destination key that carries a single profile uuid.
 */
package app.coroutines

class ProfileUuidKey(val uuid: String) : ScreenDirections
