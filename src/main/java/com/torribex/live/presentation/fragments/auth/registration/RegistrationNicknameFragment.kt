/*
 * Runs the nickname step of sign-up. Typed names are debounced and passed to
 * RegistrationNicknameViewModel.getNicknames. The view model reports back through a
 * NicknameValidationState that locks, unlocks and decorates the input and its clear button. The
 * Next tap calls registration(), whose outcome arrives as a navigation event, a field error or a
 * toast. The state flow and the error-state flow both feed onNicknameValidation, so a server
 * rejection and a local check update the field through the same handler.
 */
package com.torribex.live.presentation.fragments.auth.registration

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel
import com.torribex.live.presentation.viewmodels.common.NicknameValidationState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RegistrationNicknameBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.registration.RegistrationNicknameFragmentArgs

@AndroidEntryPoint
class RegistrationNicknameFragment :
    Hilt_RegistrationNicknameFragment<RegistrationNicknameViewModel, RegistrationNicknameBinding>() {

    private val sharedViewModel by navArgs<RegistrationNicknameFragmentArgs>()
    override val viewModel: RegistrationNicknameViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            events.collectEvents(::onNavigation)
            state.collectEvents(::onNicknameValidation)
            onNextValidation.collectEvents(::onRegistrationValidation)
            onError.filterNotNull().collectEvents(::onServerError)
            onToastMessage.collectEvents(::onToast)
            // The server's refusal of the name (its 400) comes as the taken-name state.
            emailErrorStateFlow.filterNotNull().collectEvents(::onNicknameValidation)
        }

        with(binding) {
            with(textViewHaveAccount) {
                attachClickableSpans(
                    viewModel::openPrivacyPolicy,
                    viewModel::openPlatformUsages
                )
            }

            nextButton.setOnClickListener { viewModel.registration() }

            with(edNickname) {
                // Typed text is debounced before the nickname is checked
                val nicknameFlow = MutableStateFlow("")
                // Writing the same text twice does not re-emit, because a StateFlow only emits a
                // value that differs from its current one.
                addTextChangedListener { nicknameFlow.value = it?.toString().orEmpty() }
                // Example: typing "abc" with gaps under 750 ms yields a single getNicknames("abc")
                // call, 750 ms after the last key. The starting empty value also reaches
                // getNicknames once 750 ms pass with no typing. Collection runs in the view
                // lifecycle's scope, so it stops when the view is destroyed.
                nicknameFlow
                    .debounce(750L)
                    .onEach { viewModel.getNicknames(it) }
                    .launchIn(viewLifecycleOwner.lifecycleScope)
            }

            clearButton.setOnClickListener { binding.edNickname.setText("") }
        }
    }

    private fun onNavigation(
        navigation: RegistrationNicknameViewModel.Navigation
    ) {
        when (navigation) {
            RegistrationNicknameViewModel.Navigation.LoginScreen -> {
                val action = RegistrationNicknameFragmentDirections.registrationNicknameFragmentToLoginFragment()
                findNavController().navigate(action)
            }
            RegistrationNicknameViewModel.Navigation.LiveScreen -> {
                findNavController().navigate(
                    RegistrationNicknameFragmentDirections.registrationNicknameFragmentToLiveFragment()
                )
                requireActivity().finish()
            }
            RegistrationNicknameViewModel.Navigation.PrivacyPolicy -> findNavController().navigate(R.id.toPrivacyPolicy)
            RegistrationNicknameViewModel.Navigation.TermsOfUse -> findNavController().navigate(R.id.toTermsOfUse)
        }

        // Runs after every navigation event of any kind and re-enables both buttons; of the states
        // handled below, only PROGRESS disables clearButton.
        binding.clearButton.isEnabled = true
        binding.nextButton.isEnabled = true
    }

    /**
     * EMPTY and NEXT differ only in the end drawable: none versus ic_verified. PROGRESS locks the
     * field and clear button and shows clear_button. The taken-name state only unlocks and toasts,
     * keeping whatever tint and drawable the previous state left. Any other value hits the empty
     * else branch and changes nothing.
     */
    private fun onNicknameValidation(state: NicknameValidationState) {
        with(binding) {
            when (state) {
                NicknameValidationState.EMPTY -> {
                    ImageViewCompat.setImageTintList(
                        clearButton,
                        ContextCompat.getColorStateList(binding.root.context, R.color.red)
                    )
                    // 255 is full opacity; PROGRESS leaves imageAlpha as it was.
                    clearButton.imageAlpha = 255
                    clearButton.isEnabled = true
                    edNickname.isEnabled = true
                    edNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                NicknameValidationState.PROGRESS -> {
                    ImageViewCompat.setImageTintList(
                        clearButton,
                        ContextCompat.getColorStateList(binding.root.context, R.color.black54)
                    )
                    clearButton.isEnabled = false
                    edNickname.isEnabled = false
                    edNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.clear_button, 0)
                }

                NicknameValidationState.NEXT -> {
                    ImageViewCompat.setImageTintList(
                        clearButton,
                        ContextCompat.getColorStateList(binding.root.context, R.color.red)
                    )
                    clearButton.imageAlpha = 255
                    clearButton.isEnabled = true
                    edNickname.isEnabled = true
                    edNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_verified, 0)
                }

                NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR -> {
                    clearButton.isEnabled = true
                    edNickname.isEnabled = true
                    onToast(R.string.error_nickname_taken)
                }

                else -> {}
            }
        }
    }

    /**
     * Only the text colour changes here; the button's enabled state is left to onNavigation.
     */
    private fun onRegistrationValidation(isValid: Boolean) {
        with(binding.nextButton) {
            when(isValid) {
                true -> setTextColor(ContextCompat.getColor(requireContext(), R.color.black54))
                false -> setTextColor(ContextCompat.getColor(requireContext(), R.color.gray2))
            }
        }
    }

    /**
     * Focus comes first so the error popup attaches to the field the user has to edit.
     */
    private fun onServerError(message: String) {
        binding.edNickname.requestFocus()
        binding.edNickname.setError(message)
    }


    /**
     * text is a string resource id, resolved through the root view's context.
     */
    private fun onToast(text: Int) {
        val context = binding.root.context
        Toast.makeText(context, context.getString(text), Toast.LENGTH_SHORT).show()
    }

}
