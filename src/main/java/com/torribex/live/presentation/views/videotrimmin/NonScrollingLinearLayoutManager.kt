package com.torribex.live.presentation.views.videotrimmin

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A [LinearLayoutManager] implementation that enforces its contents (its children) to not scrollable.
 */
class NonScrollingLinearLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {
    /**
     * Returns false for every call; the orientation passed in has no effect on it.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

}
