/*
 * Story navigation case whose overridden uuid holds the given user uuid.
 */
package app.profile.work

class UserUuidRequest(override val uuid: String) : StoryNavigation.Other
