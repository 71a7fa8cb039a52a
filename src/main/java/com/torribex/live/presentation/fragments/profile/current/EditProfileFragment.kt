/*
 * Runs the edit-profile screen. The view model pushes field text, validation states, the avatar
 * and navigation events through flows collected in onViewCreated, and the fragment writes them
 * into the views. Text watchers send each edit back, and the buttons call view model actions.
 * Every way out goes through confirmExit: the back button's handler is not shown, but a system
 * back press and the ConfirmExit event both call it. confirmExit compares the fields and the
 * avatar with the initial snapshot and asks before dropping changes. Photo results arrive as
 * EventBus events, and a second view model feeds the mention list used in the description.
 */
package com.torribex.live.presentation.fragments.profile.current

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.events.ProfilePhotoChangedEvent
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.common.ValidationState
import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel
import androidx.core.content.ContextCompat as ContextDrawables
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.EditProfileBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import org.greenrobot.eventbus.Subscribe
import app.profile.ui.EditProfileTextWatcher
import app.common.binding.getTextInputValue
import app.common.binding.hide
import app.common.binding.setOnClickAction
import app.common.binding.setVisible
import androidx.fragment.app.setFragmentResult
import androidx.paging.PagingData
import app.common.binding.MentionUtils
import app.common.binding.hideFragmentKeyboard
import app.common.binding.loadAvatar
import app.profile.ui.ToChangePhotoAction
import app.profile.work.ProfileEvent
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.viewmodels.common.NicknameValidationState
import app.adapters.DiffComparable
import java.io.File

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment<EditProfileViewModel, EditProfileBinding>() {
    override val isBottomBarVisible: Boolean? get() {
        return null
    }

    override val viewModel: EditProfileViewModel by viewModels()
    internal val searchViewModel: SearchTagProfileViewModel by viewModels()

    fun confirmExit() {
        // 1) Получаем текущий контекст
        val vm = viewModel
        // binding is unwrapped with !!, so confirmExit must only run while the view exists; the
        // back callback and the view model events that call it are both set up in onViewCreated.
        val b = binding!!

        // 2) Читаем актуальные значения полей
        val currentNickname = b.nicknameInput.getTextInputValue()
        val currentName = b.nameInput.getTextInputValue()
        val currentSurname = b.surnameInput.getTextInputValue()
        val currentDescription = b.descriptionInput.getTextInputValue()
        val currentLink = b.linkInput.getTextInputValue()

        // 3) Берём «исходный» снимок профиля
        val initial = vm.initialProfile

        // 4) Берём «черновик» (аватар, если поменяли)
        val draftAvatar = vm.avatarState.value

        // Example: the user picks a new photo, so the draft avatar differs from the initial one,
        // and leaves all text untouched; avatarChanged is true, so the dialog still shows.
        val avatarChanged = initial.avatar != draftAvatar

        // 5) Проверяем – есть ли реальные отличия
        val isDirty = avatarChanged ||
                initial.nickname != currentNickname ||
                initial.name != currentName ||
                initial.surname != currentSurname ||
                initial.description != currentDescription ||
                initial.link != currentLink

        // 6) Если нет – просто выходим
        if (!isDirty) {
            navigateUp()
            return
        }

        // 7) Если есть – показываем диалог
        AlertDialogBuilder(requireContext(), R.style.AlertDialogTheme).apply {
            setTitle(R.string.Are_you_sure)
            setMessage(R.string.unsaved_changes)
            setPositiveButton(R.string.Yes) { _, _ ->
                viewModel.clearAvatarCache()
                navigateUp()
            }
            setNegativeButton(R.string.No, null)
            create().show()
        }
    }

    /**
     * Maps a three-state validation to the field background and its error view: Empty gives the
     * neutral background, Error the invalid one with the message shown, and Done the valid one.
     * The message is hidden in both other states. It is used for the name and surname fields; the
     * nickname has its own mapping below.
     */
    fun applyValidationState(
        state: ValidationState,
        input: TextInputLayout,
        error: MaterialTextView
    ) {
        when (state) {
            ValidationState.Empty -> {
                input.background = ContextDrawables.getDrawable(requireContext(), R.drawable.bg_field)
                error.hide()
            }

            ValidationState.Error -> {
                input.background = ContextDrawables.getDrawable(requireContext(), R.drawable.bg_field_invalid)
                error.setVisible()
            }

            ValidationState.Done -> {
                input.background = ContextDrawables.getDrawable(requireContext(), R.drawable.bg_field_valid)
                error.hide()
            }
        }
    }

    /**
     * Enabled from creation, so while registered every system back on this screen runs confirmExit
     * instead of popping the screen directly.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            confirmExit()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed and added again for a new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        val vm = viewModel
        // Each view model stream is wired to one handler: text states fill the inputs, validation
        // states style the fields, and saveEventsFlow drives navigation through onNavigation.
        vm.saveEventsFlow.collectSuspend(::onNavigation)
        vm.avatarStateFlow.collectSuspend(::onAvatarCollect)
        vm.nicknameState.collectSuspend(::onNicknameCollect)
        vm.nameState.collectSuspend(::onNameCollect)
        vm.surnameState.collectSuspend(::onSurnameCollect)
        vm.descriptionState.collectSuspend(::onDescriptionCollect)
        vm.nicknameValidationStateFlow.collectSuspend(::onNicknameValidation)
        vm.loginValidationStateFlow.collectSuspend(::onNameValidation)
        vm.nameValidationStateFlow.collectSuspend(::onSurnameValidation)
        vm.linkState.collectSuspend(::onLinkCollect)
        // Both close events and avatar change events deliver file paths to onClearAvatarCache,
        // which deletes only files lying directly in the app cache directory.
        vm.closeEventsFlow.collectEvents(::onClearAvatarCache)
        vm.avatarChangeEvent.collectSuspend(::onClearAvatarCache)
        searchViewModel.profiles.launchCollect(::onProfilesColleted)

        val b = binding!!
        // Back button
        b.backButton.setOnClickAction(vm::back)

        // Photo
        b.changePhotoButton.setOnClickAction(vm::changePhoto)
        b.copyLinkButton.setOnClickAction(vm::copyLink)

        // Save button
        b.saveButton.setOnClickListener { viewModel.save(b) }

        // Text watchers
        b.nicknameInput.doAfterTextChanged { viewModel.setNickname(it.toString()) }
        b.nameInput.doAfterTextChanged { viewModel.setLogin(it.toString()) }
        b.surnameInput.doAfterTextChanged { viewModel.setName(it.toString()) }
        b.descriptionInput.run {
            // The description gets two listeners, and EditProfileTextWatcher, built with this
            // fragment and 0, is added before the view model setter.
            addTextChangedListener(EditProfileTextWatcher(this@EditProfileFragment, 0))
            doAfterTextChanged { viewModel.setDescription(it.toString()) }
        }

        // Profiles search
        b.searchProfilesList.setupBlur(this@EditProfileFragment)
        // Picking a profile from the mention list inserts it through onSearchProfileSelected.
        b.searchProfilesList.onProfileSelected = ::onSearchProfileSelected
    }

    /**
     * EventBus delivers photo results here: Changed passes the new file path to the view model,
     * Removed clears the avatar, and any other subtype is ignored.
     */
    @Subscribe
    fun onProfilePhotoChangedEvent(event: ProfilePhotoChangedEvent) {
        val vm = viewModel
        if (event is ProfilePhotoChangedEvent.Changed) {
            vm.changeAvatar(event.filePath)
        } else if (event is ProfilePhotoChangedEvent.Removed) {
            vm.removeAvatar()
        }
    }

    /** What the view model asks: leave after a save, ask before leaving, open the photo screen. */
    private fun onNavigation(event: ProfileEvent) {
        when (event) {
            ProfileEvent.ConfirmExit -> confirmExit()
            // An error only shows a toast; the user stays on the screen with the edits.
            ProfileEvent.Error -> showToast(getString(R.string.error_profile_update))
            is ProfileEvent.ChangePhotoRequest -> navigateWithCallback(ToChangePhotoAction(event.photo), null)
            // After a save, the keyboard is hidden and an empty result is set under
            // PROFILE_CHANGED_RESULT_KEY, so a listener on that key can refresh the profile before
            // this screen leaves.
            ProfileEvent.Success -> {
                hideFragmentKeyboard()
                setFragmentResult("PROFILE_CHANGED_RESULT_KEY", Bundle())
                navigateUp()
            }
            // Copying the link needs no reaction from this screen.
            ProfileEvent.LinkCopied -> Unit
        }
    }

    private fun onAvatarCollect(url: String) = binding.userImage.loadAvatar(url)

    /**
     * setText is skipped when the text already matches; otherwise an edit echoed back from the
     * view model would replace the text, move the cursor and run the text watchers again.
     */
    private fun TextView.showText(text: String) {
        if (this.text.toString() != text) setText(text)
    }

    private fun onNicknameCollect(text: String) = binding.nicknameInput.showText(text)
    private fun onNameCollect(text: String) = binding.nameInput.showText(text)
    private fun onSurnameCollect(text: String) = binding.surnameInput.showText(text)
    private fun onDescriptionCollect(text: String) = binding.descriptionInput.showText(text)
    private fun onLinkCollect(text: String) = binding.linkInput.showText(text)

    /** Only DONE shows the check mark; every error shows its message under the field. */
    private fun onNicknameValidation(state: NicknameValidationState) {
        val layout = binding.nicknameLayout
        val error = binding.nicknameError
        // Worked cases: LENGTH_TOO_SHORT gives the too-short message, the invalid background and
        // no end icon. DONE gives no message, the valid background and the check icon. Any other
        // state has no message and is not DONE, so it gets the neutral background with the error
        // hidden.
        val message = when (state) {
            NicknameValidationState.LENGTH_TOO_LONG, NicknameValidationState.LETTERS_ERROR -> R.string.error_nickname_invalid
            NicknameValidationState.LENGTH_TOO_SHORT -> R.string.error_nickname_too_short
            NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR -> R.string.error_nickname_taken
            else -> null
        }
        layout.background = ContextDrawables.getDrawable(
            requireContext(),
            when {
                message != null -> R.drawable.bg_field_invalid
                state == NicknameValidationState.DONE -> R.drawable.bg_field_valid
                else -> R.drawable.bg_field
            }
        )
        // The end icon is cleared for every state but DONE, so a check mark left from an earlier
        // valid nickname goes away.
        layout.endIconDrawable =
            if (state == NicknameValidationState.DONE) ContextDrawables.getDrawable(requireContext(), R.drawable.ic_field_check) else null
        if (message != null) {
            error.setText(message)
            error.setVisible()
        } else {
            error.hide()
        }
    }

    private fun onNameValidation(state: ValidationState) = applyValidationState(state, binding.nameLayout, binding.nameError)

    private fun onSurnameValidation(state: ValidationState) = applyValidationState(state, binding.surnameLayout, binding.surnameError)

    /** A dropped photo is the crop screen's file in the cache; only such a file is deleted. */
    private fun onClearAvatarCache(path: String) {
        val file = File(path)
        // File equality compares paths, so only a file whose parent is exactly cacheDir is
        // deleted. For example, cacheDir/crop.jpg is removed, while cacheDir/sub/crop.jpg and
        // files elsewhere are kept; the result of delete is ignored.
        if (file.parentFile == requireContext().cacheDir) file.delete()
    }

    /** The list shows again for the next mention (a picked profile hides it). */
    private suspend fun onProfilesColleted(profiles: PagingData<DiffComparable>) {
        binding.searchProfilesList.setVisible()
        // submitData suspends, which is why this handler is a suspend function.
        binding.searchProfilesList.submitData(profiles)
    }

    /** The picked profile's login replaces the mention being typed in the description. */
    private fun onSearchProfileSelected(profile: ProfileItem) {
        // With no mention being searched, the pick is ignored and the list stays as it is.
        val searchResult = searchViewModel.tagsToSearch.value ?: return
        val field = binding.descriptionInput
        field.text?.let { MentionUtils.insertTag(it, searchResult, profile.login) }
        val start = searchResult.start
        // The cursor lands one character past the inserted login, clamped to the text length so
        // setSelection cannot go out of range. Example: start 10 with login anna gives 15, or the
        // text length if that is shorter.
        field.setSelection(minOf(start + profile.login.length + 1, field.length()))
        // The search is cleared and the list hidden; onProfilesColleted shows the list again when
        // new results arrive.
        searchViewModel.clearSearchProfiles()
        binding.searchProfilesList.hide()
    }
}
