package extensions

import java.util.Locale

/** The language's name in that language, capitalized as a label (ru -> "Русский"). */
val Locale.langName: String
    get() = getDisplayLanguage(this).replaceFirstChar { it.titlecase(this) }
