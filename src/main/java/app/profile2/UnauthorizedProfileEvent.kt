package app.profile2

/**
 * An event of the profile screens shown without a signed-in account (open a profile, a post...).
 */
interface UnauthorizedProfileEvent
