/*
 * Maps each constant of two validation-state enums to a small case number, held in int arrays
 * indexed by the constant's ordinal, so that a switch can branch on the array entry. Both tables
 * are filled once, in the static initializer, when the class is first used.
 */
package app.profile.ui;

import com.torribex.live.presentation.viewmodels.common.NicknameValidationState;
import com.torribex.live.presentation.viewmodels.common.ValidationState;

// Ordinal-to-case tables used by switch statements over the validation state enums.
public abstract class ViewModelStateSwitchMaps {
    public static final int[] $SwitchMap$com$torribex$live$presentation$viewmodels$common$ValidationState;
    public static final int[] $SwitchMap$com$torribex$live$presentation$viewmodels$common$NicknameValidationState;

    static {
        // The array is sized from values().length, so every ordinal has a slot. A constant not
        // listed keeps 0, which matches none of the case numbers 1 to 3.
        int[] validationStates = new int[ValidationState.values().length];
        // Each assignment catches NoSuchFieldError on its own. If one constant is absent from the
        // enum at run time, the others are still mapped and that constant's slot stays 0.
        try {
            validationStates[ValidationState.Empty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validationStates[ValidationState.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validationStates[ValidationState.Done.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$presentation$viewmodels$common$ValidationState = validationStates;
        // The same scheme applies to the nickname states, with case numbers 1 to 6 in the order
        // listed.
        int[] nicknameStates = new int[NicknameValidationState.values().length];
        try {
            nicknameStates[NicknameValidationState.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            nicknameStates[NicknameValidationState.LENGTH_TOO_LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            nicknameStates[NicknameValidationState.LENGTH_TOO_SHORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            nicknameStates[NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            nicknameStates[NicknameValidationState.DONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            nicknameStates[NicknameValidationState.LETTERS_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torribex$live$presentation$viewmodels$common$NicknameValidationState = nicknameStates;
    }
}
