package posts

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadImageDefault
import com.torribex.live.domain.models.Publication
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment

/**
 * The profile's grid: the fragment's header at position 0, then one square preview per post. A tap
 * opens the post in the posts list, as ProfileFragment.onStatusChanged does for a chosen tab.
 */
class PostsAdapter(private val fragment: ProfileFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var posts: List<Any> = emptyList()

    fun submitList(list: List<Any>) {
        posts = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = posts.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else POST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER) return fragment.headerViewHolder
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.width / 3)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) return
        val post = posts[position - 1] as Publication
        (holder.itemView as ImageView).loadImageDefault(post.media.firstOrNull()?.preview, true)
        // Tabs count from 1 after the header, as onStatusChanged expects.
        holder.itemView.setOnClickListener { fragment.onStatusChanged(position, post.uuid) }
    }

    private companion object {
        const val HEADER = 7
        const val POST = 0
    }
}
