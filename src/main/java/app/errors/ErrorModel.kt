package app.errors

/**
 * An error that a screen state carries (see app.stories2.ErrorState2).
 */
interface ErrorModel
