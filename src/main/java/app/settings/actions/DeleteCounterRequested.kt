package app.settings.actions

/** What the deletion counter screen is told: leave it, the deletion was cancelled, or the account is gone. */
enum class DeleteCounterRequested {
    BACK,
    DELETION_CANCELLED,
    LOGGED_OUT,
}
