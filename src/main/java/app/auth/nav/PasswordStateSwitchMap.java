/*
 * Builds, once at class load, an int table keyed by enum ordinal so a switch can jump on small
 * case numbers. Each entry is set in its own try block, so a constant absent at runtime leaves
 * only its own slot at 0 and the rest still fill.
 */
package app.auth.nav;

import actions.ActionType;

import com.torribex.live.presentation.viewmodels.common.PasswordValidationState;
import com.torribex.live.presentation.viewmodels.common.ValidationState;

// Ordinal lookup tables for switches over action and validation states.
public abstract class PasswordStateSwitchMap {
    /**
     * Indexed by PasswordValidationState.ordinal(): Empty gives 1, DataError 2, EqualsError 3 and
     * Done 4. Any other ordinal reads 0, which matches no case.
     */
    public static final int[] $SwitchMap$actions$ActionType;

    static {
        int[] actionTypes = new int[ActionType.values().length];
        try {
            actionTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ActionType back = ActionType.Back;
            actionTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] validationStates = new int[ValidationState.values().length];
        try {
            validationStates[ValidationState.Empty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validationStates[ValidationState.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validationStates[ValidationState.Done.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        int[] passwordStates = new int[PasswordValidationState.values().length];
        try {
            passwordStates[PasswordValidationState.Empty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            passwordStates[PasswordValidationState.DataError.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            passwordStates[PasswordValidationState.EqualsError.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            passwordStates[PasswordValidationState.Done.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$actions$ActionType = passwordStates;
    }
}
