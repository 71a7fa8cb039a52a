package app.ui.flows

import android.view.View

/**
 * A list row whose on-screen share ListVisibilityTracker measures: getView is the row's view whose
 * visible height decides whether the post counts as seen.
 */
interface FlipItem {
    fun getView(): View
}
