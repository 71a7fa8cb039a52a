/*
 * A search parameter variant that carries one flips uuid.
 */
package app.flow.mapping

class FlipsSearchTarget(val flipsUuid: String) : SearchParams()
