/*
 * Lets the user tag profiles on the photos of a post: a pager shows the photos, and a container
 * over it holds one view for each tag on the current photo. Tag positions are kept as fractions of
 * the container's size, which is why every redraw clears the container and places each tag again
 * from those fractions. A tap on the photo goes through the view model to the profile picker,
 * which posts a TagProfileEvent back on the bus; the new tag is added to the current description
 * and then drawn from the view model's addTag stream. Tags can be moved by drag-and-drop or
 * removed by tapping them, and Done posts the result for the description screen before the screen
 * closes.
 */
package com.torribex.live.presentation.fragments.content.post.photo

import org.greenrobot.eventbus.Subscribe
import adapters.PostPhotoAddFriendsPagerAdapter
import android.content.ClipData
import android.content.ClipDescription
import android.os.Bundle
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.torribex.live.presentation.events.TagProfileEvent
import com.torribex.live.presentation.events.CompletePhotoTagProfileEvent
import lanbenia.DescriptionResultEvent
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.ContentTag
import lanbenia.PhotoDescriptionArgsViewModel as PostPhotoAddFriendsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PostPhotoAddFriendsBinding
import app.common.binding.setOnClickAction
import kotlin.math.max
import kotlin.math.min
import app.belsarix.PhotoDescriptionHolder
import app.live.ui.ContentTagView
import app.belsarix.ToSelectProfileAction
import app.editpost.AddFriendsEventTag

@AndroidEntryPoint
class PostPhotoAddFriendsFragment :
    Hilt_PostPhotoAddFriendsFragment<PostPhotoAddFriendsViewModel, PostPhotoAddFriendsBinding>() {

    /**
     * The adapter is built on first use from the main thread, so no locking is needed; addTag is
     * its callback.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PostPhotoAddFriendsPagerAdapter(::addTag)
    }

    override val viewModel by viewModels<PostPhotoAddFriendsViewModel>()

    override val showsBottomBar = true
    override val isFullScreen = true

    var multiplePhotos = false

    /**
     * Places a tag at the fractional point (x, y): the tag is centred horizontally on x, its top
     * edge sits at y, and it is clamped inside the container. The container must already be laid
     * out, because a zero width or height puts every tag at the origin.
     */
    fun createTagLayoutParams(
        tagView: ContentTagView,
        x: Float,
        y: Float
    ): RelativeLayout.LayoutParams {
        // 1. Получить размеры контейнера
        val containerWidth = binding.container.width
        val containerHeight = binding.container.height
        // 2. Рассчитать размеры и отступы
        tagView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        val actualTagWidth = tagView.measuredWidth
        val actualTagHeight = tagView.measuredHeight

        // Example with a 1000×800 container, a 200×50 tag and x = 0.95: the left edge is 950 − 100
        // = 850, and the right clamp gives min(850, 1000 − 200) = 800. With y = 0.5 the top is
        // 400, and min(400, 750) keeps it at 400.
        val marginLeft = max(x * containerWidth - (actualTagWidth / 2), 0f) // теги не должны вылезать за границу
        val marginTop = max(y * containerHeight, 0f)
        val rightBorderOffset = min(marginLeft, containerWidth - actualTagWidth.toFloat())
        val bottomBorderOffset = min(marginTop, containerHeight - actualTagHeight.toFloat())
        // 3. Установить размеры и отступы
        return RelativeLayout.LayoutParams(
            actualTagWidth,
            actualTagHeight
        ).apply {
            setMargins(
                rightBorderOffset.toInt(),
                bottomBorderOffset.toInt(),
                0,
                0
            )
        }
    }

    fun addTag(tag: ContentTag) {
        val tagView = ContentTagView(requireContext()).apply {
            setContentTag(tag)
            setOnClickListener {
                viewModel.removeTag(tag)
            }
        }

        // The shadow builder is built once per tag view and reused for every drag of it.
        val shadowBuilder = PhotoDescriptionHolder(tagView)
        tagView.setOnLongClickListener { view ->
            val clipText = "This is our ClipData text item!"
            val item: ClipData.Item = ClipData.Item(clipText)
            val mimeTypes: Array<String> = arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)
            val data = ClipData(ClipDescription(clipText, mimeTypes), item)
            // The clip only carries a fixed plain-text item. The drop handler finds the moved tag
            // through the local state, which is the tag view itself.
            view.startDragAndDrop(
                data,  // The data to be dragged
                shadowBuilder,  // The drag shadow builder
                view,  // Local state: the dragged tag view
                0 // Flags (not currently used, set to 0)
            )
            true
        }

        binding.apply {
            val layoutParams = createTagLayoutParams(
                tagView,
                tag.x,
                tag.y
            )
            container.addView(tagView, layoutParams)
        }
    }

    /** A tap on the photo at (x, y) asks for the profile to tag there. */
    fun addTag(x: Float, y: Float) {
        viewModel.tag(x, y)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            backButton.setOnClickAction(viewModel::back)
            primaryButton.setOnClickAction(viewModel::complete)
            // For down, move and up, the parent is told not to intercept while the pager can still
            // scroll either way, so horizontal swipes reach it. Returning false still lets the
            // pager handle the event. Any other action returns true and is consumed here, so the
            // pager's own touch handling never sees it.
            pager.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN ||
                    motionEvent.action == MotionEvent.ACTION_MOVE ||
                    motionEvent.action == MotionEvent.ACTION_UP
                ) {
                    if (pager.canScrollHorizontally(1) || pager.canScrollHorizontally(-1)) {
                        pager.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        pager.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    false
                } else {
                    true
                }
            }
            // Moves the dragged tag to the drop point: the photo's stored tag takes the new
            // fractions, and the tags are redrawn from them
            container.setOnDragListener { target, event ->
                if (event.action == DragEvent.ACTION_DROP) {
                    (event.localState as? ContentTagView)?.let { tagView ->
                        val tags = viewModel.currentDescription.value.tags as MutableList<ContentTag>
                        tags[tags.indexOf(tagView.tag)] =
                            (tagView.tag as ContentTag).copy(x = event.x / target.width, y = event.y / target.height)
                        onCurrent(viewModel.currentDescription.value)
                    }
                }
                // Returning true for every action, ACTION_DRAG_STARTED included, keeps the
                // container receiving the later events, among them the drop. Example: a drop at
                // (300, 200) on a 600×400 container stores x = 0.5, y = 0.5.
                true
            }
            pager.adapter = pagerAdapter
            // Re-places the tags once the container has been resized
            container.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Only a change in size triggers a redraw, since the fractions map to new
                    // pixels only then; re-adding the tags starts another layout pass, and because
                    // that pass leaves the size unchanged the loop ends.
                    onCurrent(viewModel.currentDescription.value)
                }
            }
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The old photo's tags are cleared at once, so they do not sit over the new
                    // page until the view model emits its current description.
                    container.removeAllViews()
                    viewModel.selectPage(position)
                }
            })
            viewModel.apply {
                navigation.collectSuspend(::onNavigation)
                contentDescriptions.collectSuspend(::onContent)
                current.collectSuspend(::onCurrent)
                addTag.collectSuspend(::onAddTag)
                removeTag.collectSuspend(::onRemoveTag)
            }
        }
    }

    private fun onNavigation(navigation: PostPhotoAddFriendsViewModel.Navigation) {
        // A tap on the photo opens the profile picker for that point; it stays on this screen.
        if (navigation is AddFriendsEventTag) return navigateTo(ToSelectProfileAction(navigation.x, navigation.y))
        // Done hands the photos with their tags to the description screen, then the screen closes.
        if (navigation is DescriptionResultEvent) bus.post(CompletePhotoTagProfileEvent(navigation.content))
        // Reached for DescriptionResultEvent and for every other navigation except a tag tap, so
        // back and Done both close the screen.
        findNavController().popBackStack()
    }

    private fun onContent(items: Array<out ContentDescription>?) {
        binding.container.removeAllViews()
        pagerAdapter.submitList(items?.toList())
    }

    private fun onCurrent(current: ContentDescription?) {
        binding.container.removeAllViews()
        current?.tags?.forEach(::addTag)
    }

    //region Tags
    private fun onAddTag(tag: ContentTag) {
        addTag(tag)
    }

    private fun onRemoveTag(tag: ContentTag) {
        onCurrent(viewModel.currentDescription.value)
    }

    //endregion
    @Subscribe
    fun onTagProfileEvent(tagProfileEvent: TagProfileEvent) {
        viewModel.apply {
            val profileItem = tagProfileEvent.profileItem
            val x = tagProfileEvent.x
            val y = tagProfileEvent.y
            // A profile without an avatar gets an empty string; x and y are the fractions that
            // were passed to the picker.
            val tag = ContentTag(profileItem.uuid, profileItem.login, profileItem.avatar ?: "", x, y)
            (currentDescription.value.tags as MutableList<ContentTag>).add(tag)
            // The tag is already in the current description's list, which is assumed to be
            // mutable; sending it on addTagChannel makes the view model's addTag stream emit it,
            // and onAddTag then draws it.
            sendSafe(addTagChannel, tag)
        }
    }
}
