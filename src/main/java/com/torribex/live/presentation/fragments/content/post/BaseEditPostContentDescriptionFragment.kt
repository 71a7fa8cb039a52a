package com.torribex.live.presentation.fragments.content.post

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.audio2.AudioPlayerController
import app.audio2.setRecordPlaying
import app.collect.EditPostViewModel
import app.common.binding.getTextInputValue
import app.comments6.showAudioRecord
import app.post.content.AudioControllerFactory
import app.post.content.DescriptionUpdateContinuation
import app.post.content.HashtagBuilderFunction
import app.post.content.HashtagSpan
import app.post.content.UrlClickableSpan
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The description of a published post, opened from the own post's menu to edit it: the post's
 * text and hashtags as the server holds them fill the fields, the content shows beside them, and
 * the save button sends the changed text back. Each screen hands its views over through the getters
 * and its inflater (the Hilt base's, typed by its binding) through the constructor.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseEditPostContentDescriptionFragment<VM : EditPostViewModel, VB : ViewBinding>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
) : BaseFragment<VM, VB>({ inflater, parent, attach -> inflate(inflater, parent, attach) as VB }) {

    abstract val audioRecorderViewModel: AudioRecorderViewModel

    abstract fun getSearchViewModel(): SearchTagProfileViewModel
    abstract fun getEditText(): SelectionEditText
    abstract fun getTagPicker(): LivesTagPickerView
    abstract fun getInputTagsView(): InputTagsView
    abstract fun getTagProfilesList(): TagProfilesHorizontalListView
    abstract fun getDivider(): MaterialDivider
    abstract fun getScrollView(): LockableScrollView
    abstract fun getHintView(): TextView
    abstract fun getRecordLayout(): RecordAudioMessageLayout
    abstract fun getPreviewImage(): ImageView
    abstract fun getAvatarImage(): ShapeableImageView
    abstract fun getContinueButton(): MaterialButton
    abstract fun getDoneButton(): MaterialButton
    abstract fun getBlurTargetLayout(): ConstraintLayout
    abstract fun getAudioRecordView(): NewPostAudioRecordView
    abstract fun getPlaceholderView(): TextView
    abstract fun getRecordButton(): ImageButton
    abstract fun getTitleView(): TextView
    abstract fun getSecondaryTextView(): TextView
    abstract fun getRecyclerView(): RecyclerView

    /** The audio row's player, made once for the screen. */
    private val audioRecordHelper = lazy(AudioControllerFactory.instance)

    fun getAudioRecordHelper(): AudioPlayerController = audioRecordHelper.value as AudioPlayerController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text with its links and marked logins as the post's text settings place them.
        combine(viewModel.textView, viewModel.linksView, viewModel.userTagsView, ::Triple)
            .launchCollect { DescriptionUpdateContinuation(this).update(it) }
        // As the new post's screens write them: each tag as #tag, separated by spaces.
        viewModel.tagsView.launchCollect { tags ->
            getInputTagsView().setText(tags.joinToString(" ") {
                HashtagBuilderFunction.prependHash(HashtagBuilderFunction.toBuilder(it)).toString()
            })
        }
        // The post's audio, once downloaded, in the audio row (CallbackDispatcher's kind 19).
        viewModel.renraViaView.launchCollect { showAudioRecord(it) }
        // The row's player is released with the screen; its play button plays or pauses the audio.
        lifecycle.addObserver(getAudioRecordHelper())
        getAudioRecordView().onPlayClicked = { setRecordPlaying(it?.isChecked == true) }
        getContinueButton().setOnClickListener { save() }
        // The back button: the view model's clear closes the screen, as on the new post's screens.
        getRecordButton().setOnClickListener { viewModel.clear() }
        // The tag-people button, as on the new post's screens: the view model hands the content on.
        getDoneButton().setOnClickListener { viewModel.cancelRecording() }
    }

    /**
     * Plays the row's audio from where it stopped, with the row's progress and time moving, or
     * pauses both, as ContentCallbackHandler's play state does on the new post's screens.
     */
    fun setRecordPlaying(isChecked: Boolean) = getAudioRecordHelper().setRecordPlaying(isChecked)

    /** The text with its links and marked logins, and the tags field's words, go to the post. */
    private fun save() {
        val text = getEditText().text
        val tags = getTextInputValue(getInputTagsView()).split(' ')
            .map { word -> word.filter { it.isLetterOrDigit() } }
            .filter { it.isNotEmpty() }
        val links = text?.getSpans(0, text.length, UrlClickableSpan::class.java).orEmpty().map {
            PostLink(url = it.url, startIndex = text!!.getSpanStart(it), endIndex = text.getSpanEnd(it))
        }
        val logins = text?.getSpans(0, text.length, HashtagSpan::class.java).orEmpty().map {
            val start = text!!.getSpanStart(it)
            val end = text.getSpanEnd(it)
            HumanDescriptionTag(login = text.substring(start, end), startIndex = start, endIndex = end)
        }
        viewModel.savePublication(getTextInputValue(getEditText()), tags, ArrayList(links), ArrayList(logins),
            audioRecorderViewModel.recordFile)
    }

    /** Marks startIndex..endIndex of the text (linkTo) as a link to links. */
    fun applyLinkSpan(linkTo: String, startIndex: Int, endIndex: Int, links: String) {
        getEditText().text?.setSpan(UrlClickableSpan(requireContext(), links) { }, startIndex, endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The post's content: its cover (or the content itself) beside the text. */
    fun bindContent(content: ContentDescription) {
        Glide.with(this).load(content.preview ?: content.content).into(getAvatarImage())
    }

    /** Collects [flow] while the view lives, as the screens' own two-argument form of collectSuspend. */
    @JvmName("collectSuspendOf")
    fun <T> collectSuspend(flow: Flow<T>, onCollect: (T) -> Unit) = flow.collectSuspend(onCollect)

    /**
     * The post is saved, or the back button left it: the screen closes back to where it was opened,
     * which reloads its list on "EDIT".
     */
    fun navigate(navigation: Any) {
        setFragmentResult("EDIT", bundleOf("isRefreshRequired" to true))
        findNavController().popBackStack()
    }
}
