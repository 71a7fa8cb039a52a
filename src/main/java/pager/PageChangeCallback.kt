package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ReelsStoriesBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import paging.PageChangeListener

/** More pages are asked for (callback) when fewer than 7 are left: PageChangeListener's kind 0. */
fun PageChangeCallback(viewPager: ViewPager2, callback: () -> Unit): ViewPager2.OnPageChangeCallback =
    PageChangeListener(viewPager, callback)

/**
 * The reels stories screen follows its pages (PageChangeListenerRest's kind 1, which stays on the
 * list): a selected page shows the top and bottom layers, and the dialog is dragged down only from
 * the first page.
 */
fun PageChangeCallback(binding: ReelsStoriesBinding, fragment: ReelsStoriesFragment): ViewPager2.OnPageChangeCallback =
    object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.topLayer.visibility = View.VISIBLE
            binding.bottomLayer.visibility = View.VISIBLE
            (fragment.dialog as? BottomSheetDialog)?.behavior?.isDraggable = position == 0
        }
    }
