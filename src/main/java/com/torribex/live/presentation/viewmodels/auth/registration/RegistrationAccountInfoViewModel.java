/*
 * Validates the account-info step of registration and routes it. Each field has a nullable state
 * flow with a read-only view. notifyIfValid reports on submitRequestFlow whether the two name
 * states, the email state and both password states are all Done, and submit emits Navigation.Next
 * under the same condition. selectBirthday stores the picked date in phoneState, writes its age
 * check into emailState, and then calls notifyIfValid. validatePassword sets only the
 * confirm-password state.
 */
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

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.inject.Inject;

public final class RegistrationAccountInfoViewModel extends BaseViewModel {
    /**
     * Navigation events with no replay or buffer, read through submitFlow.
     */
    public final MutableSharedFlow<Navigation> mutableEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final SharedFlow<Navigation> submitFlow;
    public final MutableStateFlow<ValidationState> firstNameState;
    public final StateFlow<ValidationState> firstNameStateFlow;
    public final MutableStateFlow<ValidationState> lastNameState;
    public final StateFlow<ValidationState> lastNameStateFlow;
    public final MutableStateFlow<ValidationState> emailState;
    public final StateFlow<ValidationState> emailStateFlow;
    /**
     * Holds the Date picked in selectBirthday; neither notifyIfValid nor submit reads it.
     */
    public final MutableStateFlow<Date> phoneState;
    public final StateFlow<Date> phoneStateFlow;
    public final MutableStateFlow<PasswordValidationState> passwordState;
    public final StateFlow<PasswordValidationState> passwordStateFlow;
    public final MutableStateFlow<PasswordValidationState> mutableConfirmPasswordState;
    public final StateFlow<PasswordValidationState> passwordConfirmStateFlow;
    /**
     * Form-validity results with no buffer, so a true or false reaches only collectors present
     * when it is emitted.
     */
    public final MutableSharedFlow<Boolean> mutableFormValid;
    public final SharedFlow<Boolean> submitRequestFlow;

    /** Where the account-info step leads: back, on to the nickname, or to a policy page. */
    public enum Navigation { Back, Next, PrivacyPolicy, TermsOfUse }

    @Inject
    public RegistrationAccountInfoViewModel() {
        SharedFlow eventFlowView = FlowKt.asSharedFlow(this.mutableEvents);
        this.submitFlow = eventFlowView;
        // Every field state starts as null, so notifyIfValid emits nothing until each state it
        // reads has been set at least once.
        MutableStateFlow createState = StateFlowKt.MutableStateFlow(null);
        this.firstNameState = createState;
        this.firstNameStateFlow = FlowKt.asStateFlow(createState);
        MutableStateFlow createState2 = StateFlowKt.MutableStateFlow(null);
        this.lastNameState = createState2;
        this.lastNameStateFlow = FlowKt.asStateFlow(createState2);
        MutableStateFlow createState3 = StateFlowKt.MutableStateFlow(null);
        this.emailState = createState3;
        this.emailStateFlow = FlowKt.asStateFlow(createState3);
        MutableStateFlow createState4 = StateFlowKt.MutableStateFlow(null);
        this.phoneState = createState4;
        this.phoneStateFlow = FlowKt.asStateFlow(createState4);
        MutableStateFlow createState5 = StateFlowKt.MutableStateFlow(null);
        this.passwordState = createState5;
        this.passwordStateFlow = FlowKt.asStateFlow(createState5);
        MutableStateFlow createState6 = StateFlowKt.MutableStateFlow(null);
        this.mutableConfirmPasswordState = createState6;
        this.passwordConfirmStateFlow = FlowKt.asStateFlow(createState6);
        MutableSharedFlow createEvents$default = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.mutableFormValid = createEvents$default;
        this.submitRequestFlow = FlowKt.asSharedFlow(createEvents$default);
    }

    /**
     * Returns without emitting while any of the five states it reads is still null; phoneState is
     * not among them.
     */
    public final void notifyIfValid() {
        ValidationState validationState = (ValidationState) this.firstNameStateFlow.getValue();
        if (validationState == null) {
            return;
        }
        ValidationState validationState2 = (ValidationState) this.lastNameStateFlow.getValue();
        if (validationState2 == null) {
            return;
        }
        ValidationState validationState3 = (ValidationState) this.emailStateFlow.getValue();
        if (validationState3 == null) {
            return;
        }
        PasswordValidationState passwordValidationState = (PasswordValidationState) this.passwordStateFlow.getValue();
        if (passwordValidationState == null) {
            return;
        }
        PasswordValidationState passwordValidationState2 = (PasswordValidationState) this.passwordConfirmStateFlow.getValue();
        if (passwordValidationState2 == null) {
            return;
        }
        MutableSharedFlow mutableEventFlow = this.mutableFormValid;
        // The guard below always passes because the list has three elements; the loop emits false
        // at the first state that is not Done.
        Iterable asList = (Iterable) ArraysKt.asList(new ValidationState[]{validationState, validationState2, validationState3});
        if (!(asList instanceof Collection) || !((Collection) asList).isEmpty()) {
            for (ValidationState state : (Iterable<ValidationState>) asList) {
                if (state != ValidationState.Done) {
                    emitScoped(mutableEventFlow, false);
                    return;
                }
            }
        }
        // The same check for the two password states: for example, a password of Done and a
        // confirmation of EqualsError gives false.
        Iterable asList2 = (Iterable) ArraysKt.asList(new PasswordValidationState[]{passwordValidationState, passwordValidationState2});
        if (!(asList2 instanceof Collection) || !((Collection) asList2).isEmpty()) {
            for (PasswordValidationState state : (Iterable<PasswordValidationState>) asList2) {
                if (state != PasswordValidationState.Done) {
                    emitScoped(mutableEventFlow, false);
                    return;
                }
            }
        }
        // Reached only when all five states are Done.
        emitScoped(mutableEventFlow, true);
    }

    public final void validatePassword(String str, String str2) {
        // The confirmation str2 is judged first on its own: empty gives Empty, and characters
        // outside ASCII letters, digits and the listed punctuation, or fewer than 3 characters,
        // give DataError.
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

    /**
     * The birthday picked in the date picker: kept, and valid once it lies more than 14 years of
     * 365 days back.
     */
    public final void selectBirthday(long selection) {
        Date selectedDate = new Date(selection);
        emitScopedTo(this.phoneState, selectedDate);
        // Both times are milliseconds since the epoch, so the time zone chosen does not change
        // their difference.
        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        long curTime = c.getTimeInMillis();
        c.setTime(selectedDate);
        // 441504000000 ms is 14 × 365 × 86400000. A date exactly 14 × 365 days back gives a
        // difference equal to the limit and so Error; one millisecond earlier gives Done. Fourteen
        // calendar years include leap days, so they pass.
        if (curTime - c.getTimeInMillis() > 441504000000L) {
            emitScopedTo(this.emailState, ValidationState.Done);
        } else {
            emitScopedTo(this.emailState, ValidationState.Error);
        }
        notifyIfValid();
    }

    /** Goes on to the nickname only when every field is Done. */
    public final void submit() {
        // A null state also fails this check, so submitting before every field has been validated
        // does nothing; emailState here carries the birthday result from selectBirthday.
        if (this.firstNameStateFlow.getValue() == ValidationState.Done
                && this.lastNameStateFlow.getValue() == ValidationState.Done
                && this.emailStateFlow.getValue() == ValidationState.Done
                && this.passwordStateFlow.getValue() == PasswordValidationState.Done
                && this.passwordConfirmStateFlow.getValue() == PasswordValidationState.Done) {
            emitScopedTo(this.mutableEvents, Navigation.Next);
        }
    }

    public final void openPrivacyPolicy() {
        emitScopedTo(this.mutableEvents, Navigation.PrivacyPolicy);
    }

    public final void openPlatformUsages() {
        // The platform-usages opener emits the TermsOfUse navigation value.
        emitScopedTo(this.mutableEvents, Navigation.TermsOfUse);
    }
}
