/*
 * Lets the user tag profiles at points on a playing video: a tap on the overlay becomes a relative
 * (x, y) position for the view model, and the profile picked elsewhere returns as a
 * TagProfileEvent that is added to the content state and sent back through addTagChannel. Tag
 * views sit in tagsLayout at pixel margins computed from those fractions, so they are rebuilt from
 * getTagModels() when the layout size changes or a tag is removed. Long-pressing a tag starts a
 * drag, and a drop on the layout asks the view model to remove one. The player exists only between
 * onViewCreated and onDestroyView.
 */
package com.torribex.live.presentation.fragments.content.post.video

import android.os.Bundle
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.navigation.fragment.navArgs
import com.torribex.live.presentation.events.TagProfileEvent
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentTag
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPostVideoAddFriendsBinding
import drag.TagDragShadowBuilder
import app.common.binding.setOnClickAction
import app.di3.ProviderHolder
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import app.postvideo.AddFriendsViewModelOwner
import org.greenrobot.eventbus.Subscribe
import viewmodels.PostVideoAddFriendsViewModel
import app.live.ui.ContentTagView
import observers.observe
import androidx.navigation.fragment.findNavController
import app.belsarix.ToSelectProfileAction
import com.torribex.live.presentation.events.CompleteVideoTagProfileEvent

/*
* Screen for adding friends (tags) to video post
* */

@AndroidEntryPoint
class PostVideoAddFriendsFragment :
    Hilt_PostVideoAddFriendsFragment<PostVideoAddFriendsViewModel, FragmentPostVideoAddFriendsBinding>(
    ) {

    /**
     * Factory source for the view model; create(args) receives the navigation arguments so the
     * view model is built with them.
     */
    @Inject
    lateinit var viewModelFactory: ProviderHolder

    private var player: ExoPlayer? = null

    private val args: AddFriendsViewModelOwner by navArgs()

    override val viewModel: PostVideoAddFriendsViewModel by viewModels { viewModelFactory.create(args) }

    override val showsBottomBar: Boolean = true
    override val isFullScreen: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built once per view and released in onDestroyView; other uses go through player?. so
        // calls after release do nothing.
        player = ExoPlayer.Builder(requireContext()).build()

        binding.apply {
            backButton.setOnClickAction(viewModel::back)
            completeButton.setOnClickAction(viewModel::complete)
            playerView.player = player
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

            // Coordinates are divided by the layout size so the view model gets fractions, e.g. a
            // tap at x=270 on a 1080-pixel-wide layout gives 0.25. Returning true consumes every
            // event, which is what lets ACTION_UP reach this listener.
            tagsLayout.setOnTouchListener { touchedView, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    viewModel.onTagsLayoutClick(
                        event.x / touchedView.width,
                        event.y / touchedView.height
                    )
                }
                true
            }
            // Returning true for every drag action, including the start, keeps this view receiving
            // the drop; only the drop's x fraction is passed, so removal depends on horizontal
            // position alone.
            tagsLayout.setOnDragListener { _, event ->
                val x = event.x
                when (event.action) {
                    DragEvent.ACTION_DROP -> viewModel.onRemovingTag(x / tagsLayout.width)
                }
                true
            }
            // Tag margins are absolute pixels derived from the layout's size, so a resize makes
            // them stale; the width check skips passes where the width is still zero and positions
            // would be meaningless.
            tagsLayout.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                val sizeChanged = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop
                if (view.width > 0 && sizeChanged) {
                    tagsLayout.removeAllViews()
                    viewModel.getTagModels().forEach {
                        addTagView(it)
                    }
                }
            }
        }

        with(viewModel) {
            observe(viewLifecycleOwner, navigationSource, ::onNavigation)
            observe(viewLifecycleOwner, contentSource, ::onContent)
            observe(viewLifecycleOwner, addTagCommand, ::onAddTag)
            observe(viewLifecycleOwner, removeTagCommand, ::onRemoveTag)
        }
    }

    override fun onPause() {
        super.onPause()
        player?.let {
            if (it.isPlaying) it.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
        // Nulled so later callbacks such as onContent return early instead of touching a released
        // player.
        player = null
    }

    protected fun onNavigation(navigation: PostVideoAddFriendsViewModel.Navigation) {
        // A tap on the video opens the profile picker for that point; this screen stays.
        if (navigation is PostVideoAddFriendsViewModel.Navigation.Tag) return navigateTo(ToSelectProfileAction(navigation.x, navigation.y))
        // Done hands the video with its tags to the description screen, then the screen closes.
        if (navigation is PostVideoAddFriendsViewModel.Navigation.Done) bus.post(CompleteVideoTagProfileEvent(navigation.content))
        // Any navigation value other than Tag reaches this pop, whatever its type.
        findNavController().popBackStack()
    }

    protected fun onContent(contentDescription: ContentDescription) {
        val player = player ?: return
        with(player) {
            // Stopping first drops whatever item was loaded before; the new media then plays from
            // the start once prepared.
            stop()
            setMediaItem(MediaItem.fromUri(contentDescription.media))
            prepare()
            play()
        }
    }

    protected fun onAddTag(tag: ContentTag) {
        addTagView(tag)
    }

    /**
     * The passed tag is not used: all views are cleared and redrawn from whatever getTagModels()
     * returns now.
     */
    @Suppress("UNUSED_PARAMETER")
    protected fun onRemoveTag(tag: ContentTag) {
        binding.tagsLayout.removeAllViews()
        viewModel.getTagModels().forEach {
            addTagView(it)
        }
    }

    /**
     * EventBus delivers the profile chosen for a tapped point, and a missing avatar becomes an
     * empty string. The tag is added straight into the current content state's tag list, then sent
     * on addTagChannel via sendSafe.
     */
    @Subscribe
    @Suppress("unused")
    fun onTagProfileEvent(tagProfileEvent: TagProfileEvent) {
        val viewModel = viewModel
        val profileItem = tagProfileEvent.profileItem
        val tag = ContentTag(
            profileItem.uuid,
            profileItem.login,
            profileItem.avatar ?: "",
            tagProfileEvent.x,
            tagProfileEvent.y
        )
        (viewModel.contentState.value.tags as MutableList<ContentTag>).add(tag)
        viewModel.sendSafe(viewModel.addTagChannel, tag)
    }

    /**
     * A tap forwards the tag to onTagClick; a long press starts a drag carrying the view as local
     * state, with the shadow builder made once per view, and tagsLayout's drag listener handles
     * the drop.
     */
    private fun addTagView(tag: ContentTag) {
        val tagView = ContentTagView(requireContext()).apply {
            setContentTag(tag)
            setOnClickListener { viewModel.onTagClick(tag) }
            val shadowBuilder = TagDragShadowBuilder(this)
            setOnLongClickListener { view -> view.startDragAndDrop(null, shadowBuilder, view, 0) }
        }
        binding.tagsLayout
            .addView(tagView, buildTagLayoutParams(tagView, tag.x, tag.y))
    }

    // Places the tag at the relative (x, y) position, kept inside the layout bounds
    private fun buildTagLayoutParams(
        tagView: ContentTagView,
        x: Float,
        y: Float
    ): RelativeLayout.LayoutParams {
        val width = binding.tagsLayout.width
        val height = binding.tagsLayout.height
        // Unspecified specs let the tag report its natural size before it is attached.
        tagView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val tagWidth = tagView.measuredWidth
        val tagHeight = tagView.measuredHeight
        // The tag is centred horizontally on x with its top edge at y, then clamped: on a 1000x500
        // layout a 200x50 tag at (0.95, 0.98) gives 850 and 490, limited to 800 and 450.
        val offsetX = max((x * width) - tagWidth / 2, 0f)
        val offsetY = max((y * height), 0f)
        val finalOffsetX = min(offsetX, width.toFloat() - tagWidth)
        val finalOffsetY = min(offsetY, height.toFloat() - tagHeight)
        val lp = RelativeLayout.LayoutParams(tagWidth, tagHeight)
        lp.setMargins(finalOffsetX.toInt(), finalOffsetY.toInt(), 0, 0)
        return lp
    }
}
