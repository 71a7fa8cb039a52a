package app.subscribers

/**
 * The subscribe button's state on a subscriber or subscription row.
 */
enum class SubscribeState2 {
    SUBSCRIBED,
    REQUEST_SENT,
    SUBSCRIBED_TO_US,
    UNSUBSCRIBED
}
