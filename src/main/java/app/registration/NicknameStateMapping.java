/*
 * Builds, in a static initializer, an int table indexed by NicknameValidationState.ordinal(), so
 * code can pick a case number for a validation state with one array read.
 * NICKNAME_VALIDATION_STATE_MAP gives the six listed states the numbers 1 to 6; any other slot
 * stays 0.
 */
package app.registration;

import app.presentation.factories.NavigationAction;

import com.torribex.live.presentation.viewmodels.common.NicknameValidationState;

public abstract class NicknameStateMapping {
    public static final int[] NICKNAME_VALIDATION_STATE_MAP;

    static {
        int[] actionMap = new int[NavigationAction.values().length];
        try {
            actionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationAction action = NavigationAction.Back;
            actionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationAction action = NavigationAction.Back;
            actionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NavigationAction action = NavigationAction.Back;
            actionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // The array is sized by values().length, so any ordinal of the enum indexes inside it.
        // Each store has its own try block, so a NoSuchFieldError for one constant leaves the
        // other entries filled.
        int[] stateMap = new int[NicknameValidationState.values().length];
        try {
            stateMap[NicknameValidationState.EMPTY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[NicknameValidationState.LENGTH_TOO_LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[NicknameValidationState.LENGTH_TOO_SHORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[NicknameValidationState.DONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[NicknameValidationState.LETTERS_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Only stateMap is published. For example, looking up DONE.ordinal() reads 5 and
        // LETTERS_ERROR.ordinal() reads 6.
        NICKNAME_VALIDATION_STATE_MAP = stateMap;
    }
}
