/*
 * Reacts to typing in the edit-profile form, with kind choosing which field is handled. Kind 0
 * recolours @mentions in the edited text and asks the search view model for profiles, using the
 * mention at the description cursor. Kind 1 hands each new text to NicknameValidationCollector.
 * Kind 2 and every other kind compare the text with the saved nickname or name and publish a
 * ValidationState. requireContext and the binding cast need the fragment attached with its binding
 * set.
 */
package app.profile.ui

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import app.common.binding.MentionUtils
import app.common.binding.toStringOrEmpty
import app.profile.work.NicknameValidationCollector
import app.ui.binding.EditProfileBinding
import androidx.core.content.ContextCompat as ColorResolver
import com.torribex.live.R
import com.torribex.live.presentation.fragments.profile.current.EditProfileFragment
import com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel
import com.torribex.live.presentation.viewmodels.common.ValidationState
import java.util.regex.Pattern

class EditProfileTextWatcher(
    private val fragment: EditProfileFragment,
    private val kind: Int
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val input = editable ?: return

                // highlight at most five @mentions
                val pattern = Pattern.compile("(^@[a-zA-Z0-9_]+)|(\\s@[a-zA-Z0-9_]+)")
                // A match starts either at the start of the text or at a whitespace character, and
                // that whitespace is included in the span: in "hi @bob" the match covers indices 2
                // to 7.
                val matcher = pattern.matcher(input)
                var count = 0
                // Old colour spans are cleared first so that an edit which breaks a mention also
                // drops its highlight. This removes every ForegroundColorSpan in the text, not
                // only the ones set here.
                input.getSpans(0, input.length, ForegroundColorSpan::class.java).forEach { input.removeSpan(it) }
                while (matcher.find()) {
                    count++
                    input.setSpan(
                        ForegroundColorSpan(ColorResolver.getColor(fragment.requireContext(), R.color.link_blue)),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (count == 5) break
                }

                val searchViewModel =
                    fragment.searchViewModel

                val inputText = input.toStringOrEmpty()
                val binding = (fragment.binding as EditProfileBinding)
                val cursor = binding.descriptionInput.selectionStart
                // The cursor is read from binding.descriptionInput, so the mention chosen is the
                // one around that field's selection start.
                val mention = MentionUtils.findMentionAt(cursor, inputText)

                searchViewModel.fetchProfiles(mention)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> return
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {}
            1 -> {
                val vm = fragment.viewModel
                val text = s.toStringOrEmpty()
                vm.launchSafeWithoutLoading {
                    NicknameValidationCollector(vm, text).run()
                }
            }
            2 -> {
                val vm = fragment.viewModel
                val text = s.toStringOrEmpty()

                // Changing the text back to the saved nickname resets the state to Empty instead
                // of validating it.
                if (text == vm.initialProfile.nickname) {
                    vm.loginValidationState.value = ValidationState.Empty
                } else {
                    val state = when {
                        text.isEmpty() -> ValidationState.Error
                        // Accepts only Latin and Cyrillic letters (including Ё and ё), commas,
                        // hyphens and whitespace, with at least one character. For example,
                        // "Anna-Maria" gives Done and "anna_1" gives Error.
                        Pattern.compile("[a-zA-Z\u0410-\u042f\u0430-\u044f,\u0401\u0451,\\-\\s]+")
                            .matcher(text)
                            .matches() -> ValidationState.Done
                        else -> ValidationState.Error
                    }
                    vm.loginValidationState.value = state
                }
            }
            else -> {
                val vm = fragment.viewModel
                val text = s.toStringOrEmpty()

                // Same rule as kind 2, but the text is compared with the saved name and the result
                // goes to validationState.
                if (text == vm.initialProfile.name) {
                    vm.validationState.value = ValidationState.Empty
                } else {
                    val state = when {
                        text.isEmpty() -> ValidationState.Error
                        Pattern.compile("[a-zA-Z\u0410-\u042f\u0430-\u044f,\u0401\u0451,\\-\\s]+")
                            .matcher(text)
                            .matches() -> ValidationState.Done
                        else -> ValidationState.Error
                    }
                    vm.validationState.value = state
                }
            }
        }
    }

}
