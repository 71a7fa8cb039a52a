/*
 * Event carrying one uuid; loadProfileStories fills it from the view model's query.
 */
package app.navigation6

data class OpenProfileStories(
    val uuid: String,
)
