package app.common.ext

import androidx.media3.common.MediaItem
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource

/** Plays [url] through the media cache from [positionMs]: sets it as the player's source and prepares. */
fun ExoPlayer.prepareMedia(url: String, factory: CacheDataSource.Factory, positionMs: Long) {
    setMediaSource(ProgressiveMediaSource.Factory(factory).createMediaSource(MediaItem.fromUri(url)), positionMs)
    prepare()
}
