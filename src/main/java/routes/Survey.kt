/*
 * Route that opens a survey, carrying its URL as a string.
 */
package routes

data class Survey(
    val surveyUrl: String,
) : Route
