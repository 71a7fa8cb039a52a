package com.torribex.live.presentation.fragments.settings

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentEmailChangeVerifyCodeBinding

@AndroidEntryPoint
class ChangeEmailVerifyCodeFragment :
    BaseFragment<ChangeEmailVerifyCodeViewModel, FragmentEmailChangeVerifyCodeBinding>(
        inflate = FragmentEmailChangeVerifyCodeBinding::inflate
    ) {

    override val viewModel: ChangeEmailVerifyCodeViewModel by viewModels()

    override fun isBottomBarVisible() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collectors are set up before the listeners below are bound.
        viewModel.isCodeCheckLimitReached.collectSuspend { openLocation -> 
            onVerifCodeCheckLimitReached(openLocation) 
        }
        viewModel.resendSeconds.collectSuspend { value -> 
            onResendSeconds(value) 
        }
        viewModel.isNextEnabled.collectSuspend { currentMessage -> 
            onNextValidation(currentMessage) 
        }
        viewModel.serverError.collectSuspend { codes -> 
            onServerError(codes) 
        }
        viewModel.navigation.collectSuspend { suggestion -> 
            onNavigation(suggestion) 
        }

        with(binding!!) {
            // Sends the whole current text on every edit, or "" when the Editable is null.
            verifyCodeContainer.doAfterTextChanged {
                viewModel.onCodeChanged(it?.toString().orEmpty())
            }

            verifyButton.setOnClickListener {
                // Reads the field at tap time rather than the last value passed to onCodeChanged.
                viewModel.saveNewEmail(verifyCodeContainer.text.toString())
            }
            backIcon.setOnClickListener {
                viewModel.back()
            }
            resendCode.setOnClickListener {
                viewModel.resendCode()
            }
            // Set once, when the view is created. A later change to viewModel.email does not
            // update the title.
            changeEmailTitle.text = getString(
                com.torribex.live.R.string.change_email_confirm_code_title,
                viewModel.email
            )
        }
    }
}
