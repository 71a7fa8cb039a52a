/*
 * Runs one observer callback per variant, routing the emitted value to a registration screen, the
 * profile search view model or a comments screen. invoke casts the incoming value and the bound
 * receiver to the types that variant expects, then navigates, toggles views or sets text. Variants
 * 0 to 24 act on the registration fragments, 25 on SearchTagProfileViewModel, and 26 to 28 plus
 * the else branch on AuthorizedBaseCommentsFragment. Fragment branches read binding with !!, so
 * they must only fire while the fragment's view exists. A value or receiver of the wrong type
 * fails with ClassCastException, because every cast is an unchecked `as`.
 */
package app.registration

import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import app.comments6.CommentAnswerData
import app.common.binding.MentionUtils
import app.common.binding.SearchResult
import app.navigation.ActionDirections
import app.presentation.factories.AccountInfoError
import app.presentation.factories.AccountInfoSubmitted
import app.presentation.factories.BackEvent
import app.presentation.factories.ContinueEvent
import app.presentation.factories.EmailSubmitted
import app.presentation.factories.NicknameEvent
import app.presentation.factories.PersonalInfo
import app.presentation.factories.PrivacyPolicyEvent
import app.presentation.factories.RegistrationAccountEvent
import app.presentation.factories.RegistrationEvent
import app.presentation.factories.RegistrationNetworkError
import app.presentation.factories.RegistrationServerError
import app.presentation.factories.SignInRequested
import app.presentation.factories.TermsOfUseEvent
import app.presentation.factories.VerifyCodeEvent
import app.presentation.factories.VerifyCodeSucceeded
import app.ui.binding.AccountInfoBinding
import app.ui.binding.PrivacyPolicyBinding
import app.ui.binding.RegistrationBinding
import app.ui.binding.RegistrationNicknameBinding
import app.ui.binding.RegistrationVerifyCodeBinding
import app.ui.binding.TermsOfUseBinding
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.presentation.fragments.auth.registration.PrivacyPolicyInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationAccountInfoFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationNicknameFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationVerifyCodeFragment
import com.torribex.live.presentation.fragments.auth.registration.TermsOfUseFragment
import com.torribex.live.presentation.fragments.comments.AuthorizedBaseCommentsFragment
import com.torribex.live.presentation.viewmodels.common.NicknameValidationState
import com.torribex.live.presentation.viewmodels.common.PasswordValidationState
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.common.ValidationState
import java.util.Date
import kotlin.jvm.internal.FunctionReferenceImpl
import resources.ContextDrawables
import spans.SpanUtils

// Bound function references to the observers of the registration and comments
// screens; `variant` selects which observer is run.
class RegistrationCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Unit {

    /**
     * Each branch trusts its variant to fix the value's runtime type and the receiver's class; a
     * mismatch throws ClassCastException instead of being ignored. Any variant above 28 falls into
     * the else branch.
     */
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val event = value as PrivacyPolicyEvent
                val fragment = this.receiver as PrivacyPolicyInfoFragment
                // The event ordinal is looked up in switchMap and the result is compared with 1.
                // That case goes back; any other mapped number leaves the screen unchanged.
                when (PrivacyPolicyEventMapping.switchMap[event.ordinal]) {
                    1 -> fragment.navigateBack()
                }
            }
            1 -> {
                val text = value as String
                // Plain text is written straight into contentText. No formatting or span handling
                // is applied.
                val binding = (this.receiver as PrivacyPolicyInfoFragment).binding!!
                (binding as PrivacyPolicyBinding).contentText.text = text
            }
            2 -> {
                val event = value as RegistrationAccountEvent
                val fragment = this.receiver as RegistrationAccountInfoFragment
                // The events are checked in order with `is` and `==`. An event matching none of
                // the four cases is dropped silently.
                if (event is AccountInfoSubmitted) {
                    fragment.navigate(ActionDirections(2131363123), null)
                } else if (event is PersonalInfo) {
                    // The email comes from the fragment's navigation args, not from the event. It
                    // must already have been passed into this screen.
                    val email = (fragment.args.value as RegistrationArgs).email
                    val password = event.password
                    val firstName = event.name
                    val lastName = event.surname
                    val birthDate = event.birthday
                    // Arguments are passed in the order email, name, surname, birthday, password.
                    // The constructor's parameter order must match.
                    fragment.navigate(AccountInfoNextDirections(email, firstName, lastName, birthDate, password), null)
                } else if (event == AccountInfoError.NETWORK) {
                    // This action id is also used by the network error branches of variants 10 and
                    // 15.
                    fragment.navigate(ActionDirections(2131363114), null)
                } else if (event == AccountInfoError.SERVER) {
                    // This action id is also used by the server error branch of variant 10 and by
                    // ordinal 1 in variant 15.
                    fragment.navigate(ActionDirections(2131363148), null)
                }
            }
            3 -> {
                val enabled = value as Boolean
                // The button's enabled state follows the Boolean emitted value.
                val binding = (this.receiver as RegistrationAccountInfoFragment).binding!!
                (binding as AccountInfoBinding).nextButton.isEnabled = enabled
            }
            4 -> {
                val state = value as ValidationState
                val fragment = this.receiver as RegistrationAccountInfoFragment
                val input = (fragment.binding!! as AccountInfoBinding).inputFirstName
                // The first, last and middle name fields all go through applyValidationState. Each
                // passes its own input and error view pair.
                fragment.applyValidationState(state, input, (fragment.binding!! as AccountInfoBinding).errorFirstName)
            }
            5 -> {
                val state = value as ValidationState
                val fragment = this.receiver as RegistrationAccountInfoFragment
                val input = (fragment.binding!! as AccountInfoBinding).inputLastName
                fragment.applyValidationState(state, input, (fragment.binding!! as AccountInfoBinding).errorLastName)
            }
            6 -> {
                val state = value as ValidationState
                val fragment = this.receiver as RegistrationAccountInfoFragment
                val input = (fragment.binding!! as AccountInfoBinding).inputMiddleName
                fragment.applyValidationState(state, input, (fragment.binding!! as AccountInfoBinding).errorMiddleName)
            }
            7 -> {
                val date = value as Date
                val fragment = this.receiver as RegistrationAccountInfoFragment
                // The date is formatted with the pattern dd.MM.yyyy. For example, 5 March 2001 is
                // shown as 05.03.2001.
                val formatted = DateFormat.format("dd.MM.yyyy", date)
                (fragment.binding!! as AccountInfoBinding).birthDateText.text = formatted
            }
            8 -> {
                val state = value as PasswordValidationState
                val fragment = this.receiver as RegistrationAccountInfoFragment
                val input = (fragment.binding!! as AccountInfoBinding).inputPassword
                // The password and its confirmation use applyPasswordValidationState rather than
                // applyValidationState. Each has its own error view.
                fragment.applyPasswordValidationState(state, input, (fragment.binding!! as AccountInfoBinding).errorPassword)
            }
            9 -> {
                val state = value as PasswordValidationState
                val fragment = this.receiver as RegistrationAccountInfoFragment
                val input = (fragment.binding!! as AccountInfoBinding).inputPasswordConfirm
                fragment.applyPasswordValidationState(
                    state,
                    input,
                    (fragment.binding!! as AccountInfoBinding).errorPasswordConfirm
                )
            }
            10 -> {
                val event = value as RegistrationEvent
                val fragment = this.receiver as RegistrationFragment
                // ContinueEvent navigates with no arguments. Later checks run only if the earlier
                // type tests fail.
                if (event is ContinueEvent) {
                    fragment.navigate(RegistrationContinueDirections(), null)
                } else if (event is EmailSubmitted) {
                    val email = event.email
                    // The submitted email is carried to the verify code destination as an
                    // argument.
                    fragment.navigate(RegistrationVerifyDirections(email), null)
                } else if (event is SignInRequested) {
                    fragment.navigate(ActionDirections(2131363155), null)
                } else if (event is RegistrationNetworkError) {
                    fragment.navigate(ActionDirections(2131363114), null)
                } else if (event is RegistrationServerError) {
                    fragment.navigate(ActionDirections(2131363148), null)
                }
            }
            11 -> {
                val valid = value as Boolean
                val fragment = this.receiver as RegistrationFragment
                val inputEmail = (fragment.binding!! as RegistrationBinding).inputEmail
                // Error display is on exactly when the email is invalid. Setting error back to
                // null when valid clears a message left from an earlier invalid state.
                inputEmail.isErrorEnabled = !valid
                inputEmail.error = if (valid) null else fragment.getString(2132017545)
            }
            12 -> {
                val enabled = value as Boolean
                val binding = (this.receiver as RegistrationFragment).binding!!
                (binding as RegistrationBinding).continueButton.isEnabled = enabled
            }
            13 -> {
                val hasError = value as Boolean
                val fragment = this.receiver as RegistrationFragment
                // The error case uses drawable 2131231012 and the normal case uses 2131231009. The
                // nickname field in variant 16 uses the same two ids for its error and neutral
                // looks.
                if (hasError) {
                    val binding = fragment.binding!! as RegistrationBinding
                    val drawable = ContextDrawables.getDrawable(fragment.requireContext(), 2131231012)
                    binding.inputEmail.background = drawable
                    (fragment.binding!! as RegistrationBinding).errorIcon.visibility = View.VISIBLE
                } else {
                    val binding = fragment.binding!! as RegistrationBinding
                    val drawable = ContextDrawables.getDrawable(fragment.requireContext(), 2131231009)
                    binding.inputEmail.background = drawable
                    (fragment.binding!! as RegistrationBinding).errorIcon.visibility = View.GONE
                }
            }
            14 -> {
                val text = value as String
                val binding = (this.receiver as RegistrationFragment).binding!!
                val errorText = (binding as RegistrationBinding).errorText
                // The view is made visible before its text is set. No branch of this adapter hides
                // errorText again, so it stays shown after the first message.
                errorText.visibility = View.VISIBLE
                errorText.text = text
            }
            15 -> {
                val event = value as NicknameEvent
                val fragment = this.receiver as RegistrationNicknameFragment
                // Unlike variants 0 and 23, this branch switches on the raw ordinal with no
                // mapping table. Reordering the NicknameEvent constants therefore changes which
                // destination each event reaches.
                when (event.ordinal) {
                    0 -> fragment.navigateBack()
                    1 -> fragment.navigate(ActionDirections(2131363148), null)
                    2 -> fragment.navigate(ActionDirections(2131363114), null)
                    3 -> fragment.navigate(ActionDirections(2131363086), null)
                }
            }
            16 -> {
                val state = value as NicknameValidationState
                val fragment = this.receiver as RegistrationNicknameFragment
                val inputNickname = (fragment.binding!! as RegistrationNicknameBinding).inputNickname
                val errorNicknameText = (fragment.binding!! as RegistrationNicknameBinding).errorNicknameText
                // Mapped case 1 is the neutral look. Cases 2, 3, 4 and 6 are error looks with a
                // message; case 5 uses another background plus an end icon. Any other mapped
                // number leaves the views as they were.
                when (NicknameStateMapping.switchMap[state.ordinal]) {
                    1 -> {
                        inputNickname.background = ContextDrawables.getDrawable(fragment.requireContext(), 2131231009)
                        inputNickname.setEndIconDrawable(null)
                        // INVISIBLE keeps the message's layout space, so the form does not shift
                        // when an error appears or disappears.
                        errorNicknameText.visibility = View.INVISIBLE
                    }
                    2 -> {
                        inputNickname.background = ContextDrawables.getDrawable(fragment.requireContext(), 2131231012)
                        inputNickname.setEndIconDrawable(null)
                        errorNicknameText.setText(2132017546)
                        errorNicknameText.visibility = View.VISIBLE
                    }
                    3 -> {
                        inputNickname.background = ContextDrawables.getDrawable(fragment.requireContext(), 2131231012)
                        inputNickname.setEndIconDrawable(null)
                        errorNicknameText.setText(2132017547)
                        errorNicknameText.visibility = View.VISIBLE
                    }
                    4 -> {
                        inputNickname.background = ContextDrawables.getDrawable(fragment.requireContext(), 2131231012)
                        inputNickname.setEndIconDrawable(null)
                        errorNicknameText.setText(2132017548)
                        errorNicknameText.visibility = View.VISIBLE
                    }
                    5 -> {
                        inputNickname.background = ContextDrawables.getDrawable(fragment.requireContext(), 2131231011)
                        errorNicknameText.visibility = View.INVISIBLE
                        // Only case 5 sets an end icon. Every other case clears it with null, so
                        // the icon never lingers after the state changes.
                        inputNickname.setEndIconDrawable(
                            ContextDrawables.getDrawable(fragment.requireContext(), 2131231170)
                        )
                    }
                    6 -> {
                        inputNickname.background = ContextDrawables.getDrawable(fragment.requireContext(), 2131231012)
                        inputNickname.setEndIconDrawable(null)
                        // This case shows the same message resource as case 2.
                        errorNicknameText.setText(2132017546)
                        errorNicknameText.visibility = View.VISIBLE
                    }
                }
            }
            17 -> {
                val enabled = value as Boolean
                val binding = (this.receiver as RegistrationNicknameFragment).binding!!
                (binding as RegistrationNicknameBinding).continueButton.isEnabled = enabled
            }
            18 -> {
                val text = value as String
                val binding = (this.receiver as RegistrationNicknameFragment).binding!!
                val errorText = (binding as RegistrationNicknameBinding).errorText
                errorText.visibility = View.VISIBLE
                errorText.text = text
            }
            19 -> {
                // Casting through Number accepts any boxed numeric type. The value is a string
                // resource id, resolved before the toast is shown.
                val resId = (value as Number).toInt()
                val fragment = this.receiver as RegistrationNicknameFragment
                val text = fragment.getString(resId)
                fragment.showToast(text)
            }
            20 -> {
                val event = value as VerifyCodeEvent
                val fragment = this.receiver as RegistrationVerifyCodeFragment
                if (event is BackEvent) {
                    fragment.navigateBack()
                } else if (event is VerifyCodeSucceeded) {
                    val email = (fragment.args.value as RegistrationArgs).email
                    fragment.navigate(VerifyCodeNextDirections(email), null)
                }
            }
            21 -> {
                val enabled = value as Boolean
                val binding = (this.receiver as RegistrationVerifyCodeFragment).binding!!
                (binding as RegistrationVerifyCodeBinding).confirmButton.isEnabled = enabled
            }
            22 -> {
                val seconds = (value as Number).toLong()
                val fragment = this.receiver as RegistrationVerifyCodeFragment
                // Zero or negative seconds both count as expired and get the first color and a
                // fixed text. Positive seconds get the second color and a countdown.
                val color = fragment.getColorResource(if (seconds <= 0L) 2131099808 else 2131100513)
                val text: String
                if (seconds <= 0L) {
                    text = fragment.getStringResource(2132017803)
                } else {
                    val context = fragment.requireContext()
                    // formatElapsedTime turns 75 into 01:15 and 3725 into 1:02:05. That string is
                    // then substituted into the string resource as a format argument.
                    text = context.getString(2132017804, DateUtils.formatElapsedTime(seconds))
                }
                val builder = SpannableStringBuilder()
                // A fresh builder is filled on each tick, so earlier timer text is replaced, not
                // appended to.
                SpanUtils.appendColored(builder, text, color, null, 12)
                (fragment.binding!! as RegistrationVerifyCodeBinding).timerText
                    .setText(builder, TextView.BufferType.SPANNABLE)
            }
            23 -> {
                val event = value as TermsOfUseEvent
                val fragment = this.receiver as TermsOfUseFragment
                // This branch uses the same ordinal-through-switchMap pattern as variant 0. Only
                // mapped case 1 goes back.
                when (TermsOfUseEventMapping.switchMap[event.ordinal]) {
                    1 -> fragment.navigateBack()
                }
            }
            24 -> {
                val text = value as String
                val binding = (this.receiver as TermsOfUseFragment).binding!!
                (binding as TermsOfUseBinding).contentText.text = text
            }
            // Here the receiver is the view model, not a fragment. A null SearchResult is passed
            // through unchanged to fetchProfiles.
            25 -> (this.receiver as SearchTagProfileViewModel)
                .fetchProfiles(value as SearchResult?)
            26 -> {
                val item = value as ProfileItem
                val fragment = this.receiver as AuthorizedBaseCommentsFragment
                // The current search tag is read when the profile is picked. If it is null,
                // nothing is inserted and onTagInserted is not called.
                val tag = fragment.getSearchTagViewModel().tagsToSearch.value as SearchResult?
                if (tag != null) {
                    val editor = fragment.getCommentEditor()
                    val text = editor.editText.text
                    // The editor's live text, the tag and the chosen login are handed to
                    // insertMention.
                    MentionUtils.insertMention(text, tag, item.login)
                    // The cursor goes to tag.start plus the login length plus one. For example,
                    // tag.start 6 and login "anna" put the selection at 11.
                    editor.editText.setSelection(item.login.length + tag.start + 1)
                    // onTagInserted runs only after the mention is inserted and the cursor is
                    // placed.
                    fragment.onTagInserted()
                }
            }
            27 -> {
                // The cast checks only that the value is a List; element types are not verified. A
                // list of other items fails later, when an element is used as a ProfileItem.
                @Suppress("UNCHECKED_CAST")
                val profiles = value as List<ProfileItem>
                (this.receiver as AuthorizedBaseCommentsFragment).getCommentInputView().setTagSuggestions(profiles)
            }
            // The send button's enabled state follows the Boolean emitted value.
            28 -> (this.receiver as AuthorizedBaseCommentsFragment).getCommentInputView()
                .setSendButtonEnable(value as Boolean)
            else -> {
                // This branch serves every variant not matched above. A null answer leaves the
                // comment input unchanged.
                val answer = value as CommentAnswerData?
                val fragment = this.receiver as AuthorizedBaseCommentsFragment
                if (answer != null) {
                    // A non-null answer is handed to setAnswerToPersonName on the comment input
                    // view.
                    fragment.getCommentInputView().setAnswerToPersonName(answer)
                }
            }
        }
    }
}
