package app.settings.actions

/**
 * A value carrying how many days are left before an account can be deleted.
 */
interface DeleteCounterValue
