package playback

/**
 * The binding behind AppComponent.sourceFactoryProvider (SwitchingProvider case 23), built with no
 * arguments. No class reads that provider; the media sources themselves come from
 * AppComponent.videoSourceFactory() and cachedSourceFactory().
 */
class VideoSourceFactory
