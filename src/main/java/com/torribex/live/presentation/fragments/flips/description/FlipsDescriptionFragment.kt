/*
 * Binds the flips description screen to its editing superclass: the get overrides hand that
 * superclass the views of this layout, and null for the audio recording, placeholder and divider
 * roles. Navigation events from FlipsDescriptionViewModel lead to the tag-people screen, to the
 * flips tab once published, or otherwise to the shared onNavigation. The cover or video path from
 * contentFlow goes to onContent. Results from the tag-people screen arrive as an EventBus
 * CompleteVideoTagProfileEvent, which replaces the view model's description and its tag chips.
 */
package com.torribex.live.presentation.fragments.flips.description

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.events.CompleteVideoTagProfileEvent
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.viewmodels.common.ContentTag
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentFlipsDescriptionBinding
import org.greenrobot.eventbus.Subscribe
import observers.observe
import app.postvideo.ToTagVideoFriendsAction
import app.flips2.FlipsPublished
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity

@AndroidEntryPoint
class FlipsDescriptionFragment :
    Hilt_FlipsDescriptionFragment<FlipsDescriptionViewModel, FragmentFlipsDescriptionBinding>(
    ) {

    override val viewModel: FlipsDescriptionViewModel by viewModels()

    override val searchViewModel: SearchTagProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tag-people button opens the video's tag-people screen with the description, and a
        // published flips opens the profile tab through openTab(flips tab) (the merged
        // CallbackDispatcher's kind 11); the rest close the screens of its making.
        observe(viewLifecycleOwner, viewModel.eventFlow) {
            if (it is FlipsDescriptionViewModel.Navigation.TagPeople) navigateTo(ToTagVideoFriendsAction(it.description))
            else if (it is FlipsPublished) (requireActivity() as GeneralActivity).openTab(R.id.flipsTabFragment) else onNavigation(it)
        }

        // contentFlow holds the cover when one was passed, otherwise the video path.
        observe(viewLifecycleOwner, viewModel.contentFlow, ::onContent)
    }

    override fun getEditText() = binding!!.editTextDescription

    override fun getTagPicker() = binding!!.livesTagPicker

    /**
     * The continue role is filled by the layout's back button.
     */
    override fun getContinueButton() = binding!!.backButton

    /**
     * The record role is filled by the cancel button.
     */
    override fun getRecordButton() = binding!!.cancelButton

    override fun getBlurTargetLayout() = binding!!.constraintLayout

    override fun getAvatarImage() = binding!!.isRootImage

    override fun getInputTagsView() = binding!!.inputTagsView

    override fun getPlaceholderView(): TextView? = null

    override fun getAudioRecordView(): NewPostAudioRecordView? = null

    override fun getPreviewImage() = binding!!.isRootLabel

    override fun getTitleView() = binding!!.textViewShareWithContact

    override fun getHintView() = binding!!.textViewAddATag

    override fun getRecordLayout(): RecordAudioMessageLayout? = null

    override fun getDivider(): MaterialDivider? = null

    override val audioRecorderViewModel: AudioRecorderViewModel? = null

    override fun getTagProfilesList() = binding!!.taglist

    override fun getScrollView() = binding!!.scrollView

    /**
     * The done role is filled by the tag profiles recycler.
     */
    override fun getDoneButton() = binding!!.recyclerTagProfiles

    override fun getRecyclerView() = binding!!.recyclerFriendsTags

    /** The link editor's button: the counter's text view, the binding having no third one. */
    override fun getSecondaryTextView() = binding!!.textViewAddATag

    /**
     * Tags are deduplicated by uuid before they become chips, keeping the first occurrence, so a
     * person tagged twice shows only once.
     */
    @Subscribe
    fun onCompleteTagProfileEvent(completeTagProfileEvent: CompleteVideoTagProfileEvent) {
        viewModel.contentState.value = completeTagProfileEvent.contentDescription
        viewModel.tagsState.value =
            completeTagProfileEvent.contentDescription.tags.distinctBy(ContentTag::uuid)
                .map { tag ->
                    FriendTag(tag.uuid, tag.login)
                }
    }

}
