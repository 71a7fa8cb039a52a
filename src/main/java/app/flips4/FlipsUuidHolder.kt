/*
 * Holds a single flips UUID string that is fixed at construction.
 */
package app.flips4

class FlipsUuidHolder(val flipsUuid: String)
