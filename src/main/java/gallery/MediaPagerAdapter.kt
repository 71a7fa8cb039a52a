/*
 * Shows one page per media URL in a ViewPager, loading each image with Glide and skipping the
 * memory cache. Each created page gets a holder kept in a list and on the root view's tag, so
 * destroyItem can remove that holder again; the root view itself serves as the page key for
 * isViewFromObject.
 */
package gallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import app.media.FlipItem
import app.ui.binding.ButtonImageBinding

class MediaPagerAdapter(private val layoutInflater: LayoutInflater) : PagerAdapter() {
    private val holders = ArrayList<MediaPageHolder>()
    /**
     * Assigning a new list does not notify the pager by itself; notifyDataSetChanged is needed for
     * the change to show.
     */
    var mediaUrls: List<String> = listOf()

    override fun destroyItem(pager: ViewGroup, position: Int, view: Any) {
        // The page's holder is found through the root view's tag set in instantiateItem.
        ((view as View).tag as? MediaPageHolder)?.let { holders.remove(it) }
        pager.removeView(view)
    }

    override fun getCount(): Int = mediaUrls.size

    override fun instantiateItem(pager: ViewGroup, position: Int): Any {
        val url = mediaUrls[position]

        val holder = MediaPageHolder()
        holders.add(holder)

        val binding = ButtonImageBinding.inflate(layoutInflater, null, false)
        binding.iconImage.also { imageView ->
            Glide.with(imageView)
                .load(url)
                .diskCacheStrategy(FlipItem.c)
                .skipMemoryCache(true)
                .into(imageView)
        }

        return binding.root.also {
            it.tag = holder
            pager.addView(it)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
