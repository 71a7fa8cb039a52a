/*
 * An actions event that carries one subscriber uuid in subsriberUuid.
 */
package app.actions

class SubscriberUuidEvent(val subsriberUuid: String) : ActionsEvent()
