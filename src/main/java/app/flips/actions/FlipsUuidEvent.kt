/*
 * A FlipsEvent that carries only the uuid string of one flip.
 */
package app.flips.actions

class FlipsUuidEvent(val flipsUuid: String) : FlipsEvent
