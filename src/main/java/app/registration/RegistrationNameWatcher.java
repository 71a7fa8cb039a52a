/*
 * Validates the first-name and last-name fields of the registration form as text changes. Each
 * instance serves one field, and only onTextChanged acts. It sorts the current text into Empty,
 * Done or Error, emits that to the matching state in the fragment's view model, then calls
 * notifyIfValid. Both branches use the same rule and differ only in which state they write.
 */
package app.registration;

import app.common.binding.ViewExtensionsKt;

import android.text.Editable;
import android.text.TextWatcher;

import com.torribex.live.presentation.fragments.auth.registration.RegistrationAccountInfoFragment;
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationAccountInfoViewModel;
import com.torribex.live.presentation.viewmodels.common.ValidationState;

import java.util.regex.Pattern;

public final class RegistrationNameWatcher implements TextWatcher {

    public final RegistrationAccountInfoFragment fragment;
    /** Selects which name field this watcher validates. */
    public final int field;

    public RegistrationNameWatcher(RegistrationAccountInfoFragment fragment, int field) {
        this.field = field;
        this.fragment = fragment;
    }

    private void afterNameChanged(Editable editable) {}

    private void afterSurnameChanged(Editable editable) {}

    private void beforeNameChanged(int start, int count, int after, CharSequence charSequence) {}

    private void beforeSurnameChanged(int start, int count, int after, CharSequence charSequence) {}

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
        // 0 writes firstNameState; every other value writes lastNameState.
        switch (this.field) {
            case 0:
                RegistrationAccountInfoFragment accountInfoFragment = this.fragment;
                RegistrationAccountInfoViewModel viewModel = accountInfoFragment.getViewModel();
                String s = ViewExtensionsKt.toStringOrEmpty(charSequence);
                // Empty text is settled before the pattern runs, so the pattern only ever sees at
                // least one character.
                if (s.length() == 0) {
                    viewModel.emitScoped(viewModel.firstNameState, ValidationState.Empty);
                } else if (Pattern.compile("[a-zA-Z\u0410-\u042f\u0430-\u044f,Ёё,\\-\\s]+").matcher(s).matches()) {
                    viewModel.emitScoped(viewModel.firstNameState, ValidationState.Done);
                } else {
                    viewModel.emitScoped(viewModel.firstNameState, ValidationState.Error);
                }
                // Called on every change, after this field's state has been emitted.
                accountInfoFragment.getViewModel().notifyIfValid();
                return;
            default:
                RegistrationAccountInfoFragment accountInfoFragment2 = this.fragment;
                RegistrationAccountInfoViewModel viewModel2 = accountInfoFragment2.getViewModel();
                String s2 = ViewExtensionsKt.toStringOrEmpty(charSequence);
                if (s2.length() == 0) {
                    viewModel2.emitScoped(viewModel2.lastNameState, ValidationState.Empty);
                } else if (Pattern.compile("[a-zA-Z\u0410-\u042f\u0430-\u044f,Ёё,\\-\\s]+").matcher(s2).matches()) {
                    viewModel2.emitScoped(viewModel2.lastNameState, ValidationState.Done);
                } else {
                    viewModel2.emitScoped(viewModel2.lastNameState, ValidationState.Error);
                }
                accountInfoFragment2.getViewModel().notifyIfValid();
                return;
        }
    }
}
