package modules

/**
 * The application module instance that AppComponent holds. Its bindings are written out in
 * AppComponent and SwitchingProvider.
 */
class AppModule
