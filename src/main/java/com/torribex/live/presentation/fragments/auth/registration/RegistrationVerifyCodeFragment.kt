/*
 * Runs the code-entry step of sign-up for the email received as a navigation argument. Typed code
 * goes to checkEmailText, Next sends it to checkVerifyCode, and the resend button calls
 * resendVerifyCode. RegistrationVerifyCodeViewModel answers through five flows: navigation events,
 * Next-button validity, a resend countdown in seconds, a server error and a check-limit signal.
 * The resend button's original text colours are saved once, so the countdown can grey the button
 * and later restore it.
 */
package com.torribex.live.presentation.fragments.auth.registration

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationVerifyCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RegistrationVerifyCodeBinding
import registration.RegistrationVerifyCodeFragmentArgs

@AndroidEntryPoint
class RegistrationVerifyCodeFragment :
    Hilt_RegistrationVerifyCodeFragment<RegistrationVerifyCodeViewModel, RegistrationVerifyCodeBinding>() {

    private val sharedViewModel: RegistrationVerifyCodeFragmentArgs by navArgs()
    override val viewModel: RegistrationVerifyCodeViewModel by viewModels()
    private var verifyButtonTextColors: ColorStateList? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured before any handler recolours the button, because onResendSeconds(0) restores
        // exactly these colours; while null, that restore is skipped.
        verifyButtonTextColors = binding.verifyButton.textColors

        with(viewModel) {
            // The fragment-qualified references are needed inside with(viewModel). Without them,
            // onNextValidation, onResendSeconds, onServerError and onVerifCodeCheckLimitReached
            // would resolve to the view model's members of the same names.
            events.collectEvents(this@RegistrationVerifyCodeFragment::onNavigation)
            onNextValidation.collectEvents(this@RegistrationVerifyCodeFragment::onNextValidation)
            onResendSeconds.collectEvents(this@RegistrationVerifyCodeFragment::onResendSeconds)
            onServerError.collectEvents(this@RegistrationVerifyCodeFragment::onServerError)
            onVerifCodeCheckLimitReached.collectEvents(this@RegistrationVerifyCodeFragment::onVerifCodeCheckLimitReached)
        }

        with(binding) {
            with(edPassword) {
                addTextChangedListener { viewModel.checkEmailText(text.toString()) }
            }

            nextButton.setOnClickListener { viewModel.checkVerifyCode(binding.edPassword.text.toString()) }

            clearButton.setOnClickListener { binding.edPassword.setText("") }

            verifyButton.setOnClickListener { viewModel.resendVerifyCode() }

            // verify_code_hint is formatted with the email navigation argument, so the prompt
            // names that address.
            textViewEnterCode.text = getString(R.string.verify_code_hint, sharedViewModel.email)
        }
    }

    private fun onNavigation(navigation: RegistrationVerifyCodeViewModel.Navigation) {
        when (navigation) {
            // Clears any error on the code field and hides the keyboard through the root's window
            // token; the ?. skips hiding if the service lookup returns null.
            RegistrationVerifyCodeViewModel.Navigation.CLEAR -> {
                binding.edPassword.setError(null)
                val inputMethodManager = requireContext().getSystemService(InputMethodManager::class.java)
                inputMethodManager?.hideSoftInputFromWindow(binding.root.windowToken, 0)
            }
            RegistrationVerifyCodeViewModel.Navigation.NICKNAME_SCREEN -> {
                findNavController().navigate(
                    RegistrationVerifyCodeFragmentDirections
                        .registrationVerifyCodeFragmentToRegistrationNickname(
                            email = sharedViewModel.email
                        )
                )
            }
            RegistrationVerifyCodeViewModel.Navigation.SERVER_ERROR -> {
                binding.edPassword.setError(getString(R.string.code_error))
            }
            RegistrationVerifyCodeViewModel.Navigation.SNACKBAR -> {
                Snackbar.make(binding.root, R.string.error_on_reload, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private fun onNextValidation(isValid: Boolean) {
        when(isValid) {
            true -> binding.nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.black54))
            false -> binding.nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray2))
        }
    }

    private fun onResendSeconds(seconds: Long) {
        // Zero means the countdown has ended: the button reads resend in its saved colours. Any
        // other value shows the remaining time in gray2. Both branches show the button and hide
        // the progress bar.
        when(seconds) {
            0L -> {
                binding.verifyButton.isVisible = true
                binding.verifyButton.text = getString(R.string.resend)
                verifyButtonTextColors?.let { binding.verifyButton.setTextColor(it) }
                binding.pbPassword.isVisible = false
            }
            else -> {
                binding.verifyButton.isVisible = true
                binding.verifyButton.text =
                    getString(R.string.resend_code_hint, "${seconds/60}:${"%02d".format(seconds%60)}")
                binding.verifyButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray2))
                binding.pbPassword.isVisible = false
            }
        }
    }

    private fun onServerError() {
        binding.edPassword.setError(getString(R.string.code_error))
    }

    /**
     * Shows the limit error, offers resend and greys Next. The resend button's colour is left as
     * the countdown last set it.
     */
    private fun onVerifCodeCheckLimitReached() {
        binding.edPassword.setError(getString(R.string.code_check_limit_reached))
        binding.verifyButton.isVisible = true
        binding.verifyButton.text = getString(R.string.resend)
        binding.nextButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray2))
        binding.pbPassword.isVisible = false
    }

}
