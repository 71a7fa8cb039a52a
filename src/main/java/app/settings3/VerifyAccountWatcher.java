/*
 * TextWatcher for a VerifyAccountFragment. On each text change it reads the fragment's
 * areFieldsFilled result and passes it to setFieldsFilled on the fragment's view model.
 * watcherType is stored per instance and picks a switch branch, but cases 0 to 5 and the default
 * all make the same two calls, so the reaction does not depend on it. beforeTextChanged and
 * afterTextChanged have no effect.
 */
package app.settings3;

import android.text.Editable;
import android.text.TextWatcher;

import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment;

public final class VerifyAccountWatcher implements TextWatcher {
    // Selects which code field this watcher is attached to
    public final int watcherType;
    /**
     * Fragment queried for its fields and for its view model on every change.
     */
    public final VerifyAccountFragment fragment;

    public VerifyAccountWatcher(VerifyAccountFragment verifyAccountFragment, int i) {
        this.watcherType = i;
        this.fragment = verifyAccountFragment;
    }

    private final void handleChangedStepFive(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleChangedStepFour(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleChangedStepOne(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleChangedStepSeven(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleChangedStepSix(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleChangedStepThree(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleChangedStepTwo(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void handleEditedStepFive(Editable editable) {
    }

    private final void handleEditedStepFour(Editable editable) {
    }

    private final void handleEditedStepOne(Editable editable) {
    }

    private final void handleEditedStepSeven(Editable editable) {
    }

    private final void handleEditedStepSix(Editable editable) {
    }

    private final void handleEditedStepThree(Editable editable) {
    }

    private final void handleEditedStepTwo(Editable editable) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int i = this.watcherType;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.watcherType;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each branch is separate, so one field's reaction can be changed without touching the
        // others; as written, all seven branches match.
        switch (this.watcherType) {
            case 0:
                VerifyAccountFragment verifyAccountFragment = this.fragment;
                // The flag is recomputed from the whole fragment on each change rather than
                // tracked per field, so edits in any order lead to the same value.
                verifyAccountFragment.getViewModel().setFieldsFilled(verifyAccountFragment.areFieldsFilled());
                return;
            case 1:
                VerifyAccountFragment verifyAccountFragment2 = this.fragment;
                verifyAccountFragment2.getViewModel().setFieldsFilled(verifyAccountFragment2.areFieldsFilled());
                return;
            case 2:
                VerifyAccountFragment verifyAccountFragment3 = this.fragment;
                verifyAccountFragment3.getViewModel().setFieldsFilled(verifyAccountFragment3.areFieldsFilled());
                return;
            case 3:
                VerifyAccountFragment verifyAccountFragment4 = this.fragment;
                verifyAccountFragment4.getViewModel().setFieldsFilled(verifyAccountFragment4.areFieldsFilled());
                return;
            case 4:
                VerifyAccountFragment verifyAccountFragment5 = this.fragment;
                verifyAccountFragment5.getViewModel().setFieldsFilled(verifyAccountFragment5.areFieldsFilled());
                return;
            case 5:
                VerifyAccountFragment verifyAccountFragment6 = this.fragment;
                verifyAccountFragment6.getViewModel().setFieldsFilled(verifyAccountFragment6.areFieldsFilled());
                return;
            // Negative values and anything above 5 land here, with the same effect as cases 0 to
            // 5.
            default:
                VerifyAccountFragment verifyAccountFragment7 = this.fragment;
                verifyAccountFragment7.getViewModel().setFieldsFilled(verifyAccountFragment7.areFieldsFilled());
                return;
        }
    }
}
