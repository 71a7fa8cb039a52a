/*
 * Runs the email step of sign-up. Typed text goes to RegistrationViewModel.checkEmailText, and the
 * Next tap sends the field's text to sendVerifyCode. The view model answers through flows that
 * this fragment maps onto the email field, the Next button and a progress indicator. Navigation
 * events from the same view model open the nickname screen, the code screen or one of the two
 * policy screens. The login link navigates directly, without going through the view model.
 */
package com.torribex.live.presentation.fragments.auth.registration

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RegistrationBinding
import kotlinx.coroutines.flow.filterNotNull

@AndroidEntryPoint
class RegistrationFragment : Hilt_RegistrationFragment<RegistrationViewModel, RegistrationBinding>() {

    override val viewModel: RegistrationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Where a flow can carry null, filterNotNull drops those values before collectEvents, so
        // onEmailValidation and onServerError never receive null.
        with(viewModel) {
            events.collectEvents(::onNavigation)
            statLiveData.filterNotNull().collectEvents(::onEmailValidation)
            onEmailState.collectEvents(::onNextValidation)
            onAlreadyHasEmail.collectEvents(::onEmailAlreadyExist)
            onError.filterNotNull().collectEvents(::onServerError)
        }

        with(binding) {
            with(textViewHaveAccount) {
                attachClickableSpans(
                    viewModel::openPrivacyPolicy,
                    viewModel::openPlatformUsages
                )
            }

            with(edMail) {
                // Fires on every edit, including the clear button's setText(""), so clearing the
                // field re-runs the check with an empty string.
                addTextChangedListener { viewModel.checkEmailText(text.toString()) }
            }

            nextButton.setOnClickListener { viewModel.sendVerifyCode(binding.edMail.text.toString()) }
            clearButton.setOnClickListener { binding.edMail.setText("") }
            linkButton.setOnClickListener {
                findNavController().navigate(
                    RegistrationFragmentDirections.registrationFragmentToLoginFragment()
                )
            }

            // INVISIBLE keeps the link's space in the layout, unlike GONE, so the screen does not
            // shift when focus enters or leaves the email field.
            edMail.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    linkButton.visibility = View.VISIBLE
                } else {
                    linkButton.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun onNavigation(navigation: RegistrationViewModel.Navigation) {
        when(navigation) {
            RegistrationViewModel.Navigation.Next -> {
                val action = RegistrationFragmentDirections.registrationFragmentToRegistrationNicknameFragment()
                findNavController().navigate(action)
            }
            // The address passed on is read from the field when this event arrives, not captured
            // at the Next tap, so any edit made in between is the one handed to the code screen.
            RegistrationViewModel.Navigation.VerifyCode -> {
                val action = RegistrationFragmentDirections.registrationFragmentToRegistrationVerifyCodeFragment(
                    binding.edMail.text.toString()
                )
                findNavController().navigate(action)
            }
            RegistrationViewModel.Navigation.PrivacyPolicy -> findNavController().navigate(R.id.toPrivacyPolicy)
            RegistrationViewModel.Navigation.TermsOfUse -> findNavController().navigate(R.id.toTermsOfUse)
        }
    }

    /**
     * true removes every compound drawable, and false puts clear_button at the field's end. A zero
     * means no drawable in that slot.
     */
    private fun onEmailValidation(isValid: Boolean) {
        when(isValid) {
            true -> binding.edMail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false -> binding.edMail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.clear_button, 0)
        }

    }

    private fun onNextValidation(isValid: Boolean) {
        when(isValid) {
            true -> binding.nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.black54))
            false -> binding.nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray2))
        }
    }

    /**
     * While true, the progress bar shows and the field refuses edits; false reverses both.
     */
    private fun onEmailAlreadyExist(emailAlreadyExist: Boolean) {
        binding.pbTextInput.isVisible = emailAlreadyExist
        binding.edMail.isEnabled = emailAlreadyExist.not()
    }

    /**
     * Focus is requested first so the error popup appears on a focused field, and the focus
     * listener above also makes the link button visible.
     */
    private fun onServerError(message: String) {
        binding.edMail.requestFocus()
        binding.edMail.setError(message)
    }

}
