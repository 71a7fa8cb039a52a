/*
 * TextWatcher that reacts to edits for a PasswordChangeFragment; the per-instance watcherType
 * chooses the reaction. Only onTextChanged has an effect. Type 0 refreshes the fragment's button
 * availability, while type 1 and any other value refresh it and then run validatePasswordMatch.
 * beforeTextChanged and afterTextChanged return at once for every type.
 */
package app.settings3;

import android.text.Editable;
import android.text.TextWatcher;

import com.torribex.live.presentation.fragments.settings.PasswordChangeFragment;

public final class PasswordWatcher implements TextWatcher {
    // Selects which password field this watcher reacts for
    public final int watcherType;
    /**
     * Fragment passed to the static update and validation calls on each change.
     */
    public final PasswordChangeFragment fragment;

    public PasswordWatcher(PasswordChangeFragment fragment, int watcherType) {
        this.watcherType = watcherType;
        this.fragment = fragment;
    }

    private final void handleEditedConfirmation(Editable s) {
    }

    private final void handleEditedPassword(Editable s) {
    }

    private final void handleEditedText(Editable s) {
    }

    private final void handleTextChangedAfter(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangedCount(int start, int before, int count, CharSequence s) {
    }

    private final void handleTextChangedStart(int start, int before, int count, CharSequence s) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (this.watcherType) {
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.watcherType) {
            case 2:
                return;
            default:
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.watcherType) {
            case 0:
                // This is the only case where validatePasswordMatch is not called.
                PasswordChangeFragment.updateButtonAvailability(this.fragment);
                return;
            case 1:
                PasswordChangeFragment passwordChangeFragment = this.fragment;
                // Button availability is updated before the match check runs, and the two calls
                // keep this order in both branches that use them.
                PasswordChangeFragment.updateButtonAvailability(passwordChangeFragment);
                PasswordChangeFragment.validatePasswordMatch(passwordChangeFragment);
                return;
            // Every value other than 0 and 1, negative ones included, ends up here with the same
            // effect as type 1.
            default:
                PasswordChangeFragment passwordChangeFragment2 = this.fragment;
                PasswordChangeFragment.updateButtonAvailability(passwordChangeFragment2);
                PasswordChangeFragment.validatePasswordMatch(passwordChangeFragment2);
                return;
        }
    }
}
