package app.connectivity

/** What the default network callback last reported. */
enum class AvailabilityState {
    Available,
    Losing,
    Lost,
    Unavailable,
}
