package strings

import kotlinx.coroutines.flow.StateFlow

object StateUtils {
    /** True while [text] holds no search text (blank), as the chat list's whole list shows. */
    fun mayBeEmpty(text: StateFlow<String>): Boolean = text.value.isBlank()
}
