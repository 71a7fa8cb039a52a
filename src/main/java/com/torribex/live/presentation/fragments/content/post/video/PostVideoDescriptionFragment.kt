package com.torribex.live.presentation.fragments.content.post.video

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.events.CompleteVideoTagProfileEvent
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoDescriptionViewModel
import com.torribex.live.presentation.views.InputTagsView
import com.torribex.live.presentation.views.LivesTagPickerView
import com.torribex.live.presentation.views.LockableScrollView
import com.torribex.live.presentation.views.SelectionEditText
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposerBinding
import org.greenrobot.eventbus.Subscribe
import observers.observe

/*
* Screen for adding title and audio description to video post
* */

@AndroidEntryPoint
open class PostVideoDescriptionFragment :
    BasePostDescriptionFragment<PostVideoDescriptionViewModel, ComposerBinding>(ComposerBinding::inflate) {
    /**
     * All three view models are scoped to this fragment by viewModels().
     */
    override val viewModel: PostVideoDescriptionViewModel by viewModels()
    override val searchTagProfileViewModel: SearchTagProfileViewModel by viewModels()
    override val audioRecorderViewModel: AudioRecorderViewModel by viewModels()

    /**
     * Each getter hands one view from ComposerBinding to the base class; changing a mapping
     * changes which view that behaviour drives.
     */
    override fun getEditText(): SelectionEditText {
        return binding.descriptionEditText
    }

    override fun getTagPicker(): LivesTagPickerView {
        return binding.ltpvTagPicker
    }

    override fun getInputTagsView(): InputTagsView {
        return binding.itvTagsField
    }

    override fun getTagProfilesList(): TagProfilesHorizontalListView {
        return binding.tagProfilesListView
    }

    override fun getDivider(): MaterialDivider {
        return binding.divAudioMessage
    }

    override fun getScrollView(): LockableScrollView {
        return binding.scrollView
    }

    override fun getHintView(): TextView {
        return binding.textCounterView
    }

    override fun getRecordLayout(): RecordAudioMessageLayout {
        return binding.recordAudioLayout
    }

    override fun getPreviewImage(): ImageView {
        return binding.tagsImageView
    }

    override fun getAvatarImage(): ShapeableImageView {
        return binding.imageView
    }

    override fun getContinueButton(): MaterialButton {
        return binding.shareButton
    }

    override fun getDoneButton(): MaterialButton {
        return binding.tagPeopleButton
    }

    override fun getBlurTargetLayout(): ConstraintLayout {
        return binding.clNewPublication
    }

    override fun getAudioRecordView(): NewPostAudioRecordView {
        return binding.audioRecordView
    }

    override fun getPlaceholderView(): TextView {
        return binding.tvAudioHint
    }

    override fun getRecordButton(): ImageButton {
        return binding.backButton
    }

    override fun getTitleView(): TextView {
        return binding.titleText
    }

    override fun getSecondaryTextView(): TextView {
        return binding.tvAddLink
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.friendsScrollView
    }

    @Subscribe
    @Suppress("unused")
    fun onCompleteTagProfileEvent(completeTagProfileEvent: CompleteVideoTagProfileEvent) {
        val viewModel = viewModel
        val contentDescription = completeTagProfileEvent.contentDescription
        // The event's description replaces the current content state, including its tags.
        viewModel.contentState.value = contentDescription
        // One friend tag per tagged profile
        viewModel.belsaRix.value = contentDescription.tags
            .distinctBy { it.uuid }
            .map { FriendTag(it.uuid, it.login) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            // Navigation updates go to onNavigation, and hashtag updates go to onContent.
            observe(viewLifecycleOwner, navigationSource, ::onNavigation)
            observe(viewLifecycleOwner, hashtagSource, ::onContent)
        }
    }
}
