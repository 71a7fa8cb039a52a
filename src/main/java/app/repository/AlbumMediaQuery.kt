/*
 * Reads one page of image or video entries from a content provider through the resolver held by
 * MediaStoreDelegate and wraps them for paging. query builds a Bundle request on API levels above
 * 29 and a plain SQL sort-order string below that. Both ask for 20 rows ordered by date_added
 * descending, starting at the given offset. Each row's _id becomes a content URI; the second media
 * kind also reads its duration column. The list is returned through MediaStoreAlbum.
 */
package app.repository

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.media3.MediaStoreDelegate
import com.torribex.live.domain.models.ContentType
import com.torribex.live.domain.models.visualmedia.MediaStoreAlbum
import com.torribex.live.domain.models.visualmedia.MediaStoreImage
import com.torribex.live.domain.models.visualmedia.MediaStoreVideo
import gallery.MediaStoreColumns

/**
 * Holds the resolver source, the bucket filter (0 for all buckets) and the content type; query
 * changes none of them, so one instance can serve any offset.
 */
class AlbumMediaQuery(
    private val repository: MediaStoreDelegate,
    private val bucketId: Long,
    private val type: ContentType
) {

    // Loads one page of 20 media items, newest first, optionally limited to one bucket
    suspend fun query(offset: Int): Any {
        val resolver = repository.contentResolver
        val mediaType = MediaStoreColumns.toMediaType(type)
        // The Bundle keys match the ContentResolver query-argument constants; the else branch
        // expresses the same sort, limit and offset inside the sort-order string. With offset 40,
        // both paths ask for rows 41 to 60.
        val cursor: Cursor? = if (Build.VERSION.SDK_INT > 29) {
            val args = Bundle()
            args.putStringArray("android:query-arg-sort-columns", arrayOf("date_added"))
            args.putInt("android:query-arg-limit", 20)
            args.putInt("android:query-arg-offset", offset)
            // Direction 1 is ContentResolver's descending value, matching the DESC used on the
            // older path.
            args.putInt("android:query-arg-sort-direction", 1)
            // A bucketId of 0 means every bucket, so no bucket clause is added.
            args.putString(
                "android:query-arg-sql-selection",
                mediaType.selection + mediaType.selectionFilter +
                    if (bucketId != 0L) " AND bucket_id LIKE ? " else ""
            )
            if (bucketId != 0L) {
                args.putStringArray(
                    "android:query-arg-sql-selection-args",
                    arrayOf(bucketId.toString())
                )
            }
            resolver.query(mediaType.uri, mediaType.projection, args, null)
        } else {
            val selection = mediaType.selection + mediaType.selectionFilter +
                if (bucketId != 0L) " AND bucket_id LIKE ? " else ""
            // The single bind argument is supplied only when the LIKE placeholder was appended, so
            // placeholder and argument counts always agree.
            val selectionArgs = if (bucketId != 0L) arrayOf(bucketId.toString()) else null
            val sortingOrder = "date_added DESC LIMIT 20 OFFSET $offset"
            resolver.query(mediaType.uri, mediaType.projection, selection, selectionArgs, sortingOrder)
        }
        val list = if (cursor != null) {
            // Ordinal 0 yields MediaStoreImage entries from _id alone, and ordinal 1 also reads
            // duration for MediaStoreVideo; any other ordinal throws.
            when (mediaType.ordinal) {
                0 -> {
                    val uris = ArrayList<Uri>()
                    if (cursor.moveToFirst()) {
                        val idIndex =
                            cursor.getColumnIndexOrThrow(mediaType.projection.first { item -> item == "_id" })
                        do {
                            val id = cursor.getLong(idIndex)
                            uris.add(ContentUris.withAppendedId(mediaType.uri, id))
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                    uris.map { value ->
                        MediaStoreImage(value.toString())
                    }
                }

                1 -> {
                    val pairs = ArrayList<Pair<Uri, Long>>()
                    if (cursor.moveToFirst()) {
                        val idIndex =
                            cursor.getColumnIndexOrThrow(mediaType.projection.first { value ->
                                value == "_id"
                            })
                        do {
                            val withAppendedId = ContentUris.withAppendedId(
                                mediaType.uri,
                                cursor.getLong(idIndex)
                            )
                            // The duration column index is resolved again for every row; the
                            // projection must contain duration or first throws.
                            val durationIndex =
                                cursor.getColumnIndexOrThrow(mediaType.projection.first { column ->
                                    column == "duration"
                                })
                            pairs.add(Pair(withAppendedId, cursor.getLong(durationIndex)))
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                    pairs.map { pair ->
                        MediaStoreVideo(
                            pair.component1().toString(),
                            pair.component2()
                        )
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            // A null cursor from the resolver gives an empty page rather than an error.
            emptyList()
        }
        // Returned as Any; MediaPagingFactory casts the result to List<IPagingId>.
        return MediaStoreAlbum(bucketId, list).content
    }
}
