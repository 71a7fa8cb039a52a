/*
 * Wraps a cover string in a FlowMarkerInterface value.
 */
package app.profile.ui

data class Done(
    val cover: String
) : FlowMarkerInterface
