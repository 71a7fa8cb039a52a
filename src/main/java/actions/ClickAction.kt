package actions

/** An action a plain click target runs (LiveInputTextView.bindClickAction). */
typealias ClickAction = () -> Unit
