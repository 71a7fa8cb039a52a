package app.stories3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.W_2
import androidx.viewpager2.widget.ViewPager2
import app.data.dao.SessionRepository
import app.minemedia.MineMediaPagerAdapter
import app.stories4.MediaPagerAdapter
import app.ui.binding.MyStoriesViewBinding
import app.ui.binding.RootViewBinding
import app.ui.listeners.ClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.domain.models.Media
import com.torribex.live.presentation.views.stories.MyStoriesView
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView

/**
 * Holder for the user's own stories. Its binding comes from the MyStoriesView root rather than
 * being inflated here.
 */
class MineStoriesViewHolder(
    rootView: RootViewBinding,
    private val listener: MediaAdapterProvider,
    optionsClickListener: StoryOptionsClickListener?,
    private val cacheDataSourceFactory: A0.b_2,
    viewModel: SessionRepository?,
    longScreen: Boolean
) : EvvoDorViewHolder(rootView, listener, optionsClickListener, viewModel) {
    val binding: MyStoriesViewBinding
    private val adapter = lazy { MineMediaPagerAdapter(this) }

    init {
        val myStoriesView = rootView.root as MyStoriesView
        binding = myStoriesView.binding
        myStoriesView.setLongScreen(longScreen)
    }

    /**
     * This throws if the pager position has no item or the item is not a StoryMediaItem.
     */
    val currentMedia: Media
        get() = (adapter.value.differ.f[getPager().currentItem] as StoryMediaItem).media

    override fun bind(item: EvvoDorItem) {
        super.bindItem(item)
        // The views count shows the page the pager is on at bind time.
        binding.viewsCountText.text = currentMedia.viewsCount.toString()
        binding.viewersButton.setOnClickListener(StoryActionClickListener(this, item, 0))
        binding.addStoryButton.setOnClickListener(StoryActionClickListener(this, item, 1))
        binding.menuButton.setOnClickListener(StoryMenuClickListener(this, 0))
        // The menu content is inflated with no parent on every bind, so each bind builds a new
        // popup and replaces menuPopup.
        val contentView = LayoutInflater.from(viewBinding.root.context)
            .inflate(R.layout.dialog_story_menu, null as ViewGroup?, false)
        // A missing child view fails at once, and the message names the missing resource.
        val deleteMediaButton = ViewBindings.findChildViewById<View>(contentView, R.id.delete_media_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.delete_media_button)))
        val cancelButton = ViewBindings.findChildViewById<View>(contentView, R.id.delete_cancel_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.delete_cancel_button)))
        // The root of dialog_story_menu must be a MaterialCardView, or this cast throws.
        val cardView = contentView as MaterialCardView
        cancelButton.setOnClickListener(StoryMenuClickListener(this, 1))
        // Popup menu built around the inflated card and tied to this item's lifecycle owner
        val menuBuilder = Lb.d_2(cardView.context)
        menuBuilder.z = cardView
        menuBuilder.e()
        menuBuilder.m = false
        menuBuilder.C = true
        val anchorView = a
        menuBuilder.d(android.support.v4.media.session.g_2.s(anchorView.context, 2131165282))
        menuBuilder.c(4)
        menuBuilder.F = W_2.g(anchorView)
        val popup = menuBuilder.a()
        // The delete listener gets the popup built just above, so it must be created after
        // menuBuilder.a().
        deleteMediaButton.setOnClickListener(ClickListener(this, 1, popup))
        menuPopup = popup
    }

    override fun getRootLayout(): FrameLayout {
        return binding.clickableLayout
    }

    override fun getCloseButton(): ImageButton {
        return binding.closeButton
    }

    override fun getVerifiedBadge(): ImageView {
        return binding.ivConfirmedIcon
    }

    override fun getOverlayView(): ImageButton {
        return binding.shareButton
    }

    override fun getProgressView(): LivesVideoProgressView {
        return binding.storiesProrgessView
    }

    override fun getAdapter(): MediaPagerAdapter {
        return this.adapter.value
    }

    override fun getTimeView(): TextView {
        return binding.timeText
    }

    override fun getLoginView(): TextView {
        return binding.titleText
    }

    override fun getAvatarView(): ShapeableImageView {
        return binding.userImage
    }

    override fun getPager(): ViewPager2 {
        return binding.viewPager
    }

    override fun onPlaybackStateChanged(ready: Boolean) {
        // 0 shows the controls and 4 hides them while keeping their space, so the layout does not
        // shift when readiness changes.
        this.binding.controlsGroup.visibility = if (ready) 0 else 4
        // The verified badge follows playback readiness only when the current user's isApply is
        // set. Otherwise this method leaves it alone.
        if (getSession().currentUser.userInfo.isApply) {
            getVerifiedBadge().visibility = if (ready) 0 else 4
        }
    }
}
