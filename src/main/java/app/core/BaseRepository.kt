package app.core

/**
 * Common supertype of the repositories; CommentsRepository extends it and uses none of its members.
 */
abstract class BaseRepository
