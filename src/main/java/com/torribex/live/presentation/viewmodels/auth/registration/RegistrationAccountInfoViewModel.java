package com.torribex.live.presentation.viewmodels.auth.registration;

import events.AlignmentState;
import events.CommentsStateFlow;
import events.EventBus;
import events.EventFlowView;
import events.MutableEventFlow;

import app.stories2.BaseViewModel;

import com.torribex.live.presentation.viewmodels.common.PasswordValidationState;
import com.torribex.live.presentation.viewmodels.common.ValidationState;

import collections.ListUtils;

import java.util.Collection;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Holds one validation state per field. A null state means the field has not been validated yet.
 */
public final class RegistrationAccountInfoViewModel extends BaseViewModel {
    public final MutableEventFlow mutableEvents = EventBus.createEvents$default(0, 0, null, 7);
    public final EventFlowView events;
    public final AlignmentState mutableFirstState;
    public final CommentsStateFlow firstState;
    public final AlignmentState mutableSecondState;
    public final CommentsStateFlow secondState;
    public final AlignmentState mutableThirdState;
    public final CommentsStateFlow thirdState;
    public final AlignmentState mutableFourthState;
    public final CommentsStateFlow fourthState;
    public final AlignmentState mutablePasswordState;
    public final CommentsStateFlow passwordState;
    public final AlignmentState mutableConfirmPasswordState;
    public final CommentsStateFlow confirmPasswordState;
    public final MutableEventFlow mutableFormValid;
    public final EventFlowView formValid;

    @Inject
    public RegistrationAccountInfoViewModel() {
        EventFlowView eventFlowView = new EventFlowView(this.mutableEvents);
        this.events = eventFlowView;
        // Every field state starts as null, so validateForm emits nothing until each state it
        // reads has been set at least once.
        AlignmentState createState = EventBus.createState(null);
        this.mutableFirstState = createState;
        this.firstState = new CommentsStateFlow(createState);
        AlignmentState createState2 = EventBus.createState(null);
        this.mutableSecondState = createState2;
        this.secondState = new CommentsStateFlow(createState2);
        AlignmentState createState3 = EventBus.createState(null);
        this.mutableThirdState = createState3;
        this.thirdState = new CommentsStateFlow(createState3);
        AlignmentState createState4 = EventBus.createState(null);
        this.mutableFourthState = createState4;
        this.fourthState = new CommentsStateFlow(createState4);
        AlignmentState createState5 = EventBus.createState(null);
        this.mutablePasswordState = createState5;
        this.passwordState = new CommentsStateFlow(createState5);
        AlignmentState createState6 = EventBus.createState(null);
        this.mutableConfirmPasswordState = createState6;
        this.confirmPasswordState = new CommentsStateFlow(createState6);
        MutableEventFlow createEvents$default = EventBus.createEvents$default(0, 0, null, 7);
        this.mutableFormValid = createEvents$default;
        this.formValid = new EventFlowView(createEvents$default);
    }

    /**
     * Emits true only when the first three states and both password states are all Done. If any of
     * them is not Done, it emits false. If any of them is still null, it returns without emitting.
     */
    public final void validateForm() {
        ValidationState validationState = (ValidationState) ((AlignmentState) this.firstState.source).getValue();
        if (validationState == null) {
            return;
        }
        ValidationState validationState2 = (ValidationState) ((AlignmentState) this.secondState.source).getValue();
        if (validationState2 == null) {
            return;
        }
        ValidationState validationState3 = (ValidationState) ((AlignmentState) this.thirdState.source).getValue();
        if (validationState3 == null) {
            return;
        }
        PasswordValidationState passwordValidationState = (PasswordValidationState) ((AlignmentState) this.passwordState.source).getValue();
        if (passwordValidationState == null) {
            return;
        }
        PasswordValidationState passwordValidationState2 = (PasswordValidationState) ((AlignmentState) this.confirmPasswordState.source).getValue();
        if (passwordValidationState2 == null) {
            return;
        }
        MutableEventFlow mutableEventFlow = this.mutableFormValid;
        // The first state that is not Done, for example an error state, emits false and stops, so
        // the password states are not checked.
        Iterable asList = (Iterable) ListUtils.asList(new ValidationState[]{validationState, validationState2, validationState3});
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
        Iterable asList2 = (Iterable) ListUtils.asList(new PasswordValidationState[]{passwordValidationState, passwordValidationState2});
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
