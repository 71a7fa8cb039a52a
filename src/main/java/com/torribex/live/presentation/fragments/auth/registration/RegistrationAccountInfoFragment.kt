/*
 * Runs the account details step of registration: watchers and click listeners on the surname,
 * name, birthday, password and repeat fields feed the view model, and its state flows come back as
 * field looks drawn by applyValidationState and applyPasswordValidationState. submitRequestFlow
 * enables Next, Next calls submit, and when Next arrives on submitFlow the fragment reads every
 * field's current text and navigates to the nickname step with it and the email from its
 * arguments. The terms text links to the privacy policy and terms screens through the view model,
 * which answers on the same submitFlow.
 */
package com.torribex.live.presentation.fragments.auth.registration

import kotlinx.coroutines.flow.filterNotNull
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationAccountInfoViewModel
import com.torribex.live.presentation.viewmodels.common.PasswordValidationState
import com.torribex.live.presentation.viewmodels.common.ValidationState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AccountInfoBinding
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.registration.EmailHolder
import app.registration.PasswordTextWatcher
import app.registration.RegistrationDateClickListener
import app.registration.RegistrationNameWatcher
import app.common.binding.DateMaskWatcher

@AndroidEntryPoint
class RegistrationAccountInfoFragment :
    Hilt_RegistrationAccountInfoFragment<RegistrationAccountInfoViewModel, AccountInfoBinding>() {
    override val viewModel: RegistrationAccountInfoViewModel by viewModels()
    /**
     * Supplies the email that is passed on to the nickname step; this screen does not show it.
     */
    val navArgs: EmailHolder by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.let {
            it.submitFlow.collectSuspend(::onNavigation)
            it.submitRequestFlow.collectSuspend(::onNextValidation)
            // the state flows are wrapped before they are collected
            it.firstNameStateFlow.filterNotNull().collectSuspend(::onSurnameValidation)
            it.lastNameStateFlow.filterNotNull().collectSuspend(::onNameValidation)
            it.emailStateFlow.filterNotNull().collectSuspend(::onBirthdayValidation)
            it.phoneStateFlow.filterNotNull().collectSuspend(::onSelectedBirthday)
            it.passwordStateFlow.filterNotNull().collectSuspend(::onPasswordValidation)
            it.passwordConfirmStateFlow.filterNotNull().collectSuspend(::onRepeatPasswordValidation)
        }
        // The two view model calls are bound to the clickable parts of the terms text; they only
        // ask for navigation, which comes back through submitFlow as PrivacyPolicy or TermsOfUse.
        binding.termsView.attachClickableSpans(
            viewModel::openPrivacyPolicy,
            viewModel::openPlatformUsages
        )
        // One watcher class serves both name fields; 0 and 1 select which field it reports.
        binding.surnameInput.addTextChangedListener(RegistrationNameWatcher(this, 0))
        binding.nameInput.addTextChangedListener(RegistrationNameWatcher(this, 1))
        // The same listener class serves the birthday field with index 0 and the back button with
        // index 1; the index alone tells the two uses apart.
        binding.birthdayInput.setOnClickListener(RegistrationDateClickListener(this, 0))
        // A date picked through onSelectedBirthday is written with setText, so that dd.MM.yyyy
        // text also passes through this watcher.
        binding.birthdayInput.addTextChangedListener(DateMaskWatcher())
        binding.passwordInput.addTextChangedListener(PasswordTextWatcher(binding, this, 0))
        binding.repeatPasswordInput.addTextChangedListener(PasswordTextWatcher(binding, this, 1))
        // submit does not navigate itself; the move to the next step arrives as Next on
        // submitFlow.
        binding.nextButton.setOnClickListener { viewModel.submit() }
        binding.backButton.setOnClickListener(RegistrationDateClickListener(this, 1))
    }

    /**
     * Maps a general field state to its look: Empty gives the plain background, no end icon and a
     * hidden message; Error gives the error background, no icon and a visible message whose text
     * is whatever the layout set; Done gives the success background and hides the message but
     * leaves the end icon as it was. Any other state changes nothing.
     */
    fun applyValidationState(
        state: ValidationState,
        inputLayout: TextInputLayout,
        errorTextView: MaterialTextView
    ) {
        state.let {
            when (state) {
                ValidationState.Empty -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input)
                    inputLayout.endIconDrawable = null
                    errorTextView.visibility = View.INVISIBLE
                }

                ValidationState.Error -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input_error)
                    inputLayout.endIconDrawable = null
                    errorTextView.visibility = View.VISIBLE
                }

                ValidationState.Done -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input_success)
                    errorTextView.visibility = View.INVISIBLE
                }

                else -> {}
            }
        }
    }

    /**
     * Same mapping as on the recovery password screen: DataError and EqualsError show the error
     * background, the error icon and the weak-password or mismatch text, while Empty and Done drop
     * the icon, hide the message and differ only in plain or success background.
     */
    fun applyPasswordValidationState(
        state: PasswordValidationState,
        inputLayout: TextInputLayout,
        errorTextView: MaterialTextView
    ) {
        state.let {
            when (state) {
                PasswordValidationState.Empty -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input)
                    inputLayout.endIconDrawable = null
                    errorTextView.visibility = View.INVISIBLE
                }

                PasswordValidationState.DataError -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input_error)
                    inputLayout.endIconDrawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_input)
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.text = getString(R.string.weak_password)
                }

                PasswordValidationState.EqualsError -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input_error)
                    inputLayout.endIconDrawable =
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_error_input)
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.text = getString(R.string.password_mismatch)
                }

                PasswordValidationState.Done -> {
                    inputLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_text_input_success)
                    inputLayout.endIconDrawable = null
                    errorTextView.visibility = View.INVISIBLE
                }

                else -> {}
            }
        }
    }


    /** On to the nickname with this step's answers; the nickname step registers with them. */
    private fun onNavigation(navigation: RegistrationAccountInfoViewModel.Navigation) {
        when (navigation) {
            RegistrationAccountInfoViewModel.Navigation.Back -> findNavController().navigateUp()
            // Every value is read from the inputs when Next arrives, not from the view model; the
            // birthday goes as the field's text, in dd.MM.yyyy form after a pick, the password as
            // typed, and the repeat field is left out.
            RegistrationAccountInfoViewModel.Navigation.Next -> findNavController().navigate(
                R.id.to_nickname,
                bundleOf(
                    "email" to navArgs.email,
                    "name" to binding.nameInput.text.toString(),
                    "surname" to binding.surnameInput.text.toString(),
                    "date" to binding.birthdayInput.text.toString(),
                    "password" to binding.passwordInput.text.toString(),
                )
            )
            RegistrationAccountInfoViewModel.Navigation.PrivacyPolicy -> findNavController().navigate(R.id.toPrivacyPolicy)
            RegistrationAccountInfoViewModel.Navigation.TermsOfUse -> findNavController().navigate(R.id.toTermsOfUse)
        }
    }

    private fun onNextValidation(isValid: Boolean) {
        binding.nextButton.isEnabled = isValid
    }

    private fun onSurnameValidation(state: ValidationState) {
        applyValidationState(state, binding.surnameLayout, binding.surnameError)
    }

    private fun onNameValidation(state: ValidationState) {
        applyValidationState(state, binding.nameLayout, binding.nameError)
    }

    private fun onBirthdayValidation(state: ValidationState) {
        applyValidationState(state, binding.birthdayLayout, binding.birthdayError)
    }

    /** The picked day fills the field in the mask's form. */
    private fun onSelectedBirthday(date: Date) {
        // Locale.US keeps the digits ASCII whatever the device locale, giving two-digit day and
        // month and a four-digit year separated by dots.
        binding.birthdayInput.setText(SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date))
    }

    private fun onPasswordValidation(state: PasswordValidationState) {
        applyPasswordValidationState(state, binding.passwordLayout, binding.passwordError)
    }

    private fun onRepeatPasswordValidation(state: PasswordValidationState) {
        applyPasswordValidationState(state, binding.repeatPasswordLayout, binding.repeatPasswordError)
    }
}
