package localization

import java.util.Locale

/** The language's name in that language, capitalised, as the settings list shows it. */
fun displayTitle(locale: Locale): String =
    locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
