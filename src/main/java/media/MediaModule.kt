package media

/**
 * The storage module instance that AppComponent holds. Its bindings are written out in
 * AppComponent and SwitchingProvider.
 */
class MediaModule
