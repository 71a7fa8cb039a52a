/*
 * A subscription event that carries one subscriber uuid in subsriberUuid.
 */
package app.actions

class SubscriberRequestEvent(val subsriberUuid: String) : SubscriptionEvent()
