package video

/**
 * VideoDownloaderViewModel's third dependency. The first commit calls no member on it, so it holds
 * none.
 */
class VideoRepository
