package colormodedialog

/**
 * The injector of ChangeColorModeDialog: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_ChangeColorModeDialog casts its component to it before it takes the fragment's bindings.
 */
interface ColorModeDialogEntryPoint
