/*
 * A composer screen for a video post. It hands the views of ComposerBinding, plus its search and
 * audio-recorder view models, to its base class through the get* overrides. Once the view exists,
 * it renders each ContentDescription emission, forwards navigation events unchanged, and opens the
 * tag-friends screen for each ContentDescriptionEditEvent. An EventBus event carrying a finished
 * tag-profile description is passed to the view model in the view model's scope.
 */
package com.torribex.live.presentation.fragments.content.post.video

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.events.CompleteVideoTagProfileEvent
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel
import com.torribex.live.presentation.views.InputTagsView
import com.torribex.live.presentation.views.LivesTagPickerView
import com.torribex.live.presentation.views.LockableScrollView
import com.torribex.live.presentation.views.SelectionEditText
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposerBinding
import org.greenrobot.eventbus.Subscribe
import extensions.collectFlow
import app.postvideo.ToTagVideoFriendsAction
import kotlinx.coroutines.flow.filterIsInstance
import postvideo.ContentDescriptionEditEvent

@AndroidEntryPoint
class EditPostVideoDescriptionFragment :
    Hilt_EditPostVideoDescriptionFragment<EditPostVideoDescriptionViewModel, ComposerBinding>() {

    /**
     * All three view models are scoped to this fragment through viewModels().
     */
    override val viewModel: EditPostVideoDescriptionViewModel by viewModels()

    /**
     * The JvmName is needed because the property's default getter would also compile to
     * getSearchViewModel(), which clashes with the override of the same name below.
     */
    @get:JvmName("searchTagProfileViewModel")
    private val searchViewModel: SearchTagProfileViewModel by viewModels()

    override val audioRecorderViewModel: AudioRecorderViewModel by viewModels()

    /**
     * Each get* override hands one view to the base class. Hook names and view ids do not always
     * match: the record-button hook returns backButton, the continue hook returns shareButton, the
     * done hook returns tagPeopleButton and the hint hook returns textCounterView. Check the id
     * before changing the layout.
     */
    override fun getAudioRecordView(): NewPostAudioRecordView {
        return binding.audioRecordView
    }

    override fun getRecordButton(): ImageButton {
        return binding.backButton
    }

    override fun getEditText(): SelectionEditText {
        return binding.descriptionEditText
    }

    override fun getAvatarImage(): ShapeableImageView {
        return binding.imageView
    }

    override fun getTagPicker(): LivesTagPickerView {
        return binding.ltpvTagPicker
    }

    override fun getBlurTargetLayout(): ConstraintLayout {
        return binding.clNewPublication
    }

    override fun getDivider(): MaterialDivider {
        return binding.divAudioMessage
    }

    override fun getRecordLayout(): RecordAudioMessageLayout {
        return binding.recordAudioLayout
    }

    override fun getScrollView(): LockableScrollView {
        return binding.scrollView
    }

    /**
     * This returns the same fragment-scoped instance held above, so the base class and this
     * fragment share one search state.
     */
    override fun getSearchViewModel(): SearchTagProfileViewModel {
        return searchViewModel
    }

    override fun getContinueButton(): MaterialButton {
        return binding.shareButton
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.friendsScrollView
    }

    override fun getDoneButton(): MaterialButton {
        return binding.tagPeopleButton
    }

    override fun getTagProfilesList(): TagProfilesHorizontalListView {
        return binding.tagProfilesListView
    }

    override fun getInputTagsView(): InputTagsView {
        return binding.itvTagsField
    }

    override fun getPreviewImage(): ImageView {
        return binding.tagsImageView
    }

    override fun getHintView(): TextView {
        return binding.textCounterView
    }

    override fun getTitleView(): TextView {
        return binding.titleText
    }

    override fun getSecondaryTextView(): TextView {
        return binding.tvAddLink
    }

    override fun getPlaceholderView(): TextView {
        return binding.tvAudioHint
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectFlow(viewModel.navigation, ::onNavigation)
        collectFlow(viewModel.content, ::onContent)
        // filterIsInstance lets only ContentDescriptionEditEvent through to onTagPeople, so other
        // event types on eventsView are ignored here.
        collectFlow(viewModel.eventsView.filterIsInstance<ContentDescriptionEditEvent>(), ::onTagPeople)
    }

    private fun onNavigation(navigation: EditPostVideoDescriptionViewModel.Navigation) {
        navigate(navigation)
    }

    /**
     * Each emitted description is bound again in full.
     */
    private fun onContent(content: ContentDescription) {
        bindContent(content)
    }

    /** The tag-people button: the video, with the tags it holds, goes to the tag-people screen. */
    private fun onTagPeople(event: ContentDescriptionEditEvent) {
        navigateTo(ToTagVideoFriendsAction(event.content))
    }

    /**
     * EventBus calls this for each posted CompleteVideoTagProfileEvent while this fragment is
     * registered, by default on the posting thread.
     */
    @Subscribe
    fun onCompleteTagProfileEvent(completeTagProfileEvent: CompleteVideoTagProfileEvent) {
        val model = viewModel
        val contentDescription = completeTagProfileEvent.contentDescription
        // The work is launched in the view model's scope, so completeTagProfile can suspend
        // whatever thread the event arrived on.
        model.viewModelScope.launch {
            model.completeTagProfile(contentDescription)
        }
    }

}
