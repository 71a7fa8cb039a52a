package app.belsarix

/**
 * The injector of LanbeNiaDescriptionFragment: the fragment component (app.di3.AppComponentImpl)
 * implements it, and Hilt_LanbeNiaDescriptionFragment casts its component to it.
 */
interface LanbeNiaDescriptionEntryPoint
