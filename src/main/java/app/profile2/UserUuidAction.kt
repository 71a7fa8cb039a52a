/*
 * UnauthorizedProfileEvent holding one user uuid, which MarkStoriesSeen emits on navigationEvents.
 */
package app.profile2

class UserUuidAction(val userUuid: String) : UnauthorizedProfileEvent
