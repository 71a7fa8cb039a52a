package app.feed2

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource

/**
 * The sources the grid's video rows (FlipsViewHolder) hand their player: a flips clip cut to its
 * first seconds, or a story video whole. Without a cache factory the media is read over HTTP.
 */
object GridVideoSource {
    fun createRange(startMs: Long, endMs: Long, path: String): MediaItem =
        MediaItem.Builder()
            .setUri(path)
            .setClippingConfiguration(
                MediaItem.ClippingConfiguration.Builder().setStartPositionMs(startMs).setEndPositionMs(endMs).build()
            )
            .build()

    fun createSource(path: String, factory: DataSource.Factory?, item: MediaItem): MediaSource =
        DefaultMediaSourceFactory(factory ?: DefaultHttpDataSource.Factory()).createMediaSource(item)

    fun createSourceFromTitle(path: String, factory: DataSource.Factory?): MediaSource =
        createSource(path, factory, MediaItem.fromUri(path))
}
