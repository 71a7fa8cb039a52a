/*
 * Reads the device media store for the pickers. getMediaPager builds a paging factory for one
 * album and media type and exposes a Pager flow of 20-item pages. loadAlbumPreviews walks one
 * query over all media of a type, groups its rows by bucket into album previews, and adds an
 * all-media entry under id 0.
 */
package app.media3

import android.content.ContentResolver
import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.feed.AlbumInfo
import app.repository.MediaPagingFactory
import com.torribex.live.R
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.visualmedia.MediaStoreAlbumPreview
import com.torribex.live.domain.models.visualmedia.VisualMedia
import gallery.MediaStoreColumns
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The media store role of the pickers (moved out of DelegatingAdapter): pages of one album's images
 * or videos and the album previews, read through the context's content resolver.
 */
class MediaStoreDelegate(@JvmField val context: Context) {

    val contentResolver: ContentResolver
        get() = context.contentResolver

    @Suppress("UNCHECKED_CAST")
    fun getMediaPager(albumId: Long?, type: ContentType): Flow<PagingData<VisualMedia>> {
        // A null album id throws NullPointerException here, before any pager is built.
        val id = albumId!!
        val pageSettings = PagingConfig(20, enablePlaceholders = false)
        val sourceFactory = MediaPagingFactory(this, id, type)
        val builder = Pager(pageSettings, null, sourceFactory)
        // The source pages hold the VisualMedia items AlbumMediaQuery reads.
        return builder.flow.map { it as PagingData<VisualMedia> }
    }

    fun loadAlbumPreviews(type: ContentType): List<MediaStoreAlbumPreview> {
        val query = MediaStoreColumns.toMediaType(type)
        val uri = query.uri
        val selection = query.selection + query.selectionFilter
        val projection = query.projection
        val cursor = contentResolver.query(uri, projection, selection, null, null)
        val albums: Map<Long, AlbumInfo>
        if (cursor != null) {
            val found = LinkedHashMap<Long, AlbumInfo>()
            albums = found
            try {
            if (cursor.moveToFirst()) {
                do {
                    // Columns are found by name in the projection on each row; projection.first
                    // throws NoSuchElementException if a type's projection lacks a needed column.
                    val bucketIdColumn = projection.first { it == "bucket_id" }
                    val bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(bucketIdColumn))
                    // Only the first row seen for a bucket creates its album, so that row's file
                    // is the cover, and the map keeps the order in which buckets first appear.
                    if (!found.containsKey(bucketId)) {
                        val dataColumn = projection.first { it == "_data" }
                        val path = cursor.getString(cursor.getColumnIndexOrThrow(dataColumn))
                        val nameColumn = projection.first { it == "bucket_display_name" }
                        var name = cursor.getString(cursor.getColumnIndexOrThrow(nameColumn))
                        val bucketSelection = projection.first { it == "bucket_id" } + "=?"
                        // Counts the bucket with a separate query on the same uri whose selection
                        // is only the bucket id; a null cursor gives a count of -1.
                        val countCursor = contentResolver
                            .query(query.uri, null, bucketSelection, arrayOf(bucketId.toString()), null)
                        val count = countCursor?.count
                        countCursor?.close()
                        val bucketCount = count ?: -1
                        if (name == null) {
                            name = context.getString(R.string.upload_kind_unknown)
                        }
                        found[bucketId] = AlbumInfo(name, path!!, bucketCount)
                    }
                } while (cursor.moveToNext())
            }
            // For example, buckets of 3 and 5 items give an all-media count of 8; a bucket counted
            // as -1 lowers the sum by one.
            val totalCount = found.values.sumOf { it.count }
            // The all-media entry uses the first row's file as its cover and is left out when the
            // cursor has no rows.
            val allMediaPreview: AlbumInfo? = if (cursor.moveToFirst()) {
                val allName = context.getString(R.string.browse_all)
                val dataColumn = projection.first { it == "_data" }
                val allPath = cursor.getString(cursor.getColumnIndexOrThrow(dataColumn))
                AlbumInfo(allName, allPath, totalCount)
            } else {
                null
            }
            if (allMediaPreview != null) {
                // Added after the loop, the all-media entry comes after every album in the
                // returned order.
                found[0L] = allMediaPreview
            }
            } finally {
                cursor.close()
            }
        } else {
            // With no cursor the result is an empty list rather than an error.
            albums = emptyMap()
        }
        val previews = ArrayList<MediaStoreAlbumPreview>(albums.size)
        for ((albumId, info) in albums) {
            previews.add(MediaStoreAlbumPreview(albumId, info.name, info.path, info.count))
        }
        return previews
    }
}
