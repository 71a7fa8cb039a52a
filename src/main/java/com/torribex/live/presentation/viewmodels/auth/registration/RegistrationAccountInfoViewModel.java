package com.torribex.live.presentation.viewmodels.auth.registration;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.stories2.BaseViewModel;

import com.torribex.live.presentation.viewmodels.common.PasswordValidationState;
import com.torribex.live.presentation.viewmodels.common.ValidationState;

import kotlin.collections.ArraysKt;

import java.util.Collection;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Holds one validation state per field. A null state means the field has not been validated yet.
 */
public final class RegistrationAccountInfoViewModel extends BaseViewModel {
    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow events;
    public final MutableStateFlow mutableFirstState;
    public final StateFlow firstState;
    public final MutableStateFlow mutableSecondState;
    public final StateFlow secondState;
    public final MutableStateFlow mutableThirdState;
    public final StateFlow thirdState;
    public final MutableStateFlow mutableFourthState;
    public final StateFlow fourthState;
    public final MutableStateFlow mutablePasswordState;
    public final StateFlow passwordState;
    public final MutableStateFlow mutableConfirmPasswordState;
    public final StateFlow confirmPasswordState;
    public final MutableSharedFlow mutableFormValid;
    public final SharedFlow formValid;

    @Inject
    public RegistrationAccountInfoViewModel() {
        SharedFlow eventFlowView = FlowKt.asSharedFlow(this.mutableEvents);
        this.events = eventFlowView;
        // Every field state starts as null, so validateForm emits nothing until each state it
        // reads has been set at least once.
        MutableStateFlow createState = StateFlowKt.MutableStateFlow(null);
        this.mutableFirstState = createState;
        this.firstState = FlowKt.asStateFlow(createState);
        MutableStateFlow createState2 = StateFlowKt.MutableStateFlow(null);
        this.mutableSecondState = createState2;
        this.secondState = FlowKt.asStateFlow(createState2);
        MutableStateFlow createState3 = StateFlowKt.MutableStateFlow(null);
        this.mutableThirdState = createState3;
        this.thirdState = FlowKt.asStateFlow(createState3);
        MutableStateFlow createState4 = StateFlowKt.MutableStateFlow(null);
        this.mutableFourthState = createState4;
        this.fourthState = FlowKt.asStateFlow(createState4);
        MutableStateFlow createState5 = StateFlowKt.MutableStateFlow(null);
        this.mutablePasswordState = createState5;
        this.passwordState = FlowKt.asStateFlow(createState5);
        MutableStateFlow createState6 = StateFlowKt.MutableStateFlow(null);
        this.mutableConfirmPasswordState = createState6;
        this.confirmPasswordState = FlowKt.asStateFlow(createState6);
        MutableSharedFlow createEvents$default = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.mutableFormValid = createEvents$default;
        this.formValid = FlowKt.asSharedFlow(createEvents$default);
    }

    /**
     * Emits true only when the first three states and both password states are all Done. If any of
     * them is not Done, it emits false. If any of them is still null, it returns without emitting.
     */
    public final void validateForm() {
        ValidationState validationState = (ValidationState) this.firstState.getValue();
        if (validationState == null) {
            return;
        }
        ValidationState validationState2 = (ValidationState) this.secondState.getValue();
        if (validationState2 == null) {
            return;
        }
        ValidationState validationState3 = (ValidationState) this.thirdState.getValue();
        if (validationState3 == null) {
            return;
        }
        PasswordValidationState passwordValidationState = (PasswordValidationState) this.passwordState.getValue();
        if (passwordValidationState == null) {
            return;
        }
        PasswordValidationState passwordValidationState2 = (PasswordValidationState) this.confirmPasswordState.getValue();
        if (passwordValidationState2 == null) {
            return;
        }
        MutableSharedFlow mutableEventFlow = this.mutableFormValid;
        // The first state that is not Done, for example an error state, emits false and stops, so
        // the password states are not checked.
        Iterable asList = (Iterable) ArraysKt.asList(new ValidationState[]{validationState, validationState2, validationState3});
        if (!(asList instanceof Collection) || !((Collection) asList).isEmpty()) {
            for (ValidationState state : (Iterable<ValidationState>) asList) {
                if (state != ValidationState.Done) {
                    emitScoped(mutableEventFlow, false);
                    return;
                }
            }
        }
        // The password and confirmation states are checked only after all three field states are
        // Done.
        Iterable asList2 = (Iterable) ArraysKt.asList(new PasswordValidationState[]{passwordValidationState, passwordValidationState2});
        if (!(asList2 instanceof Collection) || !((Collection) asList2).isEmpty()) {
            for (PasswordValidationState state : (Iterable<PasswordValidationState>) asList2) {
                if (state != PasswordValidationState.Done) {
                    emitScoped(mutableEventFlow, false);
                    return;
                }
            }
        }
        emitScoped(mutableEventFlow, true);
    }

    /**
     * The first argument is the password and the second is the confirmation, and only the
     * confirmation state is updated. Neither argument may be null, since both have length() called
     * on them.
     */
    public final void validatePassword(String str, String str2) {
        if (str2.length() == 0) {
            emitScoped(this.mutableConfirmPasswordState, PasswordValidationState.Empty);
        } else if (!Pattern.compile("^[a-zA-Z0-9!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$").matcher(str2).matches() || str2.length() < 3) {
            emitScoped(this.mutableConfirmPasswordState, PasswordValidationState.DataError);
        } else if (str.length() <= 0 || str.equals(str2)) {
            emitScoped(this.mutableConfirmPasswordState, PasswordValidationState.Done);
        } else {
            emitScoped(this.mutableConfirmPasswordState, PasswordValidationState.EqualsError);
        }
    }
}
