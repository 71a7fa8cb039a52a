package flipspreview

/**
 * The injector of FlipsPublishPreviewFragment: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_FlipsPublishPreviewFragment casts its component to it before it takes the fragment's bindings.
 */
interface FlipsPreviewComponent
