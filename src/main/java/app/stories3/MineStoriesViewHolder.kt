/*
 * Binds one page of the user's own stories. It takes its binding from the root MyStoriesView,
 * shows the views count for the pager's current story, and wires the viewers, add-story and menu
 * buttons. On every bind it also builds a Balloon popup holding the delete and cancel menu. Pages
 * come from a lazily created StoryAdapter that uses the shared cache data source factory, and the
 * base EvvoDorViewHolder reaches the views through the getter overrides.
 */
package app.stories3

import androidx.media3.datasource.cache.CacheDataSource
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.data.dao.SessionRepository
import story.adapter.holder.StoryAdapter
import app.stories4.MediaListAdapter
import app.ui.binding.MyStoriesViewBinding
import app.ui.binding.RootViewBinding
import app.ui.listeners.ClickListener
import com.google.android.material.button.MaterialButton
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.domain.models.Media
import com.torribex.live.presentation.views.stories.MyStoriesView
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView

class MineStoriesViewHolder(
    rootView: RootViewBinding,
    override val listener: MediaAdapterProvider,
    optionsClickListener: StartIndexResolver,
    private val cacheDataSourceFactory: CacheDataSource.Factory,
    viewModel: SessionRepository,
    longScreen: Boolean
) : EvvoDorViewHolder(rootView, listener, optionsClickListener, viewModel) {
    override val binding: MyStoriesViewBinding
    /**
     * Created on first use by getStoryAdapter or currentStoryMedia, not during construction, so
     * tapRunnable is read only then.
     */
    private val adapter = lazy { StoryAdapter(tapRunnable, cacheDataSourceFactory) }

    init {
        // The root view must be a MyStoriesView; any other view makes this cast throw
        // ClassCastException.
        val myStoriesView = rootView.root as MyStoriesView
        binding = myStoriesView.binding
        myStoriesView.setLongScreen(longScreen)
    }

    /**
     * Indexes the adapter's list with the pager's current item, so an empty list or an index
     * beyond it throws IndexOutOfBoundsException.
     */
    val currentStoryMedia: Media
        get() = adapter.value.currentList[getPager().currentItem].media

    override fun bindItem(item: EvvoDorItem) {
        super.bindItem(item)
        // For the count to be read, the adapter list must hold the pager's current index once the
        // base bind has run.
        binding.viewsCountText.text = currentStoryMedia.viewsCount.toString()
        // The viewers and add-story buttons share one listener class, told apart by the last
        // argument 0 or 1; the menu and cancel buttons likewise use StoryMenuClickListener with 0
        // and 1.
        binding.viewersButton.setOnClickListener(StoryActionClickListener(this, item, 0))
        binding.addStoryButton.setOnClickListener(StoryActionClickListener(this, item, 1))
        binding.menuButton.setOnClickListener(StoryMenuClickListener(this, 0))
        // The menu layout is inflated on every bind without a parent and left unattached, because
        // Balloon hosts it instead.
        val contentView = LayoutInflater.from(itemView.context)
            .inflate(R.layout.dialog_story_menu, null as ViewGroup?, false)
        // Both menu buttons are required, and a missing id throws NullPointerException naming the
        // resource.
        val deleteMediaButton = ViewBindings.findChildViewById<View>(contentView, R.id.delete_media_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.delete_media_button)))
        val cancelButton = ViewBindings.findChildViewById<View>(contentView, R.id.delete_cancel_button) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(R.id.delete_cancel_button)))
        // The inflated root must be a MaterialCardView, or this cast throws.
        val cardView = contentView as MaterialCardView
        cancelButton.setOnClickListener(StoryMenuClickListener(this, 1))
        // Popup menu built around the inflated card and tied to this item's lifecycle owner
        val menuBuilder = Balloon.Builder(cardView.context)
        menuBuilder.setLayout(cardView)
        menuBuilder.setIsVisibleArrow(false)
        menuBuilder.setDismissWhenClicked(true)
        val anchorView = itemView
        // The popup's right margin is the story_menu_offset dimension, read in pixels from the
        // item view's resources.
        menuBuilder.setMarginRight(anchorView.context.resources.getDimensionPixelSize(R.dimen.story_menu_offset))
        menuBuilder.setBalloonAnimation(BalloonAnimation.CIRCULAR)
        // findViewTreeLifecycleOwner can return null when itemView is not yet in a view tree that
        // has an owner.
        menuBuilder.setLifecycleOwner(anchorView.findViewTreeLifecycleOwner())
        val popup = menuBuilder.build()
        // The delete listener gets the popup built just above, so it must be created after
        // menuBuilder.build().
        deleteMediaButton.setOnClickListener(ClickListener(this, 1, popup))
        // Each bind replaces imageTimer, so the field holds only the latest item's popup.
        imageTimer = popup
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

    override fun getStoryAdapter(): MediaListAdapter {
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

    override fun setPlaying(ready: Boolean) {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so hidden controls keep their layout space.
        this.binding.controlsGroup.visibility = if (ready) 0 else 4
        // The verified badge follows the controls only when the user's isApply flag is set;
        // otherwise its visibility is left unchanged.
        if (evvoDorItem.evvoDor.userInfo.isApply) {
            getVerifiedBadge().visibility = if (ready) 0 else 4
        }
    }
}
