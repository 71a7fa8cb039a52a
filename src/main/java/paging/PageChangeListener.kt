package paging

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageCallback

/**
 * kind is set by the constructor: 0 requests more pages (1, updating the stories screen, and 2,
 * rotating pages, are in PageChangeListenerRest).
 */
class PageChangeListener : PageCallback {
  val kind: Int
  val target: Any
  var callback: Any?

  constructor(viewPager: ViewPager2, callback: ZeroArgFunction?) {
    kind = 0
    target = viewPager
    this.callback = callback
  }

  override fun onPageScrollStateChanged(state: Int) {
    when (kind) {

    }
  }

  override fun onPageSelected(position: Int) {
    when (kind) {
      0 -> {
        // Without an adapter the count is -1, and the count > 0 check then skips the request.
        val count = (target as ViewPager2).adapter?.itemCount ?: -1
        // Asks for more pages when fewer than 7 are left.
        if (count > 0 && count - position < 7) {
          val listener = callback as ZeroArgFunction
          listener.invoke()
        }
      }
    }
  }
}
