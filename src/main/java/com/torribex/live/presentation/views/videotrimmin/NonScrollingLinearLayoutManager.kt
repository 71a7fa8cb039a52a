package com.torribex.live.presentation.views.videotrimmin

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A [LinearLayoutManager] implementation that enforces its contents (its children) to not scrollable.
 */
class NonScrollingLinearLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {
    /**
     * Returns false for every call; the orientation passed in has no effect on it.
     */
    override fun f(): Boolean {
        return false
    }

}
