package app.general.ui

/** A tab's screen that reacts when its tab is selected again. */
interface ReselectableFragment {
    fun onReselected()
}
