/*
 * An adapter delegate that claims EmptyItem entries and gives them the content_item layout, backed
 * by a StoriesFeedController. It holds the feed and story pagers, the stories, user-stories and
 * two upload-progress StateFlows, and the player provider, and passes all of them unchanged to
 * every controller it creates. createViewHolder inflates the layout, finds each required child by
 * id in a fixed order and wraps them in a ContentItemBinding. It throws if any child is absent.
 */
package app.comment.holder

import kotlinx.coroutines.flow.MutableStateFlow
import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import kotlinx.coroutines.flow.StateFlow
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.presentation.adapters.models.UserStories
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.stories.FeedStory
import app.feed.stories.FeedFragmentHolder
import app.feed.stories.FeedStoryOpener
import app.media2.PlayerObserver
import app.publication2.EmptyItem
import app.ui.binding.ContentItemBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.presentation.views.UploadContentInfoView
import ui.adapters.AdapterDelegate

class UploadContentAdapterDelegate(
    val feedPager: FeedFragmentHolder,
    val storiesPager: FeedStoryOpener,
    val userStoriesPager: FeedStoryOpener,
    val storiesFlow: StateFlow<List<FeedStory>>,
    val userStoriesFlow: StateFlow<UserStories?>,
    val postUploadProgress: StateFlow<ContentProgressInfo?>,
    val storyUploadProgress: StateFlow<ContentProgressInfo?>,
    val playersProvider: PlayerObserver,
) : AdapterDelegate() {

    /**
     * The layout resource id doubles as the view type and is the same id inflated below.
     */
    override fun getItemViewType() = R.layout.content_item

    /**
     * Only EmptyItem rows are handled by this delegate.
     */
    override fun isForViewType(item: DiffComparable) = item is EmptyItem

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        // The view is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches holder views itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.content_item, parent, false)
        // Each required child is looked up in turn; the first missing one is reported below.
        var missingId = R.id.uploadContentLayout
        // Each nullable cast yields null for an absent child but throws ClassCastException if the
        // id belongs to a view of another type.
        val layout = ViewBindings.findChildViewById<View>(view, R.id.uploadContentLayout) as ConstraintLayout?
        if (layout != null) {
            // missingId is advanced just before each lookup, so it always names the child
            // currently being searched for.
            missingId = R.id.firstImageView
            val firstImageView = ViewBindings.findChildViewById<View>(view, R.id.firstImageView) as ShapeableImageView?
            if (firstImageView != null) {
                missingId = R.id.itemProfileImage2
                val imageView = ViewBindings.findChildViewById<View>(view, R.id.itemProfileImage2) as ImageView?
                if (imageView != null) {
                    missingId = R.id.uploadContentFirstRecyclerView
                    val firstRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.uploadContentFirstRecyclerView) as RecyclerView?
                    if (firstRecyclerView != null) {
                        missingId = R.id.itemDetailRecyclerView
                        val secondRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.itemDetailRecyclerView) as RecyclerView?
                        if (secondRecyclerView != null) {
                            missingId = R.id.secondImageView
                            val secondImageView = ViewBindings.findChildViewById<View>(view, R.id.secondImageView) as ShapeableImageView?
                            if (secondImageView != null) {
                                missingId = R.id.uploadContentTextView
                                val textView = ViewBindings.findChildViewById<View>(view, R.id.uploadContentTextView) as TextView?
                                if (textView != null) {
                                    missingId = R.id.firstUploadInfoView
                                    val firstUploadInfoView =
                                        ViewBindings.findChildViewById<View>(view, R.id.firstUploadInfoView) as UploadContentInfoView?
                                    if (firstUploadInfoView != null) {
                                        missingId = R.id.secondUploadInfoView
                                        val secondUploadInfoView =
                                            ViewBindings.findChildViewById<View>(view, R.id.secondUploadInfoView) as UploadContentInfoView?
                                        if (secondUploadInfoView != null) {
                                            // The root must be a LinearLayout, or this cast throws
                                            // ClassCastException.
                                            val root = view as LinearLayout
                                            val binding = ContentItemBinding(
                                                root, layout, firstImageView, imageView, firstRecyclerView,
                                                secondRecyclerView, secondImageView, textView, firstUploadInfoView,
                                                secondUploadInfoView
                                            )
                                            // Each call builds a new controller, while every row
                                            // shares the flows, pagers and player provider.
                                            return StoriesFeedController(
                                                binding,
                                                this.feedPager,
                                                this.storiesPager,
                                                this.userStoriesPager,
                                                this.storiesFlow,
                                                this.userStoriesFlow,
                                                this.postUploadProgress,
                                                this.storyUploadProgress,
                                                this.playersProvider
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if uploadContentTextView is
        // absent, the message names that resource, because missingId was set to it just before.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
