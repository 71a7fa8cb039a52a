package mediapreview

/**
 * The injector of MediaPreviewDialog: the fragment component (app.di3.AppComponentImpl) implements it, and
 * Hilt_MediaPreviewDialog casts its component to it before it takes the fragment's bindings.
 */
interface MediaPreviewEntryPoint
