package com.torribex.live.presentation.fragments.content.post

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.collect.EditPostBase
import app.dialogs.AlertDialogBuilder
import app.common.binding.MentionUtils
import app.adapters.DiffItem
import app.audio2.AudioPlayerController
import app.audio2.PostRecordingListener
import app.common.binding.PermissionManager
import app.audio2.setRecordPlaying
import app.comments6.showRecorderEvent
import app.post.content.AudioControllerFactory
import app.post.content.ContentActionsProvider
import app.post.content.DescriptionToolbarClickListener
import app.post.content.HashtagSpan
import app.post.content.TagTextWatcher
import app.post.content.UrlClickableSpan
import app.ui.items.CompositeSourceB
import callbacks.FragmentHolder
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel
import com.torribex.live.presentation.views.InputTagsView
import com.torribex.live.presentation.views.LivesTagPickerView
import com.torribex.live.presentation.views.LockableScrollView
import com.torribex.live.presentation.views.SelectionEditText
import com.torribex.live.presentation.views.TagProfilesHorizontalListView
import com.torribex.live.presentation.views.audio.RecordAudioMessageLayout
import com.torribex.live.presentation.views.audio.wave.NewPostAudioRecordView
import renravia.AudioRecorderEvent
import viewsupport.SelectionListener
import java.lang.ref.WeakReference

/**
 * The description step of a new post (photo, video or flips): the text with its links and
 * hashtags, the tags field, and publishing. Each screen hands its views over through the getters.
 */
abstract class BasePublicationContentDescriptionFragment<VM : EditPostBase, VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
) : BaseFragment<VM, VB>(inflate) {

    abstract val searchViewModel: SearchTagProfileViewModel
    abstract val audioRecorderViewModel: AudioRecorderViewModel?

    abstract fun getEditText(): SelectionEditText
    abstract fun getTagPicker(): LivesTagPickerView
    abstract fun getInputTagsView(): InputTagsView
    abstract fun getTagProfilesList(): TagProfilesHorizontalListView
    abstract fun getDivider(): MaterialDivider?
    abstract fun getScrollView(): LockableScrollView
    abstract fun getHintView(): TextView
    abstract fun getRecordLayout(): RecordAudioMessageLayout?
    abstract fun getPreviewImage(): ImageView
    abstract fun getAvatarImage(): ShapeableImageView
    abstract fun getContinueButton(): MaterialButton
    abstract fun getDoneButton(): MaterialButton
    abstract fun getBlurTargetLayout(): ConstraintLayout
    abstract fun getAudioRecordView(): NewPostAudioRecordView?
    abstract fun getPlaceholderView(): TextView?
    /** The back button. */
    abstract fun getRecordButton(): ImageButton
    abstract fun getTitleView(): TextView
    abstract fun getSecondaryTextView(): TextView
    abstract fun getRecyclerView(): RecyclerView

    /** The hashtag picker's list: the hashtags found for the word being typed in the tags field. */
    val tagsAdapter by lazy { ContentActionsProvider(this, 1)() as CompositeSourceB }

    /** The audio row's player, made once for the screen. */
    private val audioRecordHelper = lazy(AudioControllerFactory.instance)

    fun getAudioRecordHelper(): AudioPlayerController = audioRecordHelper.value as AudioPlayerController

    /** Asks for the microphone; made with the screen, as the result API registers before it is created. */
    private val recordPermission = PermissionManager(WeakReference(this), null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getEditText().selectionListener = LinkSelectionListener(this)
        // The back button: the view model's clear leads the screen back.
        getRecordButton().setOnClickListener(DescriptionToolbarClickListener(this, 0))
        getSecondaryTextView().setOnClickListener(DescriptionToolbarClickListener(this, 4))
        getContinueButton().setOnClickListener(DescriptionToolbarClickListener(this, 2))
        // The tag-people button opens the screen that tags people on the content.
        getDoneButton().setOnClickListener(DescriptionToolbarClickListener(this, 1))
        // An @login being typed in the text lists the matching users; a tap on one completes it.
        getEditText().addTextChangedListener(TagTextWatcher(this, 1))
        getTagProfilesList().onProfileSelected = ::onProfileSelected
        searchViewModel.profiles.launchCollect(getTagProfilesList()::submitData)
        // A word being typed in the tags field lists the server's hashtags that contain it; a tap
        // on one completes the word.
        getInputTagsView().addTextChangedListener(TagTextWatcher(this, 0))
        getTagPicker().setAdapter(tagsAdapter)
        @Suppress("UNCHECKED_CAST")
        collectPagingData(viewModel.searchResults) { tagsAdapter.submitData(it as PagingData<DiffItem>) }
        // The record layout records the post's audio; the screen follows the recorder's events
        // (CallbackDispatcher's kind 20), and the audio row shows the recording with the time it
        // ran (ContentCallbackHandler's kind 1) and plays it (its play state).
        val recorder = audioRecorderViewModel ?: return
        lifecycle.addObserver(getAudioRecordHelper())
        getRecordLayout()?.let { layout ->
            PostRecordingListener(this, layout, recorder, recordPermission).apply {
                onRecordComplete = { record ->
                    getAudioRecordView()?.setSampleFrom(record.audioFile)
                    getAudioRecordView()?.timerTime = record.duration
                }
            }.bind()
        }
        recorder.events.launchCollect { if (it is AudioRecorderEvent) showRecorderEvent(it) }
        getAudioRecordView()?.onPlayClicked = { getAudioRecordHelper().setRecordPlaying(it?.isChecked == true) }
        // The audio row's delete drops the recording (ContentActionsProvider's reset); the row
        // gives way to the record layout again on the reset event.
        getAudioRecordView()?.onDeleteClicked = { ContentActionsProvider(this, 2)() }
    }

    /**
     * The picked user's login replaces the mention being typed; the login is marked so that the
     * user goes with the post as a tagged one.
     */
    fun onProfileSelected(profile: ProfileItem) {
        val mention = searchViewModel.tagsToSearch.value ?: return
        val text = getEditText().text ?: return
        MentionUtils.insertTag(text, mention, profile.login)
        val end = mention.start + profile.login.length
        text.setSpan(HashtagSpan(), mention.start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        getEditText().setSelection(minOf(end + 1, getEditText().length()))
        searchViewModel.clearSearchProfiles()
    }

    /** The links of the text that overlap start..end. */
    fun getSpansInRange(start: Int, end: Int): List<UrlClickableSpan> =
        getEditText().text?.getSpans(start, end, UrlClickableSpan::class.java)?.toList().orEmpty()

    /** Asks for the address of the link over startIndex..endIndex, starting from linkUri. */
    fun showLinkDialog(text: String, startIndex: Int, endIndex: Int, linkUri: String?) {
        val field = EditText(requireContext())
        field.setText(linkUri)
        val dialog = AlertDialogBuilder(requireContext()).setMessage(R.string.go_to_website).setPositiveButton(R.string.ok) {
            val url = field.text.toString()
            val content = getEditText().text
            if (url.isNotBlank() && content != null && content.length >= endIndex) {
                getSpansInRange(startIndex, endIndex).forEach { content.removeSpan(it) }
                content.setSpan(UrlClickableSpan(requireContext(), url) { }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }.setNegativeButton(R.string.cancel).create()
        dialog.setView(field)
        dialog.show()
    }

    /** The post is on its way: the screens of its making close. */
    fun onNavigation(event: Any) {
        if (!findNavController().popBackStack(R.id.choosePostContentFragment, true)) navigateUp()
    }

    /** Shows the content's cover (or the content itself, or the path given) beside the text. */
    fun onContent(content: Any) {
        if (content is ContentDescription) {
            Glide.with(this).load(content.preview ?: content.content).into(getAvatarImage())
        } else if (content is String) {
            Glide.with(this).load(content).into(getAvatarImage())
        }
    }

    /** Several photos: their thumbnail, the first one's, is framed as an album. */
    fun onMultiplePhotos(multiple: Boolean) {
        getAvatarImage().strokeColor = ContextCompat.getColorStateList(requireContext(), R.color.color_primary)
        getAvatarImage().strokeWidth = if (multiple) resources.getDimension(R.dimen.grid_2) / 4 else 0f
    }

    /** Tells the text field's selection changes to its screen. */
    class LinkSelectionListener(override val owner: Any) : SelectionListener, FragmentHolder
}
