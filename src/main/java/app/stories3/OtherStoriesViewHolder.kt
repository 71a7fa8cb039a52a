package app.stories3

import androidx.media3.datasource.cache.CacheDataSource
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.comments.actions.ClickDispatcher
import app.data.dao.SessionRepository
import app.general.ui.ProgressListener
import app.listeners.FocusChangeDispatcher
import app.othermedia.OtherMediaPagerAdapter
import app.stories4.MediaPagerAdapter
import app.ui.binding.OtherStoriesBinding
import app.ui.binding.OtherStoriesViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.views.StoryCommentEditText
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The class is open, but its view accessors and callbacks are final and cannot be overridden.
 */
open class OtherStoriesViewHolder(
    itemBinding: OtherStoriesBinding,
    private val listener: MediaProvider,
    val optionsListener: OptionsActionListener,
    cacheDataSourceFactory: CacheDataSource.Factory,
    viewModel: SessionRepository?,
    longScreen: Boolean
) : EvvoDorViewHolder(itemBinding, listener, EmptyOptionsClickListener, viewModel), ProgressListener {
    val binding: OtherStoriesViewBinding
    private val adapter = lazy { OtherMediaPagerAdapter(this) }
    private val cacheDataSourceFactory: CacheDataSource.Factory
    /**
     * Main.immediate runs the collectors on the main thread, where they touch views. SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    private val commentScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob(null))
    /**
     * This starts empty, so the send button stays hidden until text arrives.
     */
    private val messageFlow = MutableStateFlow("")

    init {
        this.cacheDataSourceFactory = cacheDataSourceFactory
        val storiesView = itemBinding.storiesView
        binding = storiesView.binding
        storiesView.setLongScreen(longScreen)
    }

    final override fun getRootLayout(): FrameLayout {
        return binding.clickableLayout
    }

    final override fun getCloseButton(): ImageButton {
        return binding.closeButton
    }

    final override fun getVerifiedBadge(): ImageView {
        return binding.ivConfirmedIcon
    }

    final override fun getOverlayView(): ImageButton {
        return binding.btnShare
    }

    final override fun getProgressView(): LivesVideoProgressView {
        return binding.storiesProrgessView
    }

    final override fun getAdapter(): MediaPagerAdapter {
        return this.adapter.value
    }

    final override fun getTimeView(): TextView {
        return binding.timeText
    }

    final override fun getLoginView(): TextView {
        return this.binding.titleText
    }

    final override fun getAvatarView(): ShapeableImageView {
        return binding.userImage
    }

    final override fun getPager(): ViewPager2 {
        return binding.viewPager
    }

    val commentInput: StoryCommentEditText
        get() = binding.etMessage

    override fun bindItem(item: EvvoDorItem) {
        super.bindItem(item)
        binding.likeButton.setOnClickListener(OtherStoryClickListener(item, this))
        // The button starts hidden until the combined flow below emits.
        binding.sendButton.visibility = 4
        binding.moreButton.setOnClickListener(ClickDispatcher(27, this))
        commentInput.setOnFocusChangeListener(FocusChangeDispatcher(2, this))
        binding.sendButton.setOnClickListener(OtherStoryClickListener(this, item, 1))
        // Send shows only while the input is shown and the message has non-blank text. For
        // example, "  " keeps it hidden.
        combine(listener.inputStateFlow(), messageFlow) { inputShown, message -> inputShown && message.isNotBlank() }
            .onEach { canSend -> binding.sendButton.visibility = if (canSend) 0 else 4 }
            .launchIn(commentScope)
        binding.replyButton.setOnClickListener(OtherStoryClickListener(this, item, 2))
    }

    /**
     * Text, pendingText and messageFlow are cleared together so the next story starts with an
     * empty comment and a hidden send button.
     */
    final override fun showNext() {
        val commentText = commentInput
        commentText.setText(null as CharSequence?)
        commentText.pendingText = ""
        messageFlow.value = ""
        super.showNext()
    }

    final override fun showPrevious() {
        // The comment is dropped only when there is a previous story to go back to
        if (getPager().currentItem > 0 || navigator.hasPrevious()) {
            val commentText = commentInput
            commentText.setText(null as CharSequence?)
            commentText.pendingText = ""
            messageFlow.value = ""
        }
        super.showPrevious()
    }

    /**
     * Progress goes straight to the stories view.
     */
    final override fun onProgress(progress: Int) {
        (viewBinding as OtherStoriesBinding).storiesView.onProgress(progress)
    }

    final override fun onPlaybackStateChanged(ready: Boolean) {
        binding.controlsGroup.visibility = if (ready) 0 else 4
        if (getSession().currentUser.userInfo.isApply) {
            getVerifiedBadge().visibility = if (ready) 0 else 4
        }
    }

    /**
     * This holder ignores changes to the enabled state.
     */
    final override fun onEnabledChanged(enabled: Boolean) {
    }

    final override fun onCleared() {
        super.onCleared()
        // Resetting messageFlow makes the combined flow hide the send button.
        messageFlow.value = ""
    }
}
