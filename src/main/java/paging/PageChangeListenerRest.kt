/*
 * One ViewPager page callback whose behaviour is picked by kind, which the chosen constructor
 * fixes: the layout-manager constructor gives kind 2, which acts only on scrolling, and the
 * stories constructor gives kind 1, which acts only on page selection. target and callback hold
 * the objects each kind casts back on every event, so they must match the kind set beside them.
 */
package paging

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReelsStoriesBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import sheets.SheetDialog
import viewpager.PageCallback
import viewpager.PagerLayoutManager

/**
 * PageChangeListener's other roles (an R8-merged class), moved out unchanged: kind 1 updates the
 * stories screen, 2 rotates pages.
 */
class PageChangeListenerRest : PageCallback {
  val kind: Int
  val target: Any
  var callback: Any?

  constructor(layoutManager: PagerLayoutManager) {
    // Here callback is the same layout manager as target, so the null check in onPageScrolled
    // finds it set.
    kind = 2
    target = layoutManager
    callback = layoutManager
  }

  constructor(binding: ReelsStoriesBinding, callback: ReelsStoriesFragment) {
    kind = 1
    target = binding
    this.callback = callback
  }

  override fun onPageScrollStateChanged(state: Int) {
    when (kind) {

    }
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    when (kind) {
      2 -> {
        callback ?: return
        // Negated so that a scroll of 0.25 toward the next page moves each page's value by -0.25.
        val offset = positionOffset * -1
        val binding = target as PagerLayoutManager
        // Rotates every page around its edge according to its offset.
        for (i in 0 until binding.x()) {
          val v = binding.w(i) ?: throw IllegalStateException(
              "LayoutManager returned a null child at pos $i/${binding.x()} while transforming pages")
          // With position 2, offset 0.25 and a value of 3 from N(v), this is 3 - 2 - 0.25 = 0.75,
          // so rotationY is 22.5 degrees on the left-edge pivot; a negative value pivots on the
          // right edge.
          var yPosition = RecyclerView.LayoutManager.N(v) - position + offset
          v.pivotX =
              if (yPosition < 0) v.width.toFloat()
              else 0f
          v.pivotY = v.height * 0.5f
          v.rotationY = 30f * yPosition
        }
      }
    }
  }

  override fun onPageSelected(position: Int) {
    when (kind) {
      1 -> {
        val binding = target as ReelsStoriesBinding
        binding.headerView.visibility = View.VISIBLE
        binding.footerView.visibility = View.VISIBLE
        // Only position 0 gives true; every other page sets the flag to false.
        val refresh = position == 0
        val f = (callback as ReelsStoriesFragment).z0
        // Sets the bottom sheet flag depending on whether the first page is shown.
        (f as? SheetDialog)?.let {
          val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet).let { h ->
            if (h is FrameLayout) h else null
          }
          // If the sheet view is missing or is not a FrameLayout, nothing is changed.
          if (bottomSheet != null) BottomSheetBehavior.from(bottomSheet).K = refresh
        }
      }
    }
  }
}
