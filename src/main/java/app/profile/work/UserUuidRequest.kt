package app.profile.work

/**
 * Story navigation target identified only by a user UUID.
 */
class UserUuidRequest(val uuid: String) : StoryNavigation
