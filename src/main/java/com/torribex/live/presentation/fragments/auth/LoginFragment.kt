/*
 * Runs the email and password sign-in screen. Every edit to either field revalidates the form, and
 * the view model's validation flows show field errors and enable the enter button. Button clicks
 * hand off to the view model for login, password reset or registration. Navigation, server errors,
 * toast messages and the account list shown in a snapping carousel also come from view model flows
 * collected in onViewCreated.
 */
package com.torribex.live.presentation.fragments.auth

import accountitems.AccountItem
import adapters.AccountsAdapter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearSnapHelper
import app.ui.binding.FragmentLoginBinding
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.auth.LoginViewModel
import com.torribex.live.presentation.views.layout_managers.CenterZoomLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull

@AndroidEntryPoint
class LoginFragment :
    Hilt_LoginFragment<LoginViewModel, FragmentLoginBinding>() {

    companion object {

        /**
         * Null text counts as empty, and an empty field disables sign-in at once. Otherwise the
         * button is enabled only when both validation values are true; for example, a valid email
         * with an invalid password gives false. While either value is still null nothing is
         * emitted, and the button keeps its previous state.
         */
        @JvmStatic
        private fun LoginFragment.checkLogin() {
            val model = viewModel
            val email = binding.etLogin.text?.toString() ?: ""
            val password = binding.etPassword.text?.toString() ?: ""
            model.checkFields(email, password)
            if (email.isEmpty() || password.isEmpty()) {
                model.emitScoped(model.mutableSignInEnabledFlow, false)
            } else {
                val isEmail = model.emailFlow.value
                if (isEmail != null) {
                    val isPassword = model.passwordFlow.value
                    if (isPassword != null) {
                        model.emitScoped(model.mutableSignInEnabledFlow, isEmail && isPassword)
                    }
                }
            }
        }
    }

    private var selectedPosition = 0

    override val viewModel by viewModels<LoginViewModel>()

    /**
     * Each click flips the view's selected state, so a second click restores it.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener {
        it.isSelected = !it.isSelected
    }

    private val accountsAdapter by lazy { AccountsAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnClose.setOnClickListener {
                findNavController().popBackStack()
            }

            etLogin.doAfterTextChanged {
                checkLogin()
            }

            etPassword.doAfterTextChanged {
                // Typing in the password clears any error shown there, including the server error
                // set by onServerError.
                etPassword.error = null
                checkLogin()
            }

            btnEnter.setOnClickListener {
                viewModel.login(
                    etLogin.text.toString(),
                    etPassword.text.toString()
                )
            }

            tvForgotPassword.setOnClickListener {
                viewModel.resetPassword()
            }

            tvRegistration.setOnClickListener {
                viewModel.register()
            }

            LinearSnapHelper().attachToRecyclerView(rcvSocial)
            rcvSocial.layoutManager = CenterZoomLayoutManager(requireContext())
            rcvSocial.adapter = accountsAdapter
        }

        val model = viewModel
        model.navigate.collectSuspend(::onNavigation)
        // Null validation values are dropped, so no field error shows before the first check.
        model.emailFlow.filterNotNull().collectSuspend(::onEmailValidation)
        model.passwordFlow.filterNotNull().collectSuspend(::onPasswordValidation)
        model.signInEnabledFlow.collectSuspend(::onLoginValidation)
        // A credentials event shows a generic error on the password field, which the next password
        // edit clears.
        model.credentialsAction.collectEvents(::onServerError)
        model.accounts.collectSuspend(::onAccounts)
        model.toastMessage.collectSuspend(::onToast)
    }

    /**
     * The message is a string resource id, which Toast.makeText resolves.
     */
    private fun onToast(message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun onAccounts(accounts: List<AccountItem>) {
        accountsAdapter.submitList(accounts)
    }

    private fun onServerError() {
        binding.etPassword.error = getString(R.string.something_went_wrong)
    }

    private fun onNavigation(navigation: LoginViewModel.Navigation) {
        findNavController().navigate(navigation.directions)
    }

    private fun onEmailValidation(isValid: Boolean) {
        binding.etLogin.error =
            if (isValid) null else getString(R.string.error_invalid_email)
    }

    private fun onPasswordValidation(isValid: Boolean) {
        binding.etPassword.error =
            if (isValid) null else getString(R.string.error_invalid_password)
    }

    private fun onLoginValidation(isEnabled: Boolean) {
        binding.btnEnter.isEnabled = isEnabled
    }
}
