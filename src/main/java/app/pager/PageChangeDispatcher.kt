package app.pager

import androidx.viewpager2.widget.ViewPager2
import app.stories3.EvvoDorViewHolder

/** A story page's media pager: each selected media is shown (EvvoDorViewHolder.showStory). */
class PageChangeDispatcher(val holder: EvvoDorViewHolder) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        holder.showStory(position, false)
    }
}
