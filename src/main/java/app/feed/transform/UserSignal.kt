package app.feed.transform

/**
 * Request to open the profile of the user with this uuid.
 */
class UserSignal(val userId: String) : FlowRequest
