package app.continuation

/** Result of the version check; UNKNOWN until the check has run. */
enum class ContinuationStatus {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED,
}
