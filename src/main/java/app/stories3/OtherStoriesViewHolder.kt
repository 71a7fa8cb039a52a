/*
 * Binds one page of another user's stories, adding like, more, reply and comment-send controls to
 * the base EvvoDorViewHolder. Typed comment text is mirrored into messageFlow. On each bind, a job
 * combines that text with the listener's input state, showing the send button and its label only
 * while input is shown and the text is not blank. Moving on, going back to an earlier story, or
 * detaching clears that text so it does not carry over to the next page.
 */
package app.stories3

import androidx.media3.datasource.cache.CacheDataSource
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.viewpager2.widget.ViewPager2
import app.data.dao.SessionRepository
import app.general.ui.ProgressListener
import story.adapter.holder.StoryAdapter
import app.stories4.MediaListAdapter
import app.ui.binding.OtherStoriesBinding
import app.ui.binding.OtherStoriesViewBinding
import com.torribex.live.presentation.views.stories.OtherStoriesView
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.views.StoryCommentEditText
import com.torribex.live.presentation.views.storiesprogressview.LivesVideoProgressView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The base holder receives EmptyOptionsClickListener, while the more button here sends its action
 * to optionsListener.
 */
open class OtherStoriesViewHolder(
    itemBinding: OtherStoriesBinding,
    override val listener: MediaProvider,
    val optionsListener: OptionsActionListener,
    cacheDataSourceFactory: CacheDataSource.Factory,
    viewModel: SessionRepository,
    longScreen: Boolean
) : EvvoDorViewHolder(itemBinding, listener, EmptyOptionsClickListener, viewModel), ProgressListener {
    final override val binding: OtherStoriesViewBinding
    /**
     * The lazy block reads the cacheDataSourceFactory field, which the init block assigns, so the
     * adapter must not be requested before construction ends.
     */
    private val adapter = lazy { StoryAdapter(tapRunnable, this.cacheDataSourceFactory) }
    private val cacheDataSourceFactory: CacheDataSource.Factory
    /**
     * Main.immediate runs collectors on the main thread without redispatching when already there,
     * and SupervisorJob keeps one failed job from cancelling the scope.
     */
    private val commentScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob(null))
    /**
     * Starts empty, so the send button stays hidden until text is typed.
     */
    private val messageFlow = MutableStateFlow("")
    /**
     * Keeps the current bind's combine job so the next bind can cancel it.
     */
    private var sendStateJob: Job? = null
    val likeTracker = LikeTracker()

    init {
        this.cacheDataSourceFactory = cacheDataSourceFactory
        val storiesView = itemBinding.rootView
        binding = storiesView.binding
        storiesView.setLongScreen(longScreen)
        // The typed reply is the message that shows or hides the send button.
        commentInput.doAfterTextChanged { messageFlow.value = it?.toString().orEmpty() }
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

    final override fun getStoryAdapter(): MediaListAdapter {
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
        binding.likeButton.setOnClickListener(StoryOptionsClickListener(item, this))
        // The send button and its label start invisible; the combine job below shows them once it
        // emits true.
        binding.sendButton.visibility = 4
        binding.root.findViewById<android.view.View>(com.torribex.live.R.id.sendButtonLabel).visibility = 4
        binding.moreButton.setOnClickListener { optionsListener.onStoryAction(getEvvoDorUuid2(), getStoryUuid2()) }
        commentInput.setOnFocusChangeListener(CommentFocusListener(this))
        binding.sendButton.setOnClickListener(StoryOptionsClickListener(this, item, 1))
        // Without this cancel, every rebind would add another collector writing to the same views.
        sendStateJob?.cancel()
        // Example: input shown with message "  " gives false because isNotBlank ignores
        // whitespace; "hi" gives true and sets visibility 0.
        sendStateJob = combine(listener.inputStateFlow(), messageFlow) { inputShown, message -> inputShown && message.isNotBlank() }
            .onEach { canSend -> binding.sendButton.visibility = if (canSend) 0 else 4 }
            .onEach { canSend -> binding.root.findViewById<android.view.View>(com.torribex.live.R.id.sendButtonLabel).visibility = if (canSend) 0 else 4 }
            .launchIn(commentScope)
        binding.replyButton.setOnClickListener(StoryOptionsClickListener(this, item, 2))
    }

    final override fun next() {
        val commentText = commentInput
        // Clears both the view text and savedText, then empties messageFlow so the send button
        // hides before the base moves on.
        commentText.setText(null as CharSequence?)
        commentText.savedText = ""
        messageFlow.value = ""
        super.next()
    }

    final override fun previous() {
        // The comment is dropped only when there is a previous story to go back to
        if (getPager().currentItem > 0 || listener.hasPrevious()) {
            val commentText = commentInput
            commentText.setText(null as CharSequence?)
            commentText.savedText = ""
            messageFlow.value = ""
        }
        // The base previous runs whether or not the comment was cleared.
        super.previous()
    }

    /**
     * itemView must be an OtherStoriesView, or the cast throws.
     */
    final override fun onProgress(progress: Int) {
        (itemView as OtherStoriesView).onProgress(progress)
    }

    final override fun setPlaying(ready: Boolean) {
        // 0 shows and 4 hides the controls while keeping their space; the badge follows only for
        // users whose isApply flag is set.
        binding.controlsGroup.visibility = if (ready) 0 else 4
        if (evvoDorItem.evvoDor.userInfo.isApply) {
            getVerifiedBadge().visibility = if (ready) 0 else 4
        }
    }

    /**
     * Left empty, so enable changes have no effect on this page.
     */
    final override fun onEnabledChanged(enabled: Boolean) {
    }

    final override fun detach() {
        super.detach()
        // Emptying messageFlow hides the send button while the job still collects; the input's own
        // text is not cleared here.
        messageFlow.value = ""
    }
}
