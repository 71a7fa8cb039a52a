/*
 * A vertical carousel layout that tells RecyclerView it cannot scroll vertically.
 */
package com.torribex.live.presentation.fragments.start_screen

import com.mig35.carousellayoutmanager.CarouselLayoutManager

class FlipsLayoutManager : CarouselLayoutManager(CarouselLayoutManager.VERTICAL) {
    override fun canScrollVertically(): Boolean = false
}
