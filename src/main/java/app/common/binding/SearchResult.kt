/*
 * Holds one matched value together with its start and end offsets.
 */
package app.common.binding

data class SearchResult(val start: Int, val end: Int, val value: String)
