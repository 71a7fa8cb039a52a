/*
 * A finished view state holding the path of a saved cover; its text form reads Done(cover=...).
 */
package app.cover

import app.stories2.ViewState
import app.profile.ui.FlowMarkerInterface

data class CoverDone(
    val cover: String
) : ViewState(), FlowMarkerInterface {

    override fun toString(): String = "Done(cover=$cover)"
}
