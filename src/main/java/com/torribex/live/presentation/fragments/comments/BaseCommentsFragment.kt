/*
 * An abstract comments screen for list content, shown as a bottom sheet that expands when it
 * opens. The view model's windowType2 selects back handling, the background and the toolbar scroll
 * behaviour. Paging data from pageChangesFlow is submitted to an adapter built from the subclass's
 * getTabItems, and the adapter's load states drive the spinner. Navigation events are passed to a
 * CommentsEventDispatcher. On dismiss, a "CommentsUpdated" fragment result reports whether a
 * refresh is needed.
 */
package com.torribex.live.presentation.fragments.comments

import com.torribex.live.R
import ui.adapters.AdapterDelegate
import app.comments5.CommentHolderSet as CommentsAdapter
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.adapters.DiffItem
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import app.audio2.AudioRecordPlayer
import app.comments6.CommentsEventDispatcher as CallbackDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import app.comment.CommentItem as CommentModel
import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel
import app.comments4.ScreenEvent as CommentsNavigation
import com.torribex.live.presentation.views.ExpandedTouchRecyclerView
import com.torribex.live.presentation.views.LiveInputTextView
import app.comments4.BaseCommentsViewModel
import app.comments4.ScreenEvent
import app.recycler.LinearSpacingDecoration
import kotlinx.coroutines.launch
import app.data.dao.SessionRepository
import story.events.SendPostLinkEvent

abstract class BaseCommentsFragment<VM : BaseCommentsViewModel, VB : ViewBinding>(
    q: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBottomDialogFragment<VM, VB>(q, true) {

    /**
     * Must be assigned before submitComment is called.
     */
    lateinit var eventsHandler: SessionRepository

    abstract fun handleEvent(screenEvent: ScreenEvent)
    final override val contentLayoutId = R.dimen.story_content_height

    abstract val recyclerView: ExpandedTouchRecyclerView
    abstract val progressIndicator: CircularProgressIndicator
    abstract val backButton: ImageButton
    abstract val toolbarContainer: FrameLayout
    abstract fun getTabItems(): Array<AdapterDelegate>
    abstract fun getAnswerView(): LiveInputTextView
    abstract fun getLoadAudioRecordViewModel(): LoadAudioRecordViewModel

    /** The screen's view model, under the name the comments' options read it. */
    fun commentsViewModel(): VM = viewModel

    /** Access to audio record helper */
    val audioRecordHelper: AudioRecordPlayer by lazy { AudioRecordPlayer(getLoadAudioRecordViewModel(), lifecycleScope) }

    /**
     * Built when the fragment is constructed, with the fragment itself as its argument.
     */
    private val keyboardController = CallbackDispatcher(this)

    /**
     * Lazy and held by the fragment, so getTabItems runs once and the same adapter is reused
     * across view recreations.
     */
    private val adapterLazy = lazy {
        CommentsAdapter(getTabItems())
    }

    /**
     * Reading resources needs an attached context; the first read happens in onViewCreated.
     */
    private val decorationLazy = lazy {
        LinearSpacingDecoration(resources.getDimensionPixelSize(R.dimen.comments_spacing), resources.getDimensionPixelSize(R.dimen.comments_first_spacing), resources.getDimensionPixelSize(R.dimen.comments_last_spacing))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog windows get no back callback. Other types register one that is tied to this
        // fragment's lifecycle and navigates up.
        if (viewModel.windowType2 == CommentsWindowType.DIALOG) return

        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateUp()
                }
            }
        )
    }

    final override fun onCreateView(
        inflater: LayoutInflater, inputContainer: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // If super returns null, apply is skipped and null is returned.
        return super.onCreateView(inflater, inputContainer, savedInstanceState)?.apply {

            // rounded tinted background for the dialog window type
            if (viewModel.windowType2 == CommentsWindowType.DIALOG) {
                background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_comments_input)
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.profile_header_loaded
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Other window types keep the scroll flags from the layout.
        when (viewModel.windowType2) {
            CommentsWindowType.SCREEN -> {
                (toolbarContainer.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            }

            CommentsWindowType.DIALOG -> {
                (toolbarContainer.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }

            else -> Unit
        }

        backButton.setOnClickListener {
            navigateUp()
        }

        // setup visual parameters
        with(recyclerView) {
            // The adapter outlives each RecyclerView, which keeps its paged data across view
            // recreation.
            adapter = adapterLazy.value
            // Each new RecyclerView gets the shared decoration once.
            addItemDecoration(decorationLazy.value)
        }

        // actions
        subscribe(viewModel.eventsFlow, ::onNavigation)
        // Each PagingData emission replaces the adapter's data through submitComments.
        collectFlow(viewModel.pageChangesFlow, ::submitComments)
        // The spinner shows only while the list loads with no comment listed yet.
        collectFlow(adapterLazy.value.loadStateFlow) { states ->
            progressIndicator.isVisible = states.refresh is LoadState.Loading && adapterLazy.value.itemCount == 0
        }

        // touch
        recyclerView
        recyclerView.apply {
            // Touches within this radius of an item are routed to trackedView and then clicked
            // through action.
            touchRadiusRes = R.dimen.comments_touch_radius
            trackedView = { it.itemView }
            action = { it.performClick() }
        }
    }

    private fun onNavigation(navigation: CommentsNavigation) {
        keyboardController.onNavigation(navigation)
    }

    suspend fun submitComments(pagingData: PagingData<CommentModel>) {
        // PagingData's type parameter is erased at runtime, so this cast checks nothing.
        @Suppress("UNCHECKED_CAST")
        adapterLazy.value.submitData(pagingData as PagingData<DiffItem>)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The key "CommentsUpdated" and the bundle key "isRefreshRequired" must match those used
        // by the listening fragment.
        setFragmentResult(
            "CommentsUpdated",
            bundleOf("isRefreshRequired" to viewModel.refreshRequired())
        )
    }

    fun submitComment(postUuid: String, login: String) {
        val handler = eventsHandler
        // The send runs in the handler's own scope, not the fragment's, so it is not cancelled
        // with this screen.
        handler.scope.launch {
            SendPostLinkEvent(postUuid, null, login, handler, null).invoke(this)
        }
        // Opens the profile at once, without waiting for the launched send to finish.
        viewModel.openLoginProfile(login)
    }
}
