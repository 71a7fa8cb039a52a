/*
 * Shows and edits the user's e-mail, gender and birth date. profileSettingsFlow fills the fields
 * from ProfileSettings. E-mail edits gate the verify button locally, and emailErrorFlow can later
 * disable it and show an error. Birth date edits are validated by the view model, whose
 * birthdayValidationFlow gates the done button. Verifying runs saveLogin, and a LoginChanged event
 * on navigationFlow opens the code screen. If a true "verify_success" value is found on resume,
 * the profile is reloaded. Done sends the gender through onGenderChanged and the date from
 * birthDateState through saveBirthDate.
 */
package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel
import app.common.binding.DateMaskWatcher
import app.common.binding.ItemArrayAdapter
import app.common.binding.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PersonalInfoBinding
import kotlinx.coroutines.launch
import app.settings.actions.EmailValidationState
import app.settings.actions.Gender
import app.settings.actions.LoginChanged
import app.settings.actions.PersonalInfoEvent
import app.settings.actions.saveBirthDate
import app.settings.actions.saveLogin
import app.settings3.ChangeEmailVerificationDirections
import com.torribex.live.R
import com.torribex.live.domain.models.ProfileSettings
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class PersonalInfoFragment :
    Hilt_PersonalInfoFragment<PersonalInfoViewModel, PersonalInfoBinding>() {
    override val isBottomBarVisible: Boolean = false
    override val viewModel: PersonalInfoViewModel by viewModels()

    /**
     * Keeps the enabled flag and the text colour in step: link_blue when enabled,
     * personal_info_accent when disabled.
     */
    private fun setButtonEnabled(
        button: MaterialButton,
        enabled: Boolean,
    ) {
        button.isEnabled = enabled
        button.setTextColor(
            if (enabled) ContextCompat.getColor(requireContext(), R.color.link_blue) else ContextCompat.getColor(
                requireContext(),
                R.color.personal_info_accent,
            ),
        )
    }

    /**
     * Runs on every resume, including the return from the code screen. Only a true
     * "verify_success" triggers loadProfileFields; a missing or false value leaves the fields as
     * they are.
     */
    override fun onResume() {
        super.onResume()
        if (getSavedStateValue(this, "verify_success") == true) {
            viewModel.loadProfileFields()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            binding.backButton.setOnClickAction(viewModel::goBack)
            binding.setupGenderDropdown()

            // On every keystroke the verify button follows the view model's checkIfEmailValid and
            // any shown error is cleared. onEmailValidation may later set both again from
            // emailErrorFlow.
            binding.textInput.doAfterTextChanged {
                binding.verifyEmailButton.isEnabled = checkIfEmailValid(it.toString())
                setButtonEnabled(binding.verifyEmailButton, checkIfEmailValid(it.toString()))
                setErrorText("")
            }
            // Each change launches its own coroutine in the view model's scope to run validateAge.
            // The result reaches the done button through birthdayValidationFlow.
            binding.birthDateInput.doAfterTextChanged {
                viewModel.viewModelScope.launch {
                    viewModel.validateAge(it.toString())
                }
            }

            binding.birthDateInput.addTextChangedListener(DateMaskWatcher())
            binding.verifyEmailButton.setOnClickAction {
                this@PersonalInfoFragment.onVerifyEmail()
            }
            binding.doneButton.setOnClickAction {
                this@PersonalInfoFragment.onDone()
            }

            emailErrorFlow.collectSuspend  {
                onEmailValidation(it)
            }
            profileSettingsFlow.collectSuspend  {
                onSettingsCollect(it)
            }

            navigationFlow.collectSuspend  {
                onNavigation(it)
            }

            birthdayValidationFlow.collectSuspend  {
                onBirthdayValidation(it)
            }
        }
    }

    /**
     * Fills the gender field from an ItemArrayAdapter. Selecting an item here only shows it in a
     * short toast; the value that gets saved is read from the field's text in onDone.
     */
    private fun PersonalInfoBinding.setupGenderDropdown() {
        val adapter =
            ItemArrayAdapter(
                requireContext(),
            )

        genderInput.apply {
            setAdapter(adapter)
            onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        val item = adapter.getItem(position)
                        Toast.makeText(requireContext(), item?.toString(), Toast.LENGTH_SHORT).show()
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        }
    }

    /**
     * An empty message hides the label with GONE, so it takes no space; any other text shows it.
     */
    private fun setErrorText(errorMsg: String) {
        with(binding) {
            errorText.text = errorMsg
            if (errorMsg.isNotEmpty()) {
                errorText.visibility = View.VISIBLE
            } else {
                errorText.visibility = View.GONE
            }
        }
    }

    /** Sends a code to the typed address; the code screen then confirms the change (LoginChanged). */
    private fun onVerifyEmail() {
        val email = binding.textInput.text.toString()
        viewModel.launchSafe { saveLogin(viewModel, email) }
    }

    /**
     * Saves the gender, read from the field against R.array.genders (any other text is UNDEFINED),
     * with the birth date as "yyyy-MM-dd".
     */
    private fun onDone() {
        val genders = resources.getStringArray(R.array.genders)
        val genderText = binding.genderInput.text.toString()
        viewModel.onGenderChanged(
            when (genderText) {
                genders[0] -> Gender.MALE
                genders[1] -> Gender.FEMALE
                else -> Gender.UNDEFINED
            }
        )
        // Locale.US keeps the digits ASCII whatever the device locale, so 5 March 1990 becomes
        // "1990-03-05".
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(viewModel.birthDateState.value)
        viewModel.launchSafe { saveBirthDate(viewModel, date) }
    }

    /** The verify button is offered for a new valid address only; a bad or taken address is named. */
    private fun onEmailValidation(state: EmailValidationState) {
        setButtonEnabled(binding.verifyEmailButton, state == EmailValidationState.EMAIL_VALID)
        // Every state other than the two errors clears the label, EMAIL_VALID included.
        setErrorText(
            when (state) {
                EmailValidationState.INVALID_EMAIL -> getString(R.string.error_valid_email)
                EmailValidationState.EMAIL_ALREADY_EXISTS -> getString(R.string.personal_info_email_exists)
                else -> ""
            }
        )
    }

    /** Fills the fields from the server's settings; the birth date comes as "yyyy-MM-dd" and shows as dd.MM.yyyy. */
    private fun onSettingsCollect(settings: ProfileSettings) {
        binding.textInput.setText(settings.email)
        val genders = resources.getStringArray(R.array.genders)
        binding.genderInput.setText(
            when (settings.sex) {
                // sex 1 maps to genders[0] and 2 to genders[1], the same order onDone reads back
                // into MALE and FEMALE. Any other value leaves the field empty, which onDone saves
                // as UNDEFINED.
                1 -> genders[0]
                2 -> genders[1]
                else -> ""
            },
            false
        )
        // An empty birth date leaves the field untouched. Otherwise "1990-03-05" is shown as
        // "05.03.1990".
        if (settings.birthDate.isNotEmpty()) {
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(settings.birthDate)
            binding.birthDateInput.setText(date?.let { SimpleDateFormat("dd.MM.yyyy", Locale.US).format(it) })
        }
    }

    /** Back leaves, a sent code opens the code screen; the fields already show what was saved (Refresh). */
    private fun onNavigation(event: PersonalInfoEvent) {
        when (event) {
            PersonalInfoEvent.Back -> navigateUp()
            is LoginChanged -> navigateTo(ChangeEmailVerificationDirections(event.login))
            else -> Unit
        }
    }

    /** Done is offered only for a valid birth date. */
    private fun onBirthdayValidation(valid: Boolean) {
        binding.doneButton.isEnabled = valid
    }
}
