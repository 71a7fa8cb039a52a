/*
 * Runs one of a fixed set of story-editor, cover, chat, timer, dialog and profile actions, chosen
 * by an integer code when the reference is invoked with no arguments. The constructor passes the
 * standard function-reference metadata to its supertype and keeps `kind`, and `invoke` switches on
 * it to cast `receiver` to the type that code expects. Most branches change observable state on a
 * view model (save flags, a UI status or mode, item lists) or emit an event through its helper
 * methods. A `kind` that does not match the receiver's real type fails with a cast exception.
 */
package app.content

import android.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.fragments.BaseFragmentHolder
import app.chat2.MarkAllReadAction
import app.colors.ColorItem
import com.bumptech.glide.c_2
import com.torribex.live.presentation.fragments.content.story.photo.StoryPhotoEditorFragment
import com.torribex.live.presentation.fragments.content.story.video.StoryVideoEditorFragment
import com.torribex.live.presentation.fragments.direct.chat.ChatViewModel
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment
import com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel
import com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel
import com.torribex.live.presentation.viewmodels.content.story.video.ChooseStoryVideoCoverViewModel
import com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel
import app.common.binding.CountdownTimer
import app.fonts.FontItem
import photoeditor.CoverLoadTask
import cb.CoverSaveEvent
import cb.FontColorPickerState
import cb.FontsPickerState
import cb.ForegroundColorPickerState
import photoeditor.PhotoEditorCancelledEvent
import cb.PhotoEditorCloseEvent
import cb.PhotoEditorFontEvent
import photoeditor.PickImagesEvent
import photoeditor.SaveBitmapToFileTask
import cb.TextAlignmentState
import app.profile2.ProfileOtherBaseViewModel
import app.presentation.PhotoEditorCloseState
import texteditor.TextEditorViewModel
import videoeditor.VideoCoverLoadTask
import videoeditor.VideoCoverSaveEvent
import videoeditor.VideoEditIdle
import videoeditor.VideoEditorCancelledEvent
import videoeditor.VideoFontColorPickerState
import videoeditor.VideoFontsPickerState
import videoeditor.VideoForegroundColorPickerState
import videoeditor.VideoSaveBitmapTask
import videoeditor.VideoTextAlignmentState
import videoeditor.VideoTextInputState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bound no-argument function reference; the same class serves every action, so the pairing of
 * `kind` with the receiver type must stay in step with wherever instances are created.
 */
class StoryEditorAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    // Selects which bound function this reference runs on its receiver.
    @JvmField val kind: Int,
) : kotlin.jvm.internal.j(arity, receiver, owner, name, signature, flags), zc.a_2 {

    /**
     * Dispatches on `kind`; codes 0 to 28 are matched explicitly and every other value falls
     * through to the profile-holder branch at the end.
     */
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val vm = receiver as ChooseStoryCoverViewModel
                // When `coverJob` is null nothing is emitted, so a save before a cover exists does
                // nothing.
                vm.coverJob?.let { vm.emitScoped(vm.events, CoverSaveEvent(vm.contents, it.path)) }
            }
            1 -> {
                val vm = receiver as ChooseStoryCoverViewModel
                // Starts the cover load as a coroutine in the view model's own scope, so it is
                // cancelled when that view model is cleared.
                vm.viewModelScope.launch(block = CoverLoadTask(vm, null) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                val vm = receiver as StoryPhotoEditorViewModel
                vm.saveEnabledState.value = false
                vm.emitScoped(vm.editorEvents, PhotoEditorCancelledEvent)
            }
            3 -> {
                val vm = receiver as StoryPhotoEditorViewModel
                // An empty string is sent on `profileSelectionChannel` before save is re-enabled
                // and the status moves to the font event.
                vm.sendSafe(vm.profileSelectionChannel, "")
                vm.saveEnabledState.value = true
                vm.uiStatusState.value = PhotoEditorFontEvent
            }
            4 -> {
                val fragment = receiver as StoryPhotoEditorFragment
                val out = c_2.u(fragment.m0(), ".jpg")
                val bitmap = fragment.captureEditorBitmap()
                val model = fragment.getViewModel()
                model.launchSafe(SaveBitmapToFileTask(model, bitmap, out, null))
            }
            5 -> (receiver as StoryPhotoEditorViewModel).refreshSaveEnabled()
            6 -> {
                val vm = receiver as StoryPhotoEditorViewModel
                vm.saveEnabledState.value = false
                vm.uiStatusState.value = PhotoEditorCloseEvent
            }
            7 -> {
                val vm = receiver as StoryPhotoEditorViewModel
                val colors = StoryPhotoEditorViewModel.toProfileItems(vm.profileRepository.getColors())
                // Marks only the first list entry whose color equals the currently selected one;
                // if none match, nothing is marked, and a selection that is not a `ColorItem`
                // throws here.
                colors.firstOrNull { it.color == (vm.selectedSourceState.value as ColorItem).color }?.apply { selected = true }
                vm.profileListState.value = colors
                // Toggles visibility when the font-color picker is already the status, for example
                // `FontColorPickerState(true)` becomes `FontColorPickerState(false)`; from any
                // other status it opens visible.
                vm.uiStatusState.value = if (vm.uiStatusState.value is FontColorPickerState) {
                    FontColorPickerState((vm.uiStatusState.value as FontColorPickerState).isVisible.not())
                } else {
                    FontColorPickerState(true)
                }
            }
            8 -> {
                val vm = receiver as StoryPhotoEditorViewModel
                vm.uiStatusState.value = if (vm.uiStatusState.value is ForegroundColorPickerState) {
                    ForegroundColorPickerState((vm.uiStatusState.value as ForegroundColorPickerState).isVisible.not())
                } else {
                    ForegroundColorPickerState(true)
                }
            }
            9 -> {
                val vm = receiver as StoryPhotoEditorViewModel
                val fonts = StoryPhotoEditorViewModel.toSourceItems(vm.sourceRepository.getFonts())
                fonts.firstOrNull { it.fontResId == (vm.sourceSelectionState.value as FontItem).fontResId }?.apply { selected = true }
                vm.contextListState.value = fonts
                vm.uiStatusState.value = if (vm.uiStatusState.value is FontsPickerState) {
                    FontsPickerState((vm.uiStatusState.value as FontsPickerState).isVisible.not())
                } else {
                    FontsPickerState(true)
                }
            }
            10 -> {
                val vm = receiver as StoryPhotoEditorViewModel
                // Advances to the alignment returned by `next()` on each tap, then reports the
                // alignment status.
                vm.textAlignmentState.value = (vm.textAlignmentState.value as TextAlignment).next()
                vm.uiStatusState.value = TextAlignmentState
            }
            11 -> {
                val vm = receiver as StoryPhotoEditorViewModel
                vm.saveEnabledState.value = false
                val llCount = (vm.sortOrderState.value as List<*>).size
                // Requests as many images as 5 minus the current list size, for example 2 entries
                // already present gives `PickImagesEvent(3)`.
                vm.emitScoped(vm.editorEvents, PickImagesEvent(5 - llCount))
            }
            12 -> {
                val vm = receiver as TextEditorViewModel
                vm.emitScoped(vm.eventFlow, PhotoEditorCloseState)
            }
            13 -> {
                val vm = receiver as ChooseStoryVideoCoverViewModel
                // Emits only when `coverOptions` is non-null.
                vm.coverOptions?.let {
                    vm.emitScoped(vm.coverRequests, VideoCoverSaveEvent(vm.contexts, it.path))
                }
            }
            14 -> {
                val vm = receiver as ChooseStoryVideoCoverViewModel
                vm.viewModelScope.launch(block = VideoCoverLoadTask(vm, null) as suspend CoroutineScope.() -> Unit)
            }
            15 -> {
                val vm = receiver as StoryVideoEditorViewModel
                vm.isLoading.value = false
                vm.sendSafe(vm.signalChannel, VideoEditorCancelledEvent)
            }
            16 -> {
                val vm = receiver as StoryVideoEditorViewModel
                vm.sendSafe(vm.rotateChannel, "")
                vm.isLoading.value = true
                vm.mode.value = VideoTextInputState
            }
            17 -> {
                val fragment = receiver as StoryVideoEditorFragment
                val out = c_2.u(fragment.m0(), ".jpg")
                val bitmap = fragment.captureEditorBitmap()
                val model = fragment.getViewModel()
                model.launchSafe(VideoSaveBitmapTask(model, bitmap, out, null))
            }
            18 -> {
                val vm = receiver as StoryVideoEditorViewModel
                vm.selectedOption.value?.let { item ->
                    val ctx = item.storyContext
                    // Flips the mute flag, then sends the value read back after the change, so
                    // listeners receive the new state.
                    ctx.setMuted(ctx.isMuted().not())
                    vm.sendSafe(vm.muteChannel, ctx.isMuted())
                }
            }
            19 -> (receiver as StoryVideoEditorViewModel).refreshSaveEnabled()
            20 -> {
                val vm = receiver as StoryVideoEditorViewModel
                vm.isLoading.value = false
                vm.mode.value = VideoEditIdle
            }
            21 -> {
                val vm = receiver as StoryVideoEditorViewModel
                // Unlike the photo editor, the video pickers close by returning to `VideoEditIdle`
                // instead of flipping a visibility flag.
                vm.mode.value = if (vm.mode.value is VideoFontColorPickerState) {
                    VideoEditIdle
                } else {
                    // The color list is rebuilt and marked only when the picker is being opened,
                    // not when it is being closed.
                    val colors = StoryVideoEditorViewModel.toDurationItems(vm.firstUseCase.getColors())
                    colors.firstOrNull { it.color == (vm.selectedText.value as ColorItem).color }?.apply { selected = true }
                    vm.selectedDuration.value = colors
                    VideoFontColorPickerState
                }
            }
            22 -> {
                val vm = receiver as StoryVideoEditorViewModel
                vm.mode.value = if (vm.mode.value is VideoForegroundColorPickerState) VideoEditIdle else VideoForegroundColorPickerState
            }
            23 -> {
                val vm = receiver as StoryVideoEditorViewModel
                vm.mode.value = if (vm.mode.value is VideoFontsPickerState) {
                    VideoEditIdle
                } else {
                    // Builds and marks the font list only on opening, matching by `fontResId`
                    // against the selected `FontItem`.
                    val stickers = StoryVideoEditorViewModel.toStickerItems(vm.secondUseCase.getFonts())
                    stickers.firstOrNull { it.fontResId == (vm.selectedSticker.value as FontItem).fontResId }?.apply { selected = true }
                    vm.stickerOptions.value = stickers
                    VideoFontsPickerState
                }
            }
            24 -> {
                val vm = receiver as StoryVideoEditorViewModel
                vm.textAlignment.value = (vm.textAlignment.value as TextAlignment).next()
                vm.mode.value = VideoTextAlignmentState
            }
            // Codes 25 and 26 forward directly to the timer's start and finish callbacks.
            25 -> (receiver as CountdownTimer).onStart()
            26 -> (receiver as CountdownTimer).onFinish()
            27 -> {
                val vm = receiver as ChatViewModel
                vm.launchSafeWithoutLoading(MarkAllReadAction(vm, null))
            }
            28 -> (receiver as AlertDialog).show()
            else -> {
                // Reached for any unmatched code; the holder's base view model must be a
                // `ProfileOtherBaseViewModel` or the cast throws.
                val holder = receiver as BaseFragmentHolder
                (holder.fragment.getBaseViewModel() as ProfileOtherBaseViewModel).loadStoriesIfNeeded()
            }
        }
    }

}
