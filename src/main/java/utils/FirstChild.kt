package utils

import android.view.View
import android.view.ViewGroup

/** The view's first child (ViewPager2's inner RecyclerView); the cast fails for a view that is no group. */
fun View.firstChild(): View? = (this as ViewGroup).getChildAt(0)
