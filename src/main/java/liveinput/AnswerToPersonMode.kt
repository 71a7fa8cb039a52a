package liveinput

import app.live.ui.Answer

/** Whom the chat input answers (LiveInputTextView's answer bar): nobody, or a person. */
sealed interface AnswerToPersonMode

/** The input answers nobody: the answer bar is hidden and its title cleared. */
object AnswerModeNone : AnswerToPersonMode

/** The input answers [data]: the answer bar shows and names it. */
data class AnswerToPersonModeState(val data: Answer) : AnswerToPersonMode
