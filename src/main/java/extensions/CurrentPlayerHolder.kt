package extensions

import androidx.viewpager2.widget.ViewPager2
import app.common.binding.getCurrentHolder
import app.stories3.EvvoDorViewHolder

/** The story page holder on the pager's current page, or null while it has none. */
fun ViewPager2.currentPlayerHolder(): EvvoDorViewHolder? = getCurrentHolder<Any>(this) as? EvvoDorViewHolder
