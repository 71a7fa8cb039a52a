package languagedialog

/**
 * The injector of ChangeAppLanguageDialog: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ChangeAppLanguageDialog casts its component to it before it takes the fragment's bindings.
 */
interface LanguageDialogEntryPoint
