/*
 * A FlipsEvent that carries a single tag string.
 */
package app.flips.actions

class TagEvent(val tag: String) : FlipsEvent
