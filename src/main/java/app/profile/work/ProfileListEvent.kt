package app.profile.work

/**
 * An event emitted by a list of profiles.
 */
abstract class ProfileListEvent
