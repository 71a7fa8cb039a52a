/*
 * Supplies a shared post-composer base class with the views of ComposerBinding through getter
 * overrides and wires this screen's video-specific traffic. When the tag-people action fires, the
 * current content goes to the add-friends screen; when that screen finishes, a
 * CompleteVideoTagProfileEvent arrives over EventBus and replaces both the content state and the
 * friend-tag list. Navigation, hashtag, tag-people and back signals are observed on the view
 * lifecycle.
 */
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
import app.postvideo.ToTagVideoFriendsAction
import com.torribex.live.presentation.viewmodels.common.ContentDescription

/*
* Screen for adding title and audio description to video post
* */

@AndroidEntryPoint
open class PostVideoDescriptionFragment :
    Hilt_PostVideoDescriptionFragment<PostVideoDescriptionViewModel, ComposerBinding>() {
    /**
     * Each of the three is scoped to this fragment, so their state lasts as long as this fragment
     * rather than the activity.
     */
    override val viewModel: PostVideoDescriptionViewModel by viewModels()
    override val searchViewModel: SearchTagProfileViewModel by viewModels()
    override val audioRecorderViewModel: AudioRecorderViewModel by viewModels()

    /**
     * The getters map base-class roles onto binding views whose ids differ from the role names,
     * e.g. the hint view is counterText while the placeholder is hintText, so check both sides
     * before renaming either.
     */
    override fun getEditText(): SelectionEditText {
        return binding.editText
    }

    override fun getTagPicker(): LivesTagPickerView {
        return binding.tagPicker
    }

    override fun getInputTagsView(): InputTagsView {
        return binding.inputTags
    }

    override fun getTagProfilesList(): TagProfilesHorizontalListView {
        return binding.tagProfilesList
    }

    override fun getDivider(): MaterialDivider {
        return binding.divider
    }

    override fun getScrollView(): LockableScrollView {
        return binding.scrollView
    }

    override fun getHintView(): TextView {
        return binding.counterText
    }

    override fun getRecordLayout(): RecordAudioMessageLayout {
        return binding.recordAudioLayout
    }

    override fun getPreviewImage(): ImageView {
        return binding.iconImage
    }

    override fun getAvatarImage(): ShapeableImageView {
        return binding.avatarImage
    }

    /**
     * Continue maps to the primary button and done to the secondary one.
     */
    override fun getContinueButton(): MaterialButton {
        return binding.primaryButton
    }

    override fun getDoneButton(): MaterialButton {
        return binding.secondaryButton
    }

    override fun getBlurTargetLayout(): ConstraintLayout {
        return binding.contentLayout
    }

    override fun getAudioRecordView(): NewPostAudioRecordView {
        return binding.audioRecordView
    }

    override fun getPlaceholderView(): TextView {
        return binding.hintText
    }

    override fun getRecordButton(): ImageButton {
        return binding.actionButton
    }

    override fun getTitleView(): TextView {
        return binding.titleText
    }

    override fun getSecondaryTextView(): TextView {
        return binding.subtitleText
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * The incoming content carries every tag placed on the video, so it replaces the state rather
     * than merging with it. Tags sharing a uuid collapse: tags for uuids a, a and b yield two
     * friend tags, keeping the first login seen for a.
     */
    @Subscribe
    @Suppress("unused")
    fun onCompleteTagProfileEvent(completeTagProfileEvent: CompleteVideoTagProfileEvent) {
        val viewModel = viewModel
        val contentDescription = completeTagProfileEvent.contentDescription
        viewModel.contentState.value = contentDescription
        // One friend tag per tagged profile
        viewModel.belsaRix.value = contentDescription.tags
            .distinctBy { it.uuid }
            .map { FriendTag(it.uuid, it.login) }
    }

    /**
     * Observing with viewLifecycleOwner stops delivery once the view is destroyed, while the
     * fragment and its view models may live on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            observe(viewLifecycleOwner, navigationSource, ::onNavigation)
            observe(viewLifecycleOwner, hashtagSource, ::onContent)
            observe(viewLifecycleOwner, tagPeopleSource, ::onTagPeople)
            // The emitted value is ignored; any back signal simply navigates up.
            observe(viewLifecycleOwner, backSource) { navigateUp() }
        }
    }

    /** The tag-people button: the video, with the tags it holds, goes to the tag-people screen. */
    private fun onTagPeople(content: ContentDescription) {
        navigateTo(ToTagVideoFriendsAction(content))
    }
}
