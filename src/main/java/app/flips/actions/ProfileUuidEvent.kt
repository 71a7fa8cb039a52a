/*
 * A FlipsEvent that carries the uuid string of one profile.
 */
package app.flips.actions

class ProfileUuidEvent(val profileUuid: String) : FlipsEvent
