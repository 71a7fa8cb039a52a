package app.feed.transform

/**
 * Request sent from the people-like list to its screen: go back, open a profile or open your own.
 */
interface FlowRequest
