/*
 * Edits the description of a photo post; the base class takes the views it works on from the
 * getters below and drives the editor through them. The search and audio view models belong to the
 * parent fragment's store, so sibling screens share those instances, while this screen's own view
 * model streams navigation, photo content and loading state. Each stream is tied to one handler:
 * navigation pops the screen with a result, content is bound to the views, and loading turns off
 * the save button. The tag-people screen returns the tagged photo on the event bus, and the view
 * model's completeTagProfile receives it.
 */
package com.torribex.live.presentation.fragments.content.post.photo

import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.events.CompletePhotoTagProfileEvent
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel
import com.torribex.live.presentation.views.InputTagsView
import com.torribex.live.presentation.views.LivesTagPickerView
import com.torribex.live.presentation.views.LockableScrollView
import com.torribex.live.presentation.views.SelectionEditText
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PostFormBinding
import app.belsarix.ToTagFriendsAction
import com.torribex.live.presentation.viewmodels.content.post.photo.DescriptionEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class LanbeNiaDescriptionFragment :
    Hilt_LanbeNiaDescriptionFragment<LanbeNiaDescriptionViewModel, PostFormBinding>(PostFormBinding::inflate) {
    override val viewModel by viewModels<LanbeNiaDescriptionViewModel>()
    /**
     * Only the owner is given here, so both the store and the factory come from the parent
     * fragment, and any fragment scoped the same way gets this same instance.
     */
    private val searchTagProfileViewModel by viewModels<SearchTagProfileViewModel>({ requireParentFragment() })
    /**
     * The store is the parent's, so the recorder state is shared, but the factory is this
     * fragment's own default one; without factoryProducer, the parent's factory would create the
     * view model.
     */
    override val audioRecorderViewModel by viewModels<AudioRecorderViewModel>({ requireParentFragment() }, factoryProducer = { defaultViewModelProviderFactory })

    /**
     * Each getter reads a view from the binding, so it is only valid between view creation and
     * view destruction; the base class calls these instead of touching PostFormBinding directly.
     */
    override fun getSearchViewModel(): SearchTagProfileViewModel = searchTagProfileViewModel

    override fun getAudioRecordView(): NewPostAudioRecordView = binding.audioRecordView

    override fun getRecordButton(): ImageButton = binding.backButton

    override fun getEditText(): SelectionEditText = binding.descriptionEditText

    override fun getAvatarImage(): ShapeableImageView = binding.imageView

    override fun getTagPicker(): LivesTagPickerView = binding.ltpvTagPicker

    override fun getBlurTargetLayout(): ConstraintLayout = binding.clNewPublication

    override fun getDivider(): MaterialDivider = binding.divAudioMessage

    override fun getRecordLayout(): RecordAudioMessageLayout = binding.recordAudioLayout

    override fun getScrollView(): LockableScrollView = binding.scrollView

    override fun getContinueButton(): MaterialButton = binding.shareButton

    override fun getRecyclerView(): RecyclerView = binding.friendsScrollView

    override fun getDoneButton(): MaterialButton = binding.tagPeopleButton

    override fun getTagProfilesList(): TagProfilesHorizontalListView = binding.tagProfilesListView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // Each stream gets its own collector, so a slow handler on one stream does not hold
            // back the others; this runs after super.onViewCreated, so the base class has already
            // set up the views that bindContent fills.
            collectSuspend(descriptionEvents, ::onNavigation)
            collectSuspend(saveEventsRef, ::onContent)
            collectSuspend(isLoading, ::onMultiplePhotos)
            // The tag-people button's event: the photo with its tags goes to the tag-people screen.
            descriptionEvent.filterIsInstance<DescriptionEvent.EmitContent>()
                .launchCollect { navigateTo(ToTagFriendsAction(arrayOf(saveEventsRef.first()))) }
            // The back button's event (the view model's clear): the screen closes.
            descriptionEvent.filterIsInstance<DescriptionEvent.SubmitDescription>().launchCollect(::navigate)
        }
    }

    /**
     * The payload is ignored: every navigation event pops this screen, and the previous screen
     * receives the edit under "EDIT" with a refresh flag.
     */
    private fun onNavigation(navigation: LanbeNiaDescriptionViewModel.Navigation) {
        // The previous screen must listen under the same "EDIT" key, or the refresh flag is lost;
        // the result is set before the pop so it is waiting when that screen resumes.
        setFragmentResult("EDIT", bundleOf("isRefreshRequired" to true))
        findNavController().popBackStack()
    }

    /** The post's photo as loaded or as the tag-people screen sends it back. */
    private fun onContent(content: ContentDescription) = bindContent(content)

    /** While the view model loads or saves, the save button can't be tapped. */
    private fun onMultiplePhotos(isLoading: Boolean) {
        binding.shareButton.isEnabled = !isLoading
    }

    override fun getInputTagsView(): InputTagsView = binding.itvTagsField

    override fun getPreviewImage(): ImageView = binding.tagsImageView

    override fun getHintView(): TextView = binding.textCounterView

    override fun getTitleView(): TextView = binding.titleText

    override fun getSecondaryTextView(): TextView = binding.tvAddLink

    override fun getPlaceholderView(): TextView = binding.tvAudioHint

    @Subscribe
    fun onCompleteTagProfileEvent(completeTagProfileEvent: CompletePhotoTagProfileEvent) {
        // completeTagProfile takes a list, so the single photo from the event is wrapped; the
        // event is the one the tag-people screen posts on the bus when Done is tapped.
        viewModel.completeTagProfile(listOf(completeTagProfileEvent.contentDescription))
    }
}
