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
import common.DateMaskWatcher
import app.common.binding.ItemArrayAdapter
import app.common.binding.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PersonalInfoBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PersonalInfoFragment :
    BaseFragment<PersonalInfoViewModel, PersonalInfoBinding>(PersonalInfoBinding::inflate) {
    override val isBottomBarVisible: Boolean = false
    override val viewModel: PersonalInfoViewModel by viewModels()

    /**
     * Enabled state and text colour are set together so a disabled button also looks disabled;
     * both colours are resource ids.
     */
    private fun setButtonEnabled(
        button: MaterialButton,
        enabled: Boolean,
    ) {
        button.isEnabled = enabled
        button.setTextColor(
            if (enabled) ContextCompat.getColor(requireContext(), 2131099808) else ContextCompat.getColor(
                requireContext(),
                2131100517,
            ),
        )
    }

    /**
     * Runs on every return to the foreground, but reloads only when the saved-state entry is
     * exactly true; a missing entry (null) or false leaves the fields as they are.
     */
    override fun onResume() {
        super.onResume()
        if (getSavedStateValue<Boolean>("verify_success") == true) {
            viewModel.loadProfileFields()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            setOnClickAction(binding.backButton, viewModel::goBack)
            binding.setupGenderDropdown()

            // Each edit re-checks the email and clears the error text, so an old error never stays
            // up while the user is typing.
            binding.textInput.doAfterTextChanged {
                binding.verifyEmailButton.isEnabled = checkIfEmailValid(it.toString())
                setButtonEnabled(binding.verifyEmailButton, checkIfEmailValid(it.toString()))
                setErrorText("")
            }
            // validateAge is launched in viewModelScope, so it outlives the view; each keystroke
            // starts a new launch and earlier ones are not cancelled.
            binding.birthDateInput.doAfterTextChanged {
                viewModel.viewModelScope.launch {
                    viewModel.validateAge(it.toString())
                }
            }

            binding.birthDateInput.addTextChangedListener(DateMaskWatcher())
            setOnClickAction(binding.verifyEmailButton) {
                this@PersonalInfoFragment.onVerifyEmail()
            }
            setOnClickAction(binding.doneButton) {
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
     * A new ItemArrayAdapter is built on each view creation; selecting an item only shows its
     * title in a Toast.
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
                        Toast.makeText(requireContext(), item?.title, Toast.LENGTH_SHORT).show()
                    }

                    // Clearing the selection does nothing.
                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        }
    }

    /**
     * An empty message hides the view with GONE so it takes no layout space; any non-empty message
     * shows it.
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
}
