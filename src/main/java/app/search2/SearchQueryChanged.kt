/*
 * Holds the new query that SearchDialogItem.getKey returns when two items' queries differ.
 */
package app.search2

data class SearchQueryChanged(val searchQuery: String)
