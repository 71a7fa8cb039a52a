/*
 * Drives a two-field password form with one watcher class that serves both the new-password input
 * and its repeat input, told apart by kind. On each keystroke the password side sorts its own text
 * into a PasswordValidationState and emits it through the fragment's view model. Then either side
 * reads both fields from the shared binding, hands the pair to the view model and asks it to
 * refresh.
 */
package app.auth.nav;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryPasswordFragment;
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryPasswordViewModel;
import com.torribex.live.presentation.viewmodels.common.PasswordValidationState;

import java.util.regex.Pattern;

import app.ui.binding.FragmentRecoveryPasswordBinding;

public final class PasswordTextWatcher implements TextWatcher {
    public final FragmentRecoveryPasswordBinding binding;
    public final RecoveryPasswordFragment fragment;
    /**
     * 0 selects the new-password handling, and every other value falls to the repeat-field branch
     * of each callback.
     */
    public final int kind;

    public PasswordTextWatcher(FragmentRecoveryPasswordBinding fragmentRecoveryPasswordBinding, RecoveryPasswordFragment recoveryPasswordFragment, int i) {
        this.kind = i;
        this.binding = fragmentRecoveryPasswordBinding;
        this.fragment = recoveryPasswordFragment;
    }

    private final void onConfirmAfterChanged(Editable editable) {
    }

    private final void onConfirmBeforeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPasswordAfterChanged(Editable editable) {
    }

    private final void onPasswordBeforeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                onPasswordAfterChanged(editable);
                return;
            default:
                onConfirmAfterChanged(editable);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                onPasswordBeforeChanged(i, i2, i3, charSequence);
                return;
            default:
                onConfirmBeforeChanged(i, i2, i3, charSequence);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0: {
                String password = String.valueOf(charSequence);
                // Only the edited field's text arrives as charSequence, so the other field is read
                // straight from the binding.
                String confirmation = String.valueOf(this.binding.repeatPasswordInput.getText());
                TextInputLayout passwordLayout = this.binding.passwordLayout;
                // The show/hide eye is offered only while something is typed.
                passwordLayout.setPasswordVisibilityToggleEnabled(password.length() > 0);
                RecoveryPasswordViewModel viewModel = this.fragment.getViewModel();
                MutableStateFlow<PasswordValidationState> passwordState = viewModel.getMutableNewPasswordState();
                // An empty field is reported as Empty rather than as an error, and the pattern is
                // not checked.
                if (password.length() == 0) {
                    viewModel.emitScoped(passwordState, PasswordValidationState.Empty);
                } else {
                    // Only latin letters, digits and the listed symbols, at least 3 characters.
                    boolean matches = Pattern.compile("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$")
                            .matcher(password).matches();
                    boolean tooShort = password.length() < 3;
                    // Both checks must pass for Done. "abc" gives Done, "ab" matches the pattern
                    // but is too short, and "ab c" fails on the space; the last two give
                    // DataError.
                    if (matches && !tooShort) {
                        viewModel.emitScoped(passwordState, PasswordValidationState.Done);
                    } else {
                        viewModel.emitScoped(passwordState, PasswordValidationState.DataError);
                    }
                }
                // Runs after the field's own state is emitted. The pair goes password first and
                // confirmation second, as in the repeat-field branch.
                this.fragment.getViewModel().onPasswordsChanged(password, confirmation);
                this.fragment.getViewModel().refreshState();
                return;
            }
            default: {
                String password = String.valueOf(this.binding.passwordInput.getText());
                String confirmation = String.valueOf(charSequence);
                // The repeat field emits no state of its own here; it only toggles its eye and
                // forwards the pair.
                this.binding.confirmPasswordLayout.setPasswordVisibilityToggleEnabled(confirmation.length() > 0);
                this.fragment.getViewModel().onPasswordsChanged(password, confirmation);
                this.fragment.getViewModel().refreshState();
                return;
            }
        }
    }
}
