/*
 * Screen direction that carries a tag string.
 */
package app.coroutines

class TagEvent(val tag : String) : ScreenDirections
