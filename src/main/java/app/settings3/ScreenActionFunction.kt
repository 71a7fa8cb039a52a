/*
 * Runs one of a fixed set of screen actions, chosen by actionIndex when the object is invoked.
 * Each branch casts the inherited receiver to one fragment, view model or view. It then does one
 * thing: navigate up, show an error message, launch a task, pass an action to onAction, or emit an
 * event through emitScoped. Fragment branches dereference binding with !!, so they must only run
 * while the fragment's view binding exists.
 */
package app.settings3

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torribex.live.R
import com.torribex.live.presentation.fragments.actions.SubscriptionRequestsFragment
import com.torribex.live.presentation.fragments.auth.LoginFragment
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryFragment
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryVerifyCodeFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationVerifyCodeFragment
import com.torribex.live.presentation.fragments.settings.SettingsFragment
import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationAccountInfoViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel
import com.torribex.live.presentation.viewmodels.settings.SettingsViewModel
import com.torribex.live.presentation.views.LivesTagPickerView
import drawables.ContextDrawables
import extensions.hide
import kotlinx.coroutines.launch
import app.presentation.factories.AccountInfoError
import app.presentation.factories.NicknameEvent
import app.presentation.factories.RegistrationNetworkError
import app.presentation.factories.RegistrationServerError
import app.settings.actions.LoadPrivacyToggle
import settings.LogoutTask
import settings.OpenAboutScreen
import settings.OpenBlockedUsers
import settings.OpenHelpCenter
import settings.OpenLanguageSettings
import settings.PrivacyToggleTask
import app.settings.actions.SettingsLogoutEmitter
import app.settings.actions.SubmitVerification
import app.settings.actions.UpdateDeletionTimeout
import app.settings.actions.UpdateVerificationState
import settings.VerificationStateTask
import settings.VerificationSubmitTask

/**
 * actionIndex and receiver must be paired: if the receiver is not of the type that its index's
 * branch casts to, the cast throws ClassCastException.
 */
class ScreenActionFunction(arity: Int, owner: Any, ownerClass: Class<*>, name: String?, signature: String?, flags: Int, @JvmField val actionIndex: Int) : kotlin.jvm.internal.j(arity, owner, ownerClass, name, signature, flags), () -> Unit {
    /**
     * Indexes 0 to 28 have their own branches; any other value reaches the final branch, which
     * hides a LivesTagPickerView receiver.
     */
    override fun invoke() {
        when (actionIndex) {
            0 -> (receiver as SettingsFragment).navigateUp()
            1 -> (receiver as VerifyAccountFragment).let { fragment ->
                with(fragment.viewModel) {
                    // The part count is raised first, so the validation that follows runs against
                    // the new count, passing whether the fields are filled.
                    mutableEmailParts.value++
                    validateFields(fragment.areFieldsFilled())
                }
            }
            2 -> (receiver as VerifyAccountFragment).navigateUp()
            3 -> (receiver as VerifyAccountFragment).let { fragment ->
                val partCount = fragment.viewModel.emailParts.value
                val binding = fragment.binding!!
                // Only the parts currently shown are submitted
                val parts = ArrayList<String>()
                parts.add(binding.emailPart1.text.toString())
                if (partCount > 1) parts.add(binding.emailPart2.text.toString())
                if (partCount > 2) parts.add(binding.emailPart3.text.toString())
                if (partCount > 3) parts.add(binding.emailPart4.text.toString())
                if (partCount > 4) parts.add(binding.emailPart5.text.toString())
                val viewModel = fragment.viewModel
                val email = binding.email.text.toString()
                // Only each attached document's path is passed on, in list order.
                val documentPaths = viewModel.attachedDocuments.value.map { attachedDocument -> attachedDocument.path }
                // The submission runs through the view model's launchSafe, with the joint email
                // text, the collected parts and the document paths.
                viewModel.launchSafe(VerificationSubmitTask(viewModel, email, parts, documentPaths, null))
            }
            // Reloads the requests list held by the fragment's adapter.
            4 -> (receiver as SubscriptionRequestsFragment).requestsAdapter.value.refresh()
            5 -> (receiver as LoginFragment).let { fragment ->
                val err = fragment.binding!!.errorMessage
                err.visibility = View.VISIBLE
                err.text = fragment.requireContext().getString(R.string.invalid_credentials)
            }
            6 -> (receiver as RecoveryFragment).let { fragment ->
                val errorBox = fragment.binding!!.errorMessage
                // 0 is the value of View.VISIBLE, so this shows the error just as the other
                // branches do.
                errorBox.visibility = 0
                errorBox.text = fragment.requireContext().getString(R.string.email_not_found)
            }
            7 -> (receiver as RecoveryVerifyCodeFragment).let { fragment ->
                val view = fragment.binding!!.errorMessage
                view.visibility = View.VISIBLE
                view.text = fragment.getString(R.string.code_verification_failed)
            }
            8 -> (receiver as RecoveryVerifyCodeFragment).let { fragment ->
                val errorBinding = fragment.binding!!.errorMessage
                errorBinding.visibility = View.VISIBLE
                errorBinding.text = fragment.getString(R.string.invalid_code)
            }
            // Index 9 hands logout to the view model as an action, while index 10 launches
            // LogoutTask directly through launchSafe.
            9 -> (receiver as SettingsViewModel).onAction(SettingsLogoutEmitter)
            10 -> (receiver as SettingsViewModel).let { viewModel ->
                viewModel.launchSafe(LogoutTask(viewModel, null))
            }
            11 -> (receiver as SettingsViewModel).onAction(LoadPrivacyToggle)
            12 -> (receiver as SettingsViewModel).onAction(UpdateVerificationState)
            13 -> (receiver as SettingsViewModel).onAction(SubmitVerification)
            14 -> (receiver as SettingsViewModel).let { viewModel ->
                viewModel.launchSafe(VerificationStateTask(viewModel, null))
            }
            15 -> (receiver as SettingsViewModel).let { viewModel ->
                viewModel.viewModelScope.launch(block = PrivacyToggleTask(viewModel, null))
            }
            16 -> (receiver as SettingsViewModel).onAction(OpenBlockedUsers)
            17 -> (receiver as SettingsViewModel).onAction(UpdateDeletionTimeout)
            18 -> (receiver as SettingsViewModel).onAction(OpenLanguageSettings)
            19 -> (receiver as SettingsViewModel).onAction(OpenHelpCenter)
            20 -> (receiver as SettingsViewModel).onAction(OpenAboutScreen)
            // Indexes 21 and 22 both emit onto submitEvents and differ only in the
            // AccountInfoError variant, A or B.
            21 -> (receiver as RegistrationAccountInfoViewModel).let { viewModel ->
                viewModel.emitScoped(
                    viewModel.submitEvents,
                    AccountInfoError.A
                )
            }
            22 -> (receiver as RegistrationAccountInfoViewModel).let { viewModel ->
                viewModel.emitScoped(
                    viewModel.submitEvents,
                    AccountInfoError.B
                )
            }

            // Indexes 23 and 24 emit onto successState, one with the network error and one with
            // the server error.
            23 -> (receiver as RegistrationViewModel).let { viewModel ->
                viewModel.emitScoped(
                    viewModel.successState,
                    RegistrationNetworkError
                )
            }

            24 -> (receiver as RegistrationViewModel).let { viewModel ->
                viewModel.emitScoped(
                    viewModel.successState,
                    RegistrationServerError
                )
            }

            // Indexes 25 and 26 send nickname events, PrivacyPolicy or PlatformUsage, through
            // nicknameValidation.
            25 -> (receiver as RegistrationNicknameViewModel).let { viewModel ->
                viewModel.emitScoped(
                    viewModel.nicknameValidation,
                    NicknameEvent.PrivacyPolicy
                )
            }

            26 -> (receiver as RegistrationNicknameViewModel).let { viewModel ->
                viewModel.emitScoped(
                    viewModel.nicknameValidation,
                    NicknameEvent.PlatformUsage
                )
            }

            // Unlike index 28, this branch also sets the password input's background to the error
            // drawable, on top of showing the message.
            27 -> (receiver as RegistrationVerifyCodeFragment).let { fragment ->
                val binding = fragment.binding!!
                val errorBinding = binding.errorMessage
                // 0 is View.VISIBLE.
                errorBinding.visibility = 0
                errorBinding.text = fragment.requireContext().getString(R.string.code_verification_failed)
                binding.inputPasswordLayout.background =
                    ContextDrawables.getDrawable(fragment.requireContext(), R.drawable.input_field_error_background)
            }
            28 -> (receiver as RegistrationVerifyCodeFragment).let { fragment ->
                val binding = fragment.binding!!.errorMessage
                binding.visibility = View.VISIBLE
                binding.text = fragment.requireContext().getString(R.string.invalid_code)
            }
            else -> (receiver as LivesTagPickerView).hide()
        }
    }
}
