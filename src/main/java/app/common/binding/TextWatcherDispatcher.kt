/*
 * Multiplexes one TextWatcher over many screens: dispatcherId picks a branch, and target is cast
 * to that branch's fragment, layout, edit text or flow. Search screens push each new text into a
 * view model, either by setting a searchQuery state or by launching a coroutine block in
 * viewModelScope. Auth screens recompute email validity, confirm state or button enablement on
 * every keystroke. Id 3 refreshes a TextInputLayout's label, counter and placeholder, and id 4
 * caps an edit text at 12 lines. Work is split between onTextChanged and afterTextChanged by id,
 * and beforeTextChanged does nothing.
 */
package app.common.binding

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.chat.chooseuser.ChooseUserQueryEmitter
import app.dialogs.EmitDialogCoroutine
import app.presentation.factories.ButtonStateContinuation
import app.presentation.factories.EmailValidationContinuation
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.R
import com.torribex.live.presentation.fragments.auth.LoginFragment
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryFragment
import com.torribex.live.presentation.fragments.auth.recovery.RecoveryVerifyCodeFragment
import com.torribex.live.presentation.fragments.auth.registration.RegistrationFragment
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment
import com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragment
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsFragment
import com.torribex.live.presentation.fragments.settings.BlacklistFragment
import com.torribex.live.presentation.fragments.settings.ChangeEmailVerifyCodeFragment
import com.torribex.live.presentation.fragments.settings.AlbevikFragment
import com.torribex.live.presentation.fragments.share_content.share_content.BaseShareContentFragment
import compat.ContextDrawables
import app.ui.binding.FragmentEmailChangeVerifyCodeBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.sharecontent.ShareContentViewModel
import ui.sharecontent.ShareTextEmitter

class TextWatcherDispatcher(
    val dispatcherId: Int,
    val target: Any
) : TextWatcher {

    private fun onSpanAdded(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onSpanRemoved(start: Int, before: Int, count: Int, text: CharSequence) {}

    private fun onEditableOpened(editable: Editable) {}
    private fun onEditableClosed(editable: Editable) {}
    private fun onEditableLocked(editable: Editable) {}
    private fun onEditableUnlocked(editable: Editable) {}
    private fun onEditableSaved(editable: Editable) {}
    private fun onEditableLoaded(editable: Editable) {}
    private fun onEditableFiltered(editable: Editable) {}
    private fun onEditableSorted(editable: Editable) {}
    private fun onEditableMerged(editable: Editable) {}
    private fun onCursorMoved(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onCompositionStart(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onCompositionUpdate(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onCompositionEnd(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onInputStart(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onInputCommit(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onInputEnd(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onSelectionStart(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onSelectionChange(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onSelectionEnd(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onKeyDown(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onKeyUp(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onTextPasted(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onTextCut(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onTextCopied(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onTextReplaced(start: Int, before: Int, count: Int, text: CharSequence) {}
    private fun onTextDeleted(start: Int, before: Int, count: Int, text: CharSequence) {}

    /**
     * Handles the ids whose work needs the finished Editable. The query branches treat a null
     * editable as empty text, while id 4 returns early.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (dispatcherId) {
            0 -> {}
            1 -> {
                val frag = target as ChooseUserFragment
                val q = editable?.toString() ?: ""
                val mv = frag.viewModel
                // Each keystroke launches a new coroutine holding the text as it was at that
                // moment.
                mv.viewModelScope.launch(block = ChooseUserQueryEmitter(mv, q))
            }
            2 -> {
                val frag = target as DialogsFragment
                val q = editable?.toString() ?: ""
                val mv = frag.viewModel
                mv.viewModelScope.launch(block = EmitDialogCoroutine(mv, q))
            }
            3 -> {
                val layout = target as TextInputLayout
                // Refreshes in a fixed order: label state first, then the counter and the
                // placeholder, each only when enabled. The first flag is false while the layout is
                // restoring saved state.
                layout.updateLabelState(!layout.restoringSavedState, false)
                if (layout.counterEnabled) {
                    layout.updateCounter(editable)
                }
                if (layout.placeholderEnabled) {
                    layout.updatePlaceholderText(editable)
                }
            }
            4 -> {
                editable ?: return
                val text = editable.toString()
                val view = target as TextInputEditText
                val selectionEnd = view.selectionEnd
                // Captured before setText, because replacing the text also replaces its selection;
                // these values decide where the cursor goes afterward.
                val isOnEnd = selectionEnd == text.length
                // Drops the last typed character once the text grows past 12 lines
                if (view.lineCount > 12) {
                    // Drops only the final character, wherever the cursor was. setText re-enters
                    // this watcher with the shortened text.
                    view.setText(text.removeRange(text.length - 1, text.length))
                    val cached = view.text.toString()
                    // For example, with 40 characters and the cursor at 40, the text becomes 39
                    // characters and the cursor moves to 39. With the cursor at 10 it stays at 10.
                    // The length check also keeps a cursor that was on the removed character
                    // within bounds.
                    if (isOnEnd || cached.length < selectionEnd) {
                        view.setSelection(cached.length)
                    } else {
                        view.setSelection(selectionEnd)
                    }
                }
            }
            5 -> { /* empty */ }
            6 -> { /* empty */ }
            7 -> { /* empty */ }
            8 -> { /* empty */ }
            9 -> { /* empty */ }
            10 -> { /* empty */ }
            11 -> { /* empty */ }
            12 -> {
                val frag = target as BaseShareContentFragment
                val q = editable?.toString() ?: ""
                // Works only for fragments whose contentViewModel really is a
                // ShareContentViewModel; any other type throws.
                val mv = frag.contentViewModel as ShareContentViewModel
                mv.viewModelScope.launch(block = ShareTextEmitter(mv, q))
            }
        }
    }

    override fun beforeTextChanged(rawText: CharSequence?, start: Int, count: Int, after: Int) { /* empty */ }

    /**
     * Handles the ids that react as each change is applied; TextWatcher calls this before
     * afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (dispatcherId) {
            0 -> {
                val text = s.toString()
                (target as MutableStateFlow<String>).value = text
            }
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            5 -> {
                val query = s.toString()
                val mv = (target as BlacklistFragment).viewModel
                mv.searchQuery.value = query
            }
            6 -> {
                val frag = target as ChangeEmailVerifyCodeFragment
                val query = s?.toString() ?: ""
                // Confirm is enabled only for a non-empty, all-digit code while fewer than 5
                // attempts are counted. For example, "1234" with 5 attempts stays disabled, and
                // "12a4" is disabled whatever the count.
                val enabled = query.isNotEmpty() &&
                        TextUtils.isDigitsOnly(query) &&
                        frag.viewModel.attemptCounter.count() < 5
                frag.viewModel.isConfirmEnabled.value = enabled
                val binding = frag.binding as FragmentEmailChangeVerifyCodeBinding
                // Any edit restores the no-error background, clearing an earlier error look on the
                // code field.
                val drawable = ContextDrawables.getDrawable(frag.requireContext(), R.drawable.et_background_no_error)
                binding.codeEditText.background = drawable
            }
            7 -> {
                val query = s.toString()
                val mv = (target as AlbevikFragment).viewModel
                mv.searchQuery.value = query
            }
            8 -> {
                val frag = target as LoginFragment
                val query = s?.toString() ?: ""
                // An empty field counts as valid, so no error shows before the user types.
                // Otherwise the text must match the platform EMAIL_ADDRESS pattern.
                if (query.isEmpty()) {
                    frag.viewModel.emitScoped(frag.viewModel.isEmailValid, true)
                } else {
                    frag.viewModel.emitScoped(frag.viewModel.isEmailValid, Patterns.EMAIL_ADDRESS.matcher(query).matches())
                }
                // Runs on every change so the login button state follows the field.
                LoginFragment.updateLoginButton(frag)
            }
            9 -> {
                val frag = target as RecoveryFragment
                val query = s?.toString() ?: ""
                // Every edit hides a shown error before validity is worked out again.
                frag.viewModel.emitScoped(frag.viewModel.isErrorVisible, false)
                if (query.isEmpty()) {
                    frag.viewModel.emitScoped(frag.viewModel.isEmailValid, true)
                } else {
                    frag.viewModel.emitScoped(frag.viewModel.isEmailValid, Patterns.EMAIL_ADDRESS.matcher(query).matches())
                }
                val mv = frag.viewModel
                val s2 = s?.toString() ?: ""
                // Continue needs a non-empty field. With text present, it copies validationState,
                // and a null state leaves isContinueEnabled unchanged.
                if (s2.isEmpty()) {
                    mv.emitScoped(mv.isContinueEnabled, false)
                } else {
                    val passwordStatus = mv.validationState.value as Boolean?
                    if (passwordStatus != null) {
                        mv.emitScoped(mv.isContinueEnabled, passwordStatus)
                    }
                }
            }
            10 -> {
                val frag = target as RecoveryVerifyCodeFragment
                val query = s?.toString() ?: ""
                val enabled = query.isNotEmpty() &&
                        TextUtils.isDigitsOnly(query) &&
                        frag.viewModel.attemptCounter.count() < 5
                // Same rule as id 6, but it publishes through emitScoped and does not reset the
                // field background.
                frag.viewModel.emitScoped(frag.viewModel.isConfirmEnabled, enabled)
            }
            11 -> {
                val frag = target as RegistrationFragment
                val query = s?.toString() ?: ""
                // Launches email validation and then button-state work, each as its own coroutine
                // given the same text.
                frag.viewModel.viewModelScope.launch(block = EmailValidationContinuation(frag.viewModel, query))
                val q = s?.toString() ?: ""
                frag.viewModel.viewModelScope.launch(block = ButtonStateContinuation(frag.viewModel, q))
            }
            12 -> {}
            else -> {
                // Any id not listed, such as a negative value or one above 12, lands here and
                // expects a SelectProfileFragment.
                val query = textOf(s)
                val mv = (target as SelectProfileFragment).contentViewModel
                mv.searchQuery.value = query
            }
        }
    }
}
