/*
 * Shows another user's story day in Reels. It fills the base story-day holder's abstract views
 * from the generated binding and uses the OTHER style. The media adapter is built lazily by
 * StoryLazyInitializer with kind 2, which creates a StoryAdapter from the holder's tapRunnable and
 * itemActions. bind passes the item to the base class and wires the action button. Playback
 * changes toggle the info group and, for flagged users, the verified badge, then report to the
 * owner.
 */
package app.navigation5

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.adapters.DiffComparable
import app.data.dao.SessionRepository
import app.device.AppHelper
import app.stories4.MediaListAdapter
import app.stories3.OptionsActionListener
import app.stories3.EvvoDorItem
import app.stories3.EvvoDorStyle
import story.adapter.holder.StoryAdapter
import app.ui.listeners.ClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.databinding.ItemReelsOtherEvvoDorBinding
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView

/**
 * ViewHolder for another user's story day in Reels.
 */
class OtherEvvoDorViewHolder(
    private val binding: ItemReelsOtherEvvoDorBinding,
    owner: AuthRepository,
    store: OptionsActionListener,
    imageLoader: androidx.media3.datasource.cache.CacheDataSource.Factory,
    preferences: SessionRepository,
    fileLogger: AppHelper
) : app.stories3.EvvoDorViewHolder(
    binding = binding,
    listener = owner,
    style = EvvoDorStyle.OTHER,
    preferences = preferences
) {

    private val parentCallback: AuthRepository = owner

    val viewModel: OptionsActionListener = store

    val itemActions: androidx.media3.datasource.cache.CacheDataSource.Factory = imageLoader


    /**
     * Kind 2 falls through to StoryLazyInitializer's else branch, so the first read of adapter
     * creates the StoryAdapter. The value is typed Any, so adapter casts it on every read.
     */
    private val storyAdapter: Lazy<Any> = lazy(StoryLazyInitializer(this, 2))

    override val verifiedBadge: ImageView
        get() = binding.ivConfirmedIcon

    override val rootLayout: FrameLayout
        get() = binding.clickableLayout
    override val closeButton: ImageButton
        get() = binding.closeButton

    override val progressView: LivesVideoProgressView
        get() = binding.storiesProrgessView

    override val adapter: MediaListAdapter
        get() = storyAdapter.value as StoryAdapter
    override val timeView: TextView
        get() = binding.timeText
    override val titleView: TextView
        get() = binding.titleText

    override val view: ShapeableImageView
        get() = binding.userImage

    override val pager: ViewPager2
        get() = binding.viewPager


    override fun bind(item: DiffComparable) {
        // Any item that is not a EvvoDorItem throws here.
        item as EvvoDorItem

        super.bindItem(item)

        // A new ClickListener is set on every bind and carries the current item, so a recycled
        // holder does not act on the item it showed before.
        binding.actionButton.setOnClickListener(
            ClickListener(
                item,
                10,
                this
            )
        )
    }

    override fun onPlaybackStateChanged(isPlayback: Boolean) {
        // INVISIBLE rather than GONE keeps the group's space while paused, so the layout does not
        // shift between states.
        binding.infoGroup.visibility = if (isPlayback) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // The badge is toggled only when userInfo.isApply is true; otherwise this method leaves
        // its visibility unchanged.
        if (evvoDorItem.evvoDor.userInfo.isApply) {
            verifiedBadge.visibility = if (isPlayback) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        // The owner is notified only after both views have been updated.
        parentCallback.onPlayingChanged(isPlayback)
    }
}
