package adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentTag

/**
 * The tag-people screen's pager: one page per photo of the post. The tags are not drawn on the
 * pages: the screen lays them over the pager for the page shown; onTag is the screen's way to draw
 * one.
 */
class PostPhotoAddFriendsPagerAdapter(val onTag: (ContentTag) -> Unit) : PagerAdapter() {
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
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
