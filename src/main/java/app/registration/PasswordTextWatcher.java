/*
 * Validates the registration password fields as the user types. Each instance watches either the
 * password or the repeat field, chosen by field, and only onTextChanged does work. For the
 * password field it toggles the visibility icon, emits a password state to the fragment's view
 * model, then passes both current values to validatePassword and calls notifyIfValid. For the
 * repeat field it skips the state emission and does only the last two steps. The other field's
 * text is read from the layout binding on each change, so the layout and fragment must be ready
 * whenever text changes.
 */
package app.registration;

import app.common.binding.ViewExtensionsKt;

import android.text.Editable;
import android.text.TextWatcher;

import com.torribex.live.presentation.fragments.auth.registration.RegistrationAccountInfoFragment;
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationAccountInfoViewModel;
import com.torribex.live.presentation.viewmodels.common.PasswordValidationState;

import java.util.regex.Pattern;

import app.ui.binding.AccountInfoBinding;

public final class PasswordTextWatcher implements TextWatcher {

    public final AccountInfoBinding layout;
    public final RegistrationAccountInfoFragment fragment;

    /** 0 watches the password field, anything else the repeated password field. */
    public final int field;

    public PasswordTextWatcher(AccountInfoBinding layout, RegistrationAccountInfoFragment fragment, int field) {
        this.field = field;
        this.layout = layout;
        this.fragment = fragment;
    }

    private void afterPasswordChanged(Editable editable) {}

    private void afterRepeatPasswordChanged(Editable editable) {}

    private void beforePasswordChanged(int start, int count, int after, CharSequence charSequence) {}

    private void beforeRepeatPasswordChanged(int start, int count, int after, CharSequence charSequence) {}

    @Override
    public void afterTextChanged(Editable editable) {
        int field = this.field;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int field = this.field;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only 0 selects the password branch; any other value, such as 1 or -1, is handled as the
        // repeat field.
        switch (this.field) {
            case 0:
                String password = ViewExtensionsKt.toStringOrEmpty(charSequence);
                String repeatPassword = ViewExtensionsKt.getTextInputValue(layout.repeatPasswordInput);
                // The show/hide toggle is enabled only while the field has at least one character.
                layout.passwordLayout.setPasswordVisibilityToggleEnabled(password.length() > 0);
                RegistrationAccountInfoFragment fragment = this.fragment;
                RegistrationAccountInfoViewModel viewModel = fragment.getViewModel();
                if (password.length() == 0) {
                    viewModel.emitScoped(viewModel.passwordState, PasswordValidationState.Empty);
                } else {
                    // Whole-string match over ASCII letters, digits and the listed symbols; a
                    // space or an accented letter fails it. Example: "ab" matches but is short,
                    // giving DataError, while "abc" gives Done.
                    boolean matches = Pattern.compile("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$").matcher(password).matches();
                    boolean isShort = password.length() < 3;
                    if (matches && !isShort) {
                        viewModel.emitScoped(viewModel.passwordState, PasswordValidationState.Done);
                    } else {
                        viewModel.emitScoped(viewModel.passwordState, PasswordValidationState.DataError);
                    }
                }
                // Runs whichever state was emitted above, including for empty input.
                fragment.getViewModel().validatePassword(password, repeatPassword);
                fragment.getViewModel().notifyIfValid();
                return;
            default:
                String password2 = ViewExtensionsKt.getTextInputValue(layout.passwordInput);
                String repeatPassword2 = ViewExtensionsKt.toStringOrEmpty(charSequence);
                layout.repeatPasswordLayout.setPasswordVisibilityToggleEnabled(repeatPassword2.length() > 0);
                RegistrationAccountInfoFragment fragment2 = this.fragment;
                fragment2.getViewModel().validatePassword(password2, repeatPassword2);
                fragment2.getViewModel().notifyIfValid();
                return;
        }
    }
}
