package app.profile.work

/**
 * A request that identifies what a profile screen loads or opens (a post, a user, a story...).
 */
interface Request
