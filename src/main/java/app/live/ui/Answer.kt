package app.live.ui

/**
 * Whom the input answers: the name the input's answer bar shows (LiveInputTextView.setAnswerToPersonName).
 */
interface Answer {
    val name: String
}
