package flipsviewing

/**
 * The injector of SingleFlipsViewingFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_SingleFlipsViewingFragment casts its component to it before it takes the fragment's bindings.
 */
interface SingleFlipsComponent
