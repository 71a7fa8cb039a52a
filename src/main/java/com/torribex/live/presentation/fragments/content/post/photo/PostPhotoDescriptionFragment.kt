/*
 * Builds the screen where a photo post gets its text, audio and tagged friends, reusing a shared
 * base class that drives everything through the view getters below. After the base setup runs,
 * four view-model flows are collected: navigation, content, the multiple-photos state and content
 * events. A content event can open the tag-people screen with the current photos. When a
 * `CompletePhotoTagProfileEvent` is delivered over EventBus, its per-photo descriptions and a
 * de-duplicated friend-tag list are written back into the view model.
 */
package com.torribex.live.presentation.fragments.content.post.photo

import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.presentation.events.CompletePhotoTagProfileEvent
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoDescriptionViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PostFormBinding
import app.belsarix.ToTagFriendsAction
import lanbenia.ScaledContentState
import lanbenia.ScaledEvent
import events.ClearContentEvent

@AndroidEntryPoint
class PostPhotoDescriptionFragment :
    Hilt_PostPhotoDescriptionFragment<PostPhotoDescriptionViewModel, PostFormBinding>() {

    override val viewModel: PostPhotoDescriptionViewModel by viewModels()
    override val searchViewModel by viewModels<SearchTagProfileViewModel>()
    override val audioRecorderViewModel: AudioRecorderViewModel by viewModels()

    /**
     * The base class reaches this screen's widgets only through these overrides, so changing which
     * binding view one returns changes the widget it drives. Some getters return views whose
     * binding names differ from the getter's name, so go by the getter, not the binding name.
     */
    override fun getAudioRecordView() = binding.audioRecordContainer
    override fun getRecordButton() = binding.backButton
    override fun getEditText() = binding.contentEditText
    override fun getAvatarImage() = binding.imageView
    override fun getTagPicker() = binding.livesTagPickerView
    override fun getRecordLayout() = binding.recordAudioLayout
    override fun getScrollView() = binding.scrollView
    override fun getContinueButton() = binding.supportButton
    override fun getRecyclerView() = binding.fileList
    override fun getDoneButton() = binding.tailButton
    override fun getTagProfilesList() = binding.tagsSelectedList
    override fun getBlurTargetLayout() = binding.containerLayout
    override fun getDivider() = binding.divider
    override fun getInputTagsView() = binding.inputTagsView
    override fun getPreviewImage() = binding.topImageView
    override fun getHintView() = binding.tvTail
    override fun getTitleView() = binding.titleText
    override fun getSecondaryTextView() = binding.tvSubtitle
    override fun getPlaceholderView() = binding.tvTitle

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = viewModel

        // Collection starts only after `super.onViewCreated`, so whatever the base class sets up
        // on the view exists before the first emission arrives.
        viewModel.navigation.collectSuspend(this@PostPhotoDescriptionFragment::onNavigation)
        viewModel.content.collectSuspend(this@PostPhotoDescriptionFragment::onContent)
        viewModel.multiplePhotos.collectSuspend(this@PostPhotoDescriptionFragment::onMultiplePhotos)
        viewModel.contentEvents.collectSuspend(this@PostPhotoDescriptionFragment::onContentEvent)
    }

    /**
     * The tag-people button: the photos, with the tags they hold, go to the tag-people screen; the
     * back button's clear goes back.
     */
    private fun onContentEvent(event: ScaledEvent) {
        // These are two separate checks with no else, so an event that matches neither type is
        // ignored. The photo list is copied into an array for the navigation action.
        if (event is ScaledContentState) navigateTo(ToTagFriendsAction(event.content.toTypedArray()))
        if (event is ClearContentEvent) navigateUp()
    }

    @Subscribe
    fun onCompleteTagProfileEvent(completeTagProfileEvent: CompletePhotoTagProfileEvent) {
        val viewModel = viewModel
        // The delivered descriptions replace the view model's whole list; they are not merged with
        // the earlier value.
        val descriptions = completeTagProfileEvent.contentDescription.toList()
        viewModel.descriptions.value = descriptions

        // Tags from all photos are pooled and de-duplicated by uuid, keeping the first occurrence
        // in order. For example, photo A tagged u1 and u2 and photo B tagged u2 and u3 gives three
        // `FriendTag`s: u1, u2, u3.
        val tags = descriptions.flatMap { it.tags }.distinctBy { it.uuid }
            .map { FriendTag(it.uuid, it.login) }

        // `belsaRix` is set after `descriptions`, so any collector of the tags sees descriptions
        // that are already updated.
        viewModel.belsaRix.value = tags
    }
}
