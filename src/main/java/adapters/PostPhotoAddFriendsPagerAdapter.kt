package adapters

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.torribex.live.presentation.viewmodels.common.ContentDescription

/**
 * The tag-people screen's pager: one page per photo of the post. The tags are not drawn on the
 * pages: the screen lays them over the pager for the page shown. A tap on a page hands onTag the
 * point tapped, as fractions of the page's width and height, to tag a profile there.
 */
class PostPhotoAddFriendsPagerAdapter(val onTag: (Float, Float) -> Unit) : PagerAdapter() {
    private var items: List<ContentDescription> = emptyList()

    fun submitList(list: List<ContentDescription>?) {
        items = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(container.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(image).load(items[position].content).into(image)
        image.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) onTag(event.x / view.width, event.y / view.height)
            true
        }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
