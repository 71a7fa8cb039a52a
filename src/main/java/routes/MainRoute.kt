package routes

/** Route to the chat list. */
data object MainRoute : Route
