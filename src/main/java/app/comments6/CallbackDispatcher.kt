/*
 * Routes single-argument callbacks to comment, media-picker and post-editing screens through one
 * function object. The integer kind picks a branch, which casts both the argument and the stored
 * receiver to the types that branch expects and then calls into the receiver. Each instance is
 * built with a fixed kind and receiver, so one class can serve as many different (Any?) -> Unit
 * listeners. A kind paired with the wrong receiver or argument type fails with a
 * ClassCastException when invoked. Any kind outside 0 through 28 falls into the add-friends
 * branch.
 */
package app.comments6

import app.collect.EditPostAudioRecord
import app.collect.ProfileItemOffset
import app.collect.ProfileItemOffsetEmpty
import app.collect.SelectProfileEvent
import app.comments.actions2.CommentListWithArgs
import app.comments.actions2.CommentListener
import app.comments4.ScreenEvent
import app.common.binding.ItemArrayAdapter
import app.common.binding.MediaPermission
import app.common.binding.MentionUtils
import app.common.binding.Permission
import app.common.binding.hide
import app.common.binding.loadImageDefault
import app.common.binding.makeInvisible
import app.common.binding.onEmptyAfterLoad
import app.common.binding.onLoadingState
import app.common.binding.setVisible
import app.common.binding.show
import app.content.ItemSelectionListener
import app.editpost.AddFriendsEvent
import app.editpost.AddFriendsEventClose
import app.editpost.AddFriendsEventDone
import app.editpost.AddFriendsEventTag
import app.editpost.EditPostEvent
import app.editpost.EditPostEventClose
import app.editpost.EditPostEventDone
import app.editpost.EditPostEventPhotos
import app.editpost.EditPostEventUrls
import app.flow.LoadStateData
import app.belsarix.ToPhotoPreviewAction
import app.belsarix.ToSelectProfileAction
import app.belsarix.ToTagFriendsAction
import app.holders.IntHolder
import app.holders.ObjectHolder
import app.holders.PhotoContentItem
import app.media4.BaseMediaViewModel
import app.media4.MediaFilterType
import app.media4.PickerAction
import app.media4.PickerNavigation
import app.navigation.DialogSpec
import app.permissions.PermissionResultCallback
import app.post.content.ContentLambdaSpan
import app.post.content.HashtagBuilderFunction
import renravia.AudioRecorderEvent
import app.record.CancelRecording
import renravia.FinishRecording
import renravia.StartRecording
import app.record.StopRecording
import app.ui.items.FriendTagItem
import app.ui.items.PlaceholderItem
import app.ui.tasks.JobLauncher
import app.utils.showToast
import android.text.Spannable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.events.CompletePhotoTagProfileEvent
import com.torribex.live.presentation.events.TagProfileEvent
import com.torribex.live.presentation.fragments.comments.BaseCommentsFragment
import com.torribex.live.presentation.fragments.comments.CommentsFragment
import com.torribex.live.presentation.fragments.content.AddContentFragment
import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment
import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment
import com.torribex.live.presentation.fragments.content.post.BaseEditPostContentDescriptionFragment
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment
import com.torribex.live.presentation.fragments.content.post.photo.LanbeNiaDescriptionFragment
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoAddFriendsFragment
import com.torribex.live.presentation.viewmodels.comments.CommentsViewModel
import com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import kotlinx.coroutines.Job

/**
 * kind selects the branch in invoke and never changes after construction; receiver is held as Any
 * and is only cast inside the chosen branch, so its real type must match what that branch expects.
 */
class CallbackDispatcher(val kind: Int, private val receiver: Any) :
    (Any?) -> Unit {

    /**
     * Every branch casts its argument and receiver before doing anything else, so a type mismatch
     * throws before any view or state is touched.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as LoadStateData
                receiver as BaseCommentsFragment
                // Both handlers wrap the same fragment and differ only in their kind: 3 is used
                // for the loading state and 4 for the empty-after-load case.
                p1.onLoadingState(CommentsFragmentFactory(receiver, 3))
                p1.onEmptyAfterLoad(CommentsFragmentFactory(receiver, 4))
            }
            1 -> {
                p1 as ScreenEvent
                receiver as BaseCommentsFragment
                receiver.handleEvent(p1)
            }
            2 -> {
                p1 as String
                receiver as CommentsViewModel
                // Kinds 2 and 5 forward the same profile string to two different view model types.
                receiver.openProfile(p1)
            }
            3 -> {
                p1 as Boolean
                receiver as CommentsFragment
                // The options button follows the flag directly: true shows it and false hides it.
                receiver.binding.ibOptions.isVisible = p1
            }
            4 -> {
                p1 as Boolean
                receiver as CommentsFragment
                // The flag is inverted, so the input view is disabled while the flag is true.
                receiver.inputView.setEnability(!p1)
            }
            5 -> {
                p1 as String
                receiver as ResponseCommentsViewModel
                receiver.openProfile(p1)
            }
            6 -> {
                p1 as String
                receiver as CommentListener
                // Kinds 6 and 7 forward the removed string to two different listener types with
                // the same call.
                receiver.onRemoved(p1)
            }
            7 -> {
                p1 as String
                receiver as CommentListWithArgs
                receiver.onRemoved(p1)
            }
            8 -> {
                p1 as PickerAction
                receiver as AddContentFragment
                // the first action closes the dialog, the others open their screen
                when (p1.ordinal) {
                    0 -> receiver.navigateUp()
                    1 -> receiver.navigateTo(DialogSpec(2131363058))
                    2 -> receiver.navigateTo(DialogSpec(2131363059))
                    3 -> receiver.navigateTo(DialogSpec(2131363056))
                }
            }
            9 -> {
                p1 as Boolean
                receiver as BasePhotoContentPickerFragment
                // When true, MediaPermission is appended to the header requester's permission
                // list, and the request is sent with a PermissionResultCallback of kind 14 bound
                // to this fragment.
                if (p1) {
                    val requester = receiver.headerAdapterLazy.value
                    requester.permissions.addAll(arrayOf<Permission>(MediaPermission))
                    requester.request(PermissionResultCallback(14, receiver))
                } else {
                    // When false, a toast is shown whose text is formatted with the media view
                    // model's current item count.
                    receiver.requireContext().showToast(
                        receiver.getString(
                            2132017301,
                            (receiver.viewModel as BaseMediaViewModel).itemCount
                        )
                    )
                }
            }
            10 -> {
                p1 as PickerNavigation
                receiver as BasePhotoContentPickerFragment
                receiver.onNavigation2(p1)
            }
            11 -> {
                p1 as MediaFilterType
                receiver as BasePhotoContentPickerFragment
                receiver.onContentTypeChanged(p1)
            }
            12 -> {
                p1 as Boolean
                receiver as BasePhotoContentPickerFragment
                // Switching multiselect on or off resets every loaded photo item to unselected
                // with number 0, so no selection or numbering carries across the switch.
                receiver.checkBox.isChecked = p1
                val adapter = receiver.albumAdapter.value
                val items = adapter.snapshot().filterIsInstance<PhotoContentItem>()
                items.forEach {
                    it.multiselectEnabled = p1
                    it.selectedNumber = 0
                    it.selected = false
                }
                // The header counts as one extra row when hasMediaItems is true. For example, 10
                // photo items plus the header notify positions 0 to 10, which is 11 rows. The
                // ObjectHolder payload carries the new flag so rows can be rebound with it rather
                // than fully.
                adapter.notifyItemRangeChanged(
                    0,
                    if (adapter.hasMediaItems) items.size + 1 else items.size,
                    ObjectHolder(p1)
                )
            }
            13 -> {
                p1 as Boolean
                receiver as BasePhotoContentPickerFragment
                val adapter = receiver.albumAdapter.value
                // Only true triggers renumbering; false leaves all numbers unchanged.
                if (p1) {
                    val items = adapter.snapshot().filterIsInstance<PhotoContentItem>()
                    val selected = items
                        .filter { it.selected }
                        .sortedBy { it.selectedNumber }
                    // Selected items are renumbered densely in their previous order: numbers 2, 5
                    // and 7 become 1, 2 and 3. Afterwards every photo item, selected or not, is
                    // notified with its current number as an IntHolder payload.
                    for (index in selected.indices) {
                        selected[index].selectedNumber = index + 1
                    }
                    // the media header, when shown, takes the first position
                    items.forEachIndexed { index, item ->
                        adapter.notifyItemChanged(
                            if (adapter.hasMediaItems) index + 1 else index,
                            IntHolder(item.selectedNumber)
                        )
                    }
                }
            }
            14 -> {
                p1 as Boolean
                receiver as BasePhotoContentPickerFragment
                receiver.multiselectCheckBox.setVisible(p1)
            }
            15 -> {
                p1 as List<*>
                receiver as BasePhotoContentPickerFragment
                val spinner = receiver.contentTypeSpinner
                // The spinner gets a new adapter over the received list, and its selection
                // listener is an ItemSelectionListener of kind 4 bound to this fragment.
                spinner.adapter = ItemArrayAdapter(receiver.requireContext(), p1)
                spinner.onItemSelectedListener = ItemSelectionListener(4, receiver)
            }
            16 -> {
                p1 as PickerNavigation
                // Kinds 16 and 17 mirror kinds 10 and 11 for the photo-and-video picker.
                receiver as BasePhotoVideoPickerFragment
                receiver.onNavigation2(p1)
            }
            17 -> {
                p1 as MediaFilterType
                receiver as BasePhotoVideoPickerFragment
                receiver.onContentTypeChanged(p1)
            }
            18 -> {
                p1 as List<String>
                receiver as BaseEditPostContentDescriptionFragment
                // Each tag is first normalized and then formatted, and the results are joined with
                // single spaces; an empty list sets empty text.
                receiver.getTagsView().setText(
                    p1.asSequence()
                        .map(HashtagBuilderFunction.normalizeTag)
                        .map(HashtagBuilderFunction.formatTag)
                        .joinToString(" ")
                )
            }
            19 -> {
                p1 as EditPostAudioRecord
                receiver as BaseEditPostContentDescriptionFragment
                // Shows an existing recording. The player view appears, while the record controls
                // and divider become invisible but keep their layout space, and the delete button
                // is hidden. Each call is null-safe, so absent views are skipped, and the helper
                // is attached only when the player view exists.
                receiver.audioRecordView?.isVisible = true
                receiver.recordLayout?.isInvisible = true
                receiver.divider?.isInvisible = true
                receiver.audioRecordView?.deleteButton?.isVisible = false
                receiver.audioRecordView?.setSampleFrom(p1.file)
                receiver.audioRecordView?.setTimerTime(p1.duration)
                receiver.audioRecordView?.let {
                    receiver.getAudioRecordHelper().attach(it, p1.file)
                }
            }
            20 -> {
                p1 as AudioRecorderEvent
                receiver as BasePublicationContentDescriptionFragment
                // The flag is true only for StartRecording. During recording, scrolling is locked,
                // the record layout is expanded and continue is disabled. Every other recorder
                // event undoes all three.
                val isVisible = p1 is StartRecording
                receiver.scrollView.isScrollLocked = isVisible
                receiver.recordLayout?.isCollapsed = !isVisible
                receiver.continueButton.isEnabled = !isVisible

                // Each event type then adjusts its own views. A finished recording is attached to
                // the player view, and both stop and cancel bring the placeholder back.
                when (p1) {
                    is StartRecording -> {
                        receiver.placeholderView?.hide()
                    }
                    is FinishRecording -> {
                        receiver.audioRecordView?.show()
                        receiver.recordLayout?.makeInvisible()
                        receiver.divider?.makeInvisible()
                        receiver.audioRecordView?.let {
                            receiver.getAudioRecordHelper().attach(it, p1.audioFile)
                        }
                    }
                    // This branch matches CancelRecording by equality with that value rather than
                    // by type.
                    CancelRecording -> {
                        receiver.audioRecordView?.hide()
                        receiver.recordLayout?.show()
                        // reset the player, its view and its timer
                        val helper = receiver.getAudioRecordHelper()
                        helper.audioView?.let {
                            it.setOnSeekProgressChanged(null)
                            it.setSeekBarProgress(0.0F)
                            it.setTimerTime(0L)
                            it.setPlayChecked(false)
                        }
                        helper.timer?.let {
                            // Both the countdown and its remaining time are cleared, so no stale
                            // time survives into the next recording.
                            it.countDownTimer?.cancel()
                            it.timeLeft = 0L
                        }
                        helper.player.stop()
                        helper.player.reset()
                        receiver.placeholderView?.show()
                    }
                    is StopRecording -> {
                        receiver.placeholderView?.show()
                        receiver.divider?.makeInvisible()
                    }
                }
            }
            21 -> {
                p1 as ProfileItem
                receiver as BasePublicationContentDescriptionFragment
                // Runs only while a tag search is pending. The pending item supplies the start
                // offset where the chosen login is inserted.
                receiver.getSearchViewModel().getTagsToSearch().value?.let { item ->
                    val editText = receiver.getEditText()
                    editText.text
                        ?.let { MentionUtils.insertTag(it, item, p1.login) }
                    // The span covers exactly the inserted login. With start 5 and a four-letter
                    // login, characters 5 to 9 are spanned and the cursor lands at 10.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                    editText.text?.setSpan(
                        ContentLambdaSpan(),
                        item.start,
                        item.start + p1.login.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    editText.setSelection(item.start + p1.login.length + 1)
                    // The search is reset only after the text, span and cursor have been updated.
                    receiver.resetSearch()
                }
            }
            22 -> {
                p1 as List<FriendTag>
                receiver as BasePublicationContentDescriptionFragment
                // The done button is visible only while the tag list is empty.
                receiver.doneButton.setVisible(p1.isEmpty())

                if (p1.isEmpty()) {
                    receiver.titleResId.value.setItems(emptyList())
                } else {
                    // A non-empty list becomes one FriendTagItem per tag, in order, followed by a
                    // single trailing PlaceholderItem. An empty list yields no items at all, not
                    // even the placeholder.
                    receiver.titleResId.value.setItems(
                        listOf(
                            *p1.map { item ->
                                FriendTagItem(item.uuid, item.login)
                            }.toTypedArray(),
                            PlaceholderItem()
                        )
                    )
                }
            }
            23 -> {
                p1 as Int
                receiver as BasePublicationContentDescriptionFragment
                receiver.getHintView().apply {
                    // A count of zero gets no background and one text color. Any other value,
                    // negatives included, gets a drawable background and the other color. The hint
                    // text is formatted with the number as a string in both cases.
                    if (p1 == 0) {
                        background = null
                        setTextColor(
                            ContextCompat.getColor(receiver.requireContext(), 2131100518)
                        )
                    } else {
                        background = ContextCompat.getDrawable(receiver.requireContext(), 2131231427)
                        setTextColor(
                            ContextCompat.getColor(receiver.requireContext(), 2131100519)
                        )
                    }
                    text = receiver.getString(2132017768, p1.toString())
                }
            }
            24 -> {
                p1 as String
                receiver as SelectProfileFragment
                // The launcher is built from this fragment, code 27 and the query string.
                val startSearch = JobLauncher(receiver, 27, p1)
                // cancel the previous search before starting a new one
                receiver.searchJob?.cancel(null)
                // The result of invoke is cast to Job, so any other return value throws here and
                // leaves searchJob pointing at the already-cancelled job.
                receiver.searchJob = startSearch.invoke() as Job
            }
            25 -> {
                p1 as SelectProfileEvent
                receiver as SelectProfileFragment
                when (p1) {
                    is ProfileItemOffset -> {
                        // A picked profile is emitted with its offsets before leaving. An empty
                        // pick just leaves, and any other event is ignored.
                        receiver.events.emit(TagProfileEvent(p1.item, p1.offsetX, p1.offsetY))
                        receiver.navigateUp()
                    }
                    is ProfileItemOffsetEmpty -> {
                        receiver.navigateUp()
                    }
                    else -> Unit
                }
            }
            26 -> {
                p1 as EditPostEvent
                receiver as LanbeNiaDescriptionFragment
                when (p1) {
                    is EditPostEventClose -> {
                        receiver.navigateUp()
                    }
                    is EditPostEventDone -> {
                        // The EDIT result with isRefreshRequired set to true is posted before
                        // navigating up, so it is already in place when the previous screen
                        // resumes.
                        receiver.setFragmentResult("EDIT", bundleOf("isRefreshRequired" to true))
                        receiver.navigateUp()
                    }
                    is EditPostEventPhotos -> {
                        // The photo content list is converted to an array for the navigation
                        // action.
                        receiver.navigateTo(
                            ToTagFriendsAction(p1.content.toTypedArray())
                        )
                    }
                    is EditPostEventUrls -> {
                        receiver.navigateTo(
                            ToPhotoPreviewAction(p1.photos)
                        )
                    }
                    else -> Unit
                }
            }
            27 -> {
                p1 as List<ContentDescription>
                receiver as LanbeNiaDescriptionFragment
                // Only the first description's content is loaded; an empty list makes first()
                // throw NoSuchElementException.
                receiver.binding.inputField.loadImageDefault(p1.first().content, true)
            }
            28 -> {
                p1 as Boolean
                receiver as LanbeNiaDescriptionFragment
                receiver.binding.typeImage.setVisible(p1)
            }
            else -> {
                // This branch catches every kind not listed above, including negative or unknown
                // kinds.
                p1 as AddFriendsEvent
                receiver as PostPhotoAddFriendsFragment
                when (p1) {
                    is AddFriendsEventClose -> {
                        receiver.navigateUp()
                    }
                    is AddFriendsEventTag -> {
                        receiver.navigateTo(
                            ToSelectProfileAction(p1.x, p1.y)
                        )
                    }
                    is AddFriendsEventDone -> {
                        // The completed tags are emitted before navigating up; a close simply
                        // leaves, and a tag request opens profile selection at the tapped
                        // coordinates.
                        receiver.events.emit(CompletePhotoTagProfileEvent(p1.descriptions))
                        receiver.navigateUp()
                    }
                    else -> Unit
                }
            }
        }
    }
}
