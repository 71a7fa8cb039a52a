/*
 * Route to search results for one tag string, compared by value.
 */
package routes

data class SearchTag(
    val tag: String,
) : Route
