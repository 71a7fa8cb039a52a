package app.cover

import app.stories2.ViewState

data class CoverDone(
    val cover: String
) : ViewState() {

    /**
     * Logs show the short name "Done" rather than the class name.
     */
    override fun toString(): String = "Done(cover=$cover)"
}
