/*
 * Routes user actions from the reels-stories screen either to the fragment's view model or
 * straight to its views. Close and open-profile actions are pushed onto viewModel.eventFlow
 * through emitScoped, while reply, like and media-click actions call view-model methods directly.
 * setExpanded toggles three views of the binding. showStoryMenu pauses the current story and opens
 * a two-button dialog whose click listeners share one BooleanRef with its dismiss listener.
 * Several callbacks are empty, and getNavigationState returns an empty flow.
 */
package app.navigation5

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.torribex.live.R
import app.ui.binding.MultiLayoutBinding
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class ReelsStoriesEventsHandler(private val fragment: ReelsStoriesFragment) :
    ExpandableListener {

    override fun isCompact() = false

    override fun getNavigationState(): Flow<Nothing> = emptyFlow()

    override fun close() {
        val viewModel = fragment.viewModel

        viewModel.emitScoped(viewModel.eventFlow, BodyBinding)
    }

    override fun showStoryMenu() {
        val holder = ReelsStoriesFragment.findStoryHolder(fragment.getBinding().pager)

        // Playback stays paused while the menu is open; StoryDismissListener resumes it later only
        // if no button handled the dismissal.
        holder?.pause()

        val menuDialogBinding = MultiLayoutBinding.inflate(fragment.layoutInflater)

        // A Ref.BooleanRef is one mutable box shared by the dismiss listener and both click
        // listeners. Starting it at true means that closing the dialog by back or outside tap
        // resumes the story.
        val dismissAllowed = Ref.BooleanRef()

        dismissAllowed.element = true

        val storyMenuDialog = AlertDialog.Builder(fragment.requireContext(), R.style.ReelsMenuDialogTheme)
                .setView(menuDialogBinding.container)
                .setOnDismissListener(
                        StoryDismissListener(
                                dismissAllowed,
                                fragment
                        )
                )
                .create()

        // The last argument picks the button's action in StoryDialogClickListener: 0 resets the
        // current story and 1 opens the story owner's profile. Both clear dismissAllowed before
        // dismissing.
        menuDialogBinding.secondary.setOnClickListener(StoryDialogClickListener(dismissAllowed, storyMenuDialog, fragment, 0))
        menuDialogBinding.primary.setOnClickListener(StoryDialogClickListener(dismissAllowed, storyMenuDialog, fragment, 1))

        storyMenuDialog.show()
    }

    override fun onStoryMediaClick(storyUUID: String, mediaUUID: String) {
        with(fragment.viewModel) {
            markViewed(storyUUID, mediaUUID)
        }
    }

    override fun onPageChanged(position: Int) {
    }

    override fun onLinkClicked(link: Link) {
        val url = link.url

        // The fragment itself supplies startActivity, getString and showMessage here.
        val context = fragment

        try {
            // If no installed app can handle ACTION_VIEW for this URI, the
            // ActivityNotFoundException is caught and a message containing the url is shown
            // instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ex: ActivityNotFoundException) {
            val errorMessage: String = context.getString(R.string.no_activity_message, url)

            context.showMessage(errorMessage)
        }
    }

    override fun setExpanded(expanded: Boolean) {

        val commentEditText = fragment.getBinding().commentEditText

        // The collapsed state uses GONE rather than INVISIBLE, so the comment field, top layer and
        // shine view take no layout space.
        commentEditText.visibility = if (expanded) View.VISIBLE else View.GONE

        val topLayer = fragment.getBinding().topLayer

        topLayer.visibility = if (expanded) View.VISIBLE else View.GONE

        val shineView = fragment.getBinding().shineView

        shineView.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    override fun onStoryReply(
        storyUuid: String,
        mediaUuid: String,
        toUserUuid: String,
        message: String?
    ) {
        fragment.viewModel.shareStory(storyUuid, mediaUuid, toUserUuid, message)
    }

    override fun onMediaViewed(storyUuid: String, mediaUuid: String, userUuid: String) {
    }

    override fun onStoryLiked(storyUuid: String, mediaUuid: String) {
        fragment.viewModel.selectMedia(storyUuid, mediaUuid)
    }

    override fun onDismissed() {
    }

    override fun openProfile(uuid: String) {
        val viewModel = fragment.viewModel

        viewModel.emitScoped(viewModel.eventFlow, StoryUuidEvent(uuid))
    }

}
