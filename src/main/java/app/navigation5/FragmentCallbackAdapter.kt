/*
 * Routes values emitted for settings and search screens to the matching fragment's views or
 * navigation, choosing the behaviour by a numeric callbackId fixed when the adapter is built. The
 * receiver handed to the function-reference base class is the fragment that owns the views, and
 * invoke casts it to the fragment type that its id expects. Each branch also casts the incoming
 * value to the type that its id expects, then updates bindings, shows dialogs or navigates, and
 * always returns Unit. The caller must pair each id with the right receiver and value types,
 * because a mismatch throws ClassCastException at the first cast.
 */
package app.navigation5

import actions.DeleteCounterAction
import actions.DeleteCounterEvent
import actions.EmailChangeEvent
import app.settings.actions.EmailValidationState
import actions.AlbevikEvent
import app.settings.actions.InformationMessage
import actions.PasswordChangeAction
import actions.PasswordChangeEvent
import actions.PasswordMatchState
import actions.PersonalInfoEvent
import actions.PrivacyEvent
import app.settings.actions.SettingsEvent
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.R
import com.torribex.live.domain.models.NotificationSettings
import com.torribex.live.domain.models.ProfileSettings
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.fragments.search.SearchContentFragment
import com.torribex.live.presentation.fragments.search.SearchFragment
import com.torribex.live.presentation.fragments.settings.ChangeEmailVerifyCodeFragment
import com.torribex.live.presentation.fragments.settings.DeleteAccountFragment
import com.torribex.live.presentation.fragments.settings.DeleteCounterFragment
import com.torribex.live.presentation.fragments.settings.AlbevikFragment
import com.torribex.live.presentation.fragments.settings.InformationFragment
import com.torribex.live.presentation.fragments.settings.NotificationSettingsFragment
import com.torribex.live.presentation.fragments.settings.PasswordChangeFragment
import com.torribex.live.presentation.fragments.settings.PersonalInfoFragment
import com.torribex.live.presentation.fragments.settings.PrivacyFragment
import com.torribex.live.presentation.fragments.settings.SettingsFragment
import com.torribex.live.presentation.fragments.settings.VerifyAccountFragment
import app.ui.binding.ContentSearchBinding
import app.ui.binding.FragmentDeleteCounterBinding
import app.ui.binding.FragmentEmailChangeVerifyCodeBinding
import app.ui.binding.InformationBinding
import app.ui.binding.NotificationSettingsBinding
import app.ui.binding.PasswordChangeBinding
import app.ui.binding.PersonalInfoBinding
import app.ui.binding.SearchBinding
import databinding.VerifyAccountBinding
import dialogs.AlertDialogBuilder
import app.settings3.ChangeEmailVerificationDirections
import app.settings3.DeleteCounterArgs
import app.settings3.InformationDirections
import app.settings3.LoginWithoutAccountDirections
import app.settings3.ToProfileArgs
import drawables.ContextDrawables
import extensions.requestFocusAndShowKeyboard
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.FunctionReferenceImpl
import app.flow.mapping.SearchParams
import spans.appendColoredText

/**
 * A single-argument Kotlin function reference whose constructor arguments, apart from callbackId,
 * are passed unchanged to FunctionReferenceImpl; callbackId is the only state that selects what
 * invoke does.
 */
class FragmentCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val callbackId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any> {
    
    /**
     * The unchecked-cast suppression covers the casts to List<Any> and List<Int>, whose element
     * types cannot be checked at runtime. Every branch reads p0 as the emitted value and receiver
     * as the fragment, and every branch ends with Unit, so callers may ignore the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any {
        // Dispatch is on callbackId alone. Any id that is not listed falls through to the final
        // else branch, which treats the value as a question position for VerifyAccountFragment.
        when (callbackId) {
            // Only a true value moves focus to the search field and opens the keyboard; false
            // changes nothing, so the keyboard is not hidden here.
            0 -> { // SearchContentFragment
                val isSearching = p0 as Boolean
                val searchContentFragment = receiver as SearchContentFragment
                if (isSearching) {
                    val etSearch = (searchContentFragment.binding as ContentSearchBinding).etSearch
                    etSearch.requestFocusAndShowKeyboard()
                }
                return Unit
            }
            // The hint is hidden with GONE when the value is true and shown when it is false, so
            // the hint takes up no layout space while it is hidden.
            1 -> { // SearchContentFragment
                val isEmpty = p0 as Boolean
                val binding = (receiver as SearchContentFragment).binding as ContentSearchBinding
                binding.hintView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                return Unit
            }
            // The new search parameters are passed on to the parent search fragment without
            // change; what it does with them is up to onSearchParamsChanged.
            2 -> { // SearchFragment
                val params = p0 as SearchParams
                val parent = receiver as SearchFragment
                parent.onSearchParamsChanged(params)
                return Unit
            }
            // The pull-to-refresh spinner is stopped before the list is handed to the adapter, so
            // the spinner clears even when the new list is empty.
            3 -> { // SearchFragment
                val items = p0 as List<Any>
                val searchFragment = receiver as SearchFragment
                val binding = searchFragment.binding as SearchBinding
                binding.swipeRefresh.isRefreshing = false
                searchFragment.searchAdapter.setItems(items)
                return Unit
            }
            // False uses INVISIBLE rather than GONE, which keeps the error line's space in the
            // layout, and it also empties the text so stale messages do not return when the line
            // is shown again.
            5 -> { // ChangeEmailVerifyCodeFragment
                val shouldShow = p0 as Boolean
                val verifyCodeFragment = receiver as ChangeEmailVerifyCodeFragment
                val binding = verifyCodeFragment.binding as FragmentEmailChangeVerifyCodeBinding
                with(binding) {
                    tvError.visibility = if (shouldShow) View.VISIBLE else View.INVISIBLE
                    tvError.text = if (shouldShow) verifyCodeFragment.requireContext().getString(R.string.previous_code_not_valid) else ""
                }
                return Unit
            }
            // The value is the countdown in seconds until a code can be sent again; zero or below
            // means sending is allowed now.
            6 -> { // ChangeEmailVerifyCodeFragment
                val remainingSeconds = (p0 as Number).toLong()
                val verifyCodeFragment = receiver as ChangeEmailVerifyCodeFragment
                // The colour and the text are both picked by the same remainingSeconds <= 0 test,
                // so the prompt to resend is drawn in one colour and the running countdown in the
                // other.
                val color = verifyCodeFragment.getColor2(if (remainingSeconds <= 0L) R.color.secondary_border else R.color.text_medium)
                
                // For example, 75 seconds is formatted by formatElapsedTime as 01:15 and placed
                // into the repeat_code_after string, while 0 or a negative number shows the
                // repeat_code_send text.
                val timerText = if (remainingSeconds <= 0L) {
                    verifyCodeFragment.getStringById(R.string.repeat_code_send)
                } else {
                    verifyCodeFragment.requireContext().getString(
                        R.string.repeat_code_after,
                        DateUtils.formatElapsedTime(remainingSeconds),
                    )
                }
                // The text is built as a span, with its colour applied by appendColoredText, and
                // set with BufferType.SPANNABLE so the coloured span stays on the TextView.
                val formatter = SpannableStringBuilder()
                appendColoredText(formatter, timerText, color)
                val binding = verifyCodeFragment.binding as FragmentEmailChangeVerifyCodeBinding
                binding.tvTimer.setText(formatter, TextView.BufferType.SPANNABLE)
                return Unit
            }
            // The confirm button simply mirrors the emitted flag.
            7 -> { // ChangeEmailVerifyCodeFragment
                val isEnabled = p0 as Boolean
                val verifyCodeFragment = receiver as ChangeEmailVerifyCodeFragment
                val binding = verifyCodeFragment.binding as FragmentEmailChangeVerifyCodeBinding
                binding.btnConfirm.isEnabled = isEnabled
                return Unit
            }
            // A non-empty string switches the screen into its too-many-attempts error state, with
            // a message and an error background on the code input.
            8 -> { // ChangeEmailVerifyCodeFragment
                val newValue = p0 as String
                val verifyCodeFragment = receiver as ChangeEmailVerifyCodeFragment
                val binding = verifyCodeFragment.binding as FragmentEmailChangeVerifyCodeBinding
                // An empty string leaves the error text and the input background exactly as they
                // were; this branch never resets them.
                if (newValue.isNotEmpty()) {
                    with(binding) {
                        tvError.visibility = View.VISIBLE
                        tvError.text = verifyCodeFragment.requireContext().getString(R.string.too_many_failed_attempts)
                        codeInput.background = ContextDrawables.getDrawable(verifyCodeFragment.requireContext(), R.drawable.bg_digit_input_error)
                    }
                }
                return Unit
            }
            // Only Back and Success lead anywhere; any other email-change event is ignored.
            9 -> { // ChangeEmailVerifyCodeFragment
                val event = p0 as EmailChangeEvent
                val verifyCodeFragment = receiver as ChangeEmailVerifyCodeFragment
                when (event) {
                    is EmailChangeEvent.Back -> verifyCodeFragment.navigateUp()
                    is EmailChangeEvent.Success -> {
                        // The "verify_success" value is stored first and the fragment is then
                        // popped, so the screen below can read the result after returning.
                        BaseFragment.setSavedStateValue(verifyCodeFragment, "verify_success")
                        verifyCodeFragment.navigateUp()
                    }
                    else -> Unit
                }
                return Unit
            }
            // BackToProfile pops this screen, OpenTimer opens the deletion countdown, and any
            // other settings event is ignored.
            10 -> { // DeleteAccountFragment
                val event = p0 as SettingsEvent
                val deleteAccountFragment = receiver as DeleteAccountFragment
                when (event) {
                    is SettingsEvent.BackToProfile -> {
                        deleteAccountFragment.navigateUp()
                    }
                    is SettingsEvent.OpenTimer -> {
                        // The number of days before deletion is allowed travels to the countdown
                        // screen as its navigation argument.
                        deleteAccountFragment.navigate(
                            DeleteCounterArgs(event.daysDeletionAllowed), null
                        )
                    }
                    else -> Unit
                }
                return Unit
            }
            // The event is compared with the DeleteCounterAction constants by equality, not by
            // type; values other than CLOSE and OPEN_ACTIVITY are ignored.
            11 -> { // DeleteCounterFragment
                val event = p0 as DeleteCounterEvent
                val deleteCounterFragment = receiver as DeleteCounterFragment
                when (event) {
                    // CLOSE pops the counter screen, while OPEN_ACTIVITY navigates forward to the
                    // login-without-account destination.
                    DeleteCounterAction.CLOSE -> {
                        deleteCounterFragment.navigateUp()
                    }
                    DeleteCounterAction.OPEN_ACTIVITY -> {
                        deleteCounterFragment.navigate(LoginWithoutAccountDirections(), null)
                    }
                    else -> Unit
                }
                return Unit
            }
            // The value is shown as plain decimal digits, so 14 appears as "14" with no units or
            // padding added here.
            12 -> { // DeleteCounterFragment
                val timeText = (p0 as Number).toLong()
                val deleteCounterFragment = receiver as DeleteCounterFragment
                val binding = deleteCounterFragment.binding as FragmentDeleteCounterBinding
                binding.tvCounter.text = timeText.toString()
                return Unit
            }
            // The delete button follows the emitted flag directly.
            13 -> { // DeleteCounterFragment
                val isEnabled = p0 as Boolean
                val deleteCounterFragment = receiver as DeleteCounterFragment
                val binding = deleteCounterFragment.binding as FragmentDeleteCounterBinding
                binding.btnDelete.isEnabled = isEnabled
                return Unit
            }
            // Close pops the screen, and OpenProfile opens the profile for the event's uuid.
            14 -> { // AlbevikFragment
                val event = p0 as AlbevikEvent
                val albevikFragment = receiver as AlbevikFragment
                when (event) {
                    AlbevikEvent.Close -> {
                        albevikFragment.navigateUp()
                    }
                    is AlbevikEvent.OpenProfile -> {
                        // The uuid is the only argument carried to the profile destination.
                        albevikFragment.navigate(ToProfileArgs(event.uuid), null)
                    }
                    else -> Unit
                }
                return Unit
            }
            // The body text is always replaced, whatever the message type.
            15 -> { // InformationFragment
                val info = p0 as InformationMessage
                val informationFragment = receiver as InformationFragment
                val binding = informationFragment.binding as InformationBinding
                binding.tvContent.text = info.body
                // Only the types "privacy_policy" and "terms_of_use" change the title; any other
                // type leaves the title it already had.
                when {
                    info.type == "privacy_policy" -> {
                        binding.tvTitle.text = informationFragment.getString(R.string.title_privacy_policy)
                    }
                    info.type == "terms_of_use" -> {
                        binding.tvTitle.text = informationFragment.getString(R.string.title_terms_of_use)
                    }
                }
                return Unit
            }
            // Each switch is set from exactly one field of the settings, in a fixed order through
            // the same helper, so the switches as a whole reflect the settings object.
            16 -> { // NotificationSettingsFragment
                val settings = p0 as NotificationSettings
                val notificationSettingsFragment = receiver as NotificationSettingsFragment
                val binding = notificationSettingsFragment.binding as NotificationSettingsBinding
                // The pairs are likes to pushLike, comments to pushComm, new subscribers to
                // pushNewSubs, mentions to pushMentions, messages to pushMess, hidden messages to
                // pushHideMess, and posts to pushPost.
                NotificationSettingsFragment.setCheckedSilently(binding.switchLikes, settings.pushLike)
                NotificationSettingsFragment.setCheckedSilently(binding.switchComments, settings.pushComm)
                NotificationSettingsFragment.setCheckedSilently(binding.switchNewSubscribers, settings.pushNewSubs)
                NotificationSettingsFragment.setCheckedSilently(binding.switchMentions, settings.pushMentions)
                NotificationSettingsFragment.setCheckedSilently(binding.switchMessages, settings.pushMess)
                NotificationSettingsFragment.setCheckedSilently(binding.switchHiddenMessages, settings.pushHideMess)
                NotificationSettingsFragment.setCheckedSilently(binding.switchPosts, settings.pushPost)
                return Unit
            }
            // The save button mirrors the emitted flag.
            17 -> { // PasswordChangeFragment
                val enabled = p0 as Boolean
                val passwordChangeFragment = receiver as PasswordChangeFragment
                val binding = passwordChangeFragment.binding as PasswordChangeBinding
                binding.btnSave.isEnabled = enabled
                return Unit
            }
            // BACK pops the screen and SHOW_CONFIRM_DIALOG shows a dialog; other values are
            // ignored.
            18 -> { // PasswordChangeFragment
                val event = p0 as PasswordChangeEvent
                val passwordChangeFragment = receiver as PasswordChangeFragment
                when (event) {
                    PasswordChangeAction.BACK -> {
                        passwordChangeFragment.navigateUp()
                    }
                    // The numeric second argument to setStyle is passed as given, together with
                    // the dialog's title resource.
                    PasswordChangeAction.SHOW_CONFIRM_DIALOG -> {
                        val builder = AlertDialogBuilder(
                            passwordChangeFragment.requireContext()
                        ).apply {
                            setStyle(
                                R.string.title_change_password_generate_dialog,
                                2132082697
                            )
                            setMessage(R.string.msg_change_password_generate_dialog)
                            setPositiveButton(R.string.btn_ok)
                            // Only confirming this dialog leaves the screen; until the user
                            // confirms, the fragment stays where it is.
                            onConfirmListener = {
                                passwordChangeFragment.navigateUp()
                            }
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }
                    else -> Unit
                }
                return Unit
            }
            // The three match states drive the error line and the success dialog.
            19 -> { // PasswordChangeFragment
                val state = p0 as PasswordMatchState
                val passwordChangeFragment = receiver as PasswordChangeFragment
                val binding = passwordChangeFragment.binding as PasswordChangeBinding
                when (state) {
                    // EMPTY hides the error with INVISIBLE and clears its text, so the line keeps
                    // its place in the layout.
                    PasswordMatchState.EMPTY -> {
                        binding.tvError.visibility = View.INVISIBLE
                        binding.tvError.text = ""
                    }
                    PasswordMatchState.MISMATCH -> {
                        binding.tvError.visibility = View.VISIBLE
                        binding.tvError.text = passwordChangeFragment.getString(R.string.password_not_match)
                    }
                    // MATCH shows a dialog with only an OK button and no confirm listener, so
                    // closing it leaves the user on this screen, unlike the dialog in the branch
                    // above.
                    PasswordMatchState.MATCH -> {
                        val builder = AlertDialogBuilder(
                            passwordChangeFragment.requireContext()
                        ).apply {
                            setStyle(
                                R.string.title_change_password_dialog,
                                2132082695
                            )
                            setMessage(R.string.msg_change_password_dialog)
                            setPositiveButton(R.string.btn_ok)
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }
                }
                return Unit
            }
            // The change-email button is enabled only for VALID. The other three states disable
            // it, and NO_CHANGES and VALID also clear the error text.
            20 -> { // PersonalInfoFragment
                val validationState = p0 as EmailValidationState
                val personalInfoFragment = receiver as PersonalInfoFragment
                val binding = personalInfoFragment.binding as PersonalInfoBinding
                // The when covers the four listed states; TOO_LONG and INVALID_FORMAT differ only
                // in the message resource that they show.
                when (validationState) {
                    EmailValidationState.NO_CHANGES -> {
                        personalInfoFragment.setButtonEnabled(binding.btnChangeEmail, false)
                        personalInfoFragment.setErrorText("")
                    }
                    EmailValidationState.TOO_LONG -> {
                        personalInfoFragment.setButtonEnabled(binding.btnChangeEmail, false)
                        personalInfoFragment.setErrorText(personalInfoFragment.getString(R.string.error_long_email))
                    }
                    EmailValidationState.INVALID_FORMAT -> {
                        personalInfoFragment.setButtonEnabled(binding.btnChangeEmail, false)
                        personalInfoFragment.setErrorText(personalInfoFragment.getString(R.string.error_valid_email))
                    }
                    EmailValidationState.VALID -> {
                        personalInfoFragment.setButtonEnabled(binding.btnChangeEmail, true)
                        personalInfoFragment.setErrorText("")
                    }
                }
                return Unit
            }
            // The email, gender and birth-date fields are filled from the loaded profile settings.
            21 -> { // PersonalInfoFragment
                val settings = p0 as ProfileSettings
                val personalInfoFragment = receiver as PersonalInfoFragment
                val binding = personalInfoFragment.binding as PersonalInfoBinding
                binding.etEmail.setText(settings.email)
                // Sex code 1 shows the first entry of the gender array and 2 shows the second; any
                // other code, including 0, gives an empty field.
                val genderValue = when (settings.sex) {
                    1 -> personalInfoFragment.resources.getStringArray(R.array.gender)[0]
                    2 -> personalInfoFragment.resources.getStringArray(R.array.gender)[1]
                    else -> ""
                }
                binding.actvGender.setText(genderValue, false)
                // An empty birthDate skips this block, so the date field keeps whatever text it
                // already held.
                if (settings.birthDate.isNotEmpty()) {
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val date = inputFormat.parse(settings.birthDate)
                    val outputFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
                    // The stored yyyy-MM-dd value is reformatted for display, so 1990-04-07
                    // becomes 07.04.1990; if parse returns null, the field is given null text.
                    val formattedDate = date?.let { outputFormat.format(it) }
                    binding.etBirthDate.setText(formattedDate)
                }
                return Unit
            }
            // Back pops the screen, OpenChangeEmail moves on to verification with the new address,
            // and other events are ignored.
            22 -> { // PersonalInfoFragment
                val event = p0 as PersonalInfoEvent
                val personalInfoFragment = receiver as PersonalInfoFragment
                when (event) {
                    is PersonalInfoEvent.Back -> {
                        personalInfoFragment.navigateUp()
                    }
                    is PersonalInfoEvent.OpenChangeEmail -> {
                        personalInfoFragment.navigate(
                            ChangeEmailVerificationDirections(event.newEmail), null
                        )
                    }
                    else -> Unit
                }
                return Unit
            }
            // The personal-info save button mirrors the emitted flag.
            23 -> { // PersonalInfoFragment
                val enabled = p0 as Boolean
                val personalInfoFragment = receiver as PersonalInfoFragment
                val binding = personalInfoFragment.binding as PersonalInfoBinding
                binding.btnSave.isEnabled = enabled
                return Unit
            }
            // Both dialog events navigate by a fixed action id with no arguments, since
            // ActionOnlyNavDirections carries only the id and an empty bundle.
            24 -> { // PrivacyFragment
                val event = p0 as PrivacyEvent
                val privacyFragment = receiver as PrivacyFragment
                when (event) {
                    is PrivacyEvent.OpenPrivacyDialog -> {
                        // The numeric action ids are used as given; each dialog event maps to its
                        // own id.
                        privacyFragment.navigate(ActionOnlyNavDirections(2131363061), null)
                    }
                    is PrivacyEvent.OpenCategoryDialog -> {
                        privacyFragment.navigate(ActionOnlyNavDirections(2131363090), null)
                    }
                    is PrivacyEvent.Back -> {
                        privacyFragment.navigateUp()
                    }
                    else -> Unit
                }
                return Unit
            }
            // Each extra code field becomes visible once attemptsUsed reaches its threshold. The
            // branch never hides a field, so lowering the count leaves earlier fields showing.
            27 -> { // VerifyAccountFragment
                val attemptsUsed = (p0 as Number).toInt()
                val verifyAccountFragment = receiver as VerifyAccountFragment
                val binding = verifyAccountFragment.binding as VerifyAccountBinding
                val codeLayouts = listOf(
                    binding.tilCode1, binding.tilCode2, binding.tilCode3, binding.tilCode4
                )
                // Field n has threshold n + 1, from 2 for tilCode1 to 5 for tilCode4. For example,
                // attemptsUsed = 3 shows tilCode1 and tilCode2 only.
                for ((index, layout) in codeLayouts.withIndex()) {
                    val requiredSteps = index + 2
                    if (requiredSteps <= attemptsUsed) {
                        layout.visibility = View.VISIBLE
                    }
                }
                // Adding a field is allowed while attemptsUsed is below 5, so at 5, when all four
                // fields are visible, the button turns off.
                binding.btnAddField.isEnabled = attemptsUsed < 5
                return Unit
            }
            // The adapter gets a mutable copy of the error list, and the list view is removed from
            // the layout entirely when there are no errors.
            28 -> { // VerifyAccountFragment
                val errorsList = p0 as List<Int>
                val verifyAccountFragment = receiver as VerifyAccountFragment
                verifyAccountFragment.adapterDelegate.value.setItems(errorsList.toMutableList())
                val binding = verifyAccountFragment.binding as VerifyAccountBinding
                binding.rvErrors.visibility = if (errorsList.isEmpty()) View.GONE else View.VISIBLE
                // At five errors the add button is disabled; for example, a size of 4 keeps it
                // enabled and a size of 5 turns it off.
                binding.btnAddError.isEnabled = errorsList.size < 5
                return Unit
            }
            else -> { // VerifyAccountFragment
                val position = (p0 as Number).toInt()
                val verifyAccountFragment = receiver as VerifyAccountFragment
                val binding = verifyAccountFragment.binding as VerifyAccountBinding
                // The chosen question text is written into the question field; for example,
                // position 0 selects the array's first entry.
                val selected = verifyAccountFragment.resources.getStringArray(R.array.questions)[position]
                binding.actvQuestion.setText(selected, false)
                return Unit
            }
        }
    }
}
