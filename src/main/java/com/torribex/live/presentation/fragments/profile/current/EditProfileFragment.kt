package com.torribex.live.presentation.fragments.profile.current

import android.os.Bundle
import android.view.View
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
import compat.ContextDrawables
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.EditProfileBinding
import dialogs.AlertDialogBuilder
import org.greenrobot.eventbus.Subscribe
import app.common.binding.TextWatcherDispatcher
import app.common.binding.getTextInputValue
import app.common.binding.hide
import app.common.binding.setOnClickAction
import app.common.binding.setVisible

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment<EditProfileViewModel, EditProfileBinding>() {
    override fun isBottomBarVisible(): Boolean? {
        return null
    }

    override val viewModel: EditProfileViewModel by viewModels()
    private val searchViewModel: SearchTagProfileViewModel by viewModels()

    /**
     * The screen closes at once when every field and the avatar match the initial profile
     * snapshot. Otherwise the user is asked before the edits are discarded. Text is read from the
     * inputs, so the check compares what is on screen.
     */
    fun confirmExit() {
        // 1) Получаем текущий контекст
        val vm = viewModel
        // This throws if called after the view is destroyed, so it must only run while the view
        // exists.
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

        // An avatar change alone counts as unsaved, even when every text field is unchanged.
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
        AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.Are_you_sure, R.style.AlertDialogTheme)
            setMessage(R.string.unsaved_changes)
            setPositiveButton(R.string.Yes) {
                // Discarding drops the avatar cache before leaving. Nothing is saved on this path.
                viewModel.clearAvatarCache()
                navigateUp()
            }
            // The negative button has no action, so the user stays on this screen with the edits
            // kept.
            setNegativeButton(R.string.No)
            create().show()
        }
    }

    /**
     * Each state sets the field background. The error text is shown only for Error.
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
     * The callback is enabled from creation, so every system back press goes through confirmExit
     * rather than popping directly.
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
        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed, so it
        // never runs against a missing binding.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        val vm = viewModel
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
        vm.closeEventsFlow.collectEvents(::onClearAvatarCache)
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
            // Watchers run in the order they were added, so this dispatcher sees each edit before
            // the view model receives the description.
            addTextChangedListener(TextWatcherDispatcher(this))
            doAfterTextChanged { viewModel.setDescription(it.toString()) }
        }

        // Profiles search
        b.searchProfilesList.setupBlur(this@EditProfileFragment)
        b.searchProfilesList.setOnProfileSelected(::onSearchProfileSelected)
    }

    /**
     * A Changed event loads the new file path into the draft avatar, and a Removed event clears
     * it. Any other event type is ignored.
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
}
