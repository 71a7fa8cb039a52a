/*
 * Supplies ViewPager pages, each a grid RecyclerView showing one section's adapter from
 * sections.wrapInArray(). Created pages are kept in views until the pager destroys them, and the
 * scroll listener, if set, is attached to each page as it is built. config, sections and views are
 * lateinit and must be assigned before the pager asks for a count or a page.
 */
package ui.pager

import app.animation2.RecyclerScrollListener
import app.repository.RecentsManager
import app.recycler.LinearSpacingDecoration
import app.singleton.ColorResolver
import adapterholder.AdapterHolder
import pager.state.PagerAdapterBase

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class GridPagerAdapter : PagerAdapterBase() {
    lateinit var config: RecentsManager
    lateinit var sections: AdapterHolder
    lateinit var views: ArrayList<Any>
    var listener: RecyclerScrollListener? = null

    override fun destroyItem(container: ViewPager, position: Int, item: Any) {
        container.removeView(item as View)
        views.remove(item)
    }

    override fun getCount(): Int {
        config.isRecentsEmpty()
        sections.wrapInArray()
        // The count is fixed at 1 whatever the two calls above return, so the pager holds a single
        // page.
        return 1
    }

    /**
     * -2 is ViewPager's POSITION_NONE, so every page is rebuilt when the adapter reports a data
     * change.
     */
    override fun getItemPosition(): Int = -2

    override fun instantiateItem(container: ViewPager, position: Int): Any {
        val section = sections.wrapInArray()[position]

        val recycler = RecyclerView(container.context, null).apply {
            context
            layoutManager = GridLayoutManager(6)
            overScrollMode = View.OVER_SCROLL_NEVER
            setBackgroundColor(ColorResolver.resolve(context, 2131099676))

            // Grid spacing and side padding come from dimension resources.
            val horizontalSpacing = context.resources.getDimensionPixelSize(2131165290)
            val verticalSpacing = context.resources.getDimensionPixelSize(2131165306)
            g(LinearSpacingDecoration(0, horizontalSpacing, 0, verticalSpacing, 53))
            setPaddingRelative(
                context.resources.getDimensionPixelSize(2131165294),
                context.resources.getDimensionPixelSize(2131165306),
                context.resources.getDimensionPixelSize(2131165294),
                0
            )
        }
        container.addView(recycler)
        recycler.adapter = section.adapter
        views.add(recycler)
        val scrollListener = listener
        // The listener is read once here, so assigning listener later does not reach pages that
        // already exist.
        if (scrollListener != null) recycler.h(scrollListener)
        return recycler
    }

    /**
     * instantiateItem returns the RecyclerView itself, so a page matches its object by identity.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view === o
}
