package app.repository;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.torribex.live.domain.models.ContentType;

/**
 * Looks up a MediaStore row by exact display name and returns its content URI as a string. Returns
 * null when nothing matches or the query yields no cursor.
 */
public final class ContentUriLookupTask extends qc.i implements zc.p_2 {
    public final MediaSource this$0;
    public final ContentType $contentType;
    public final String $fileName;

    public ContentUriLookupTask(MediaSource $receiver, ContentType $contentType, String $fileName, oc.d_2 $completion) {
        super(2, $completion);
        this.this$0 = $receiver;
        this.$contentType = $contentType;
        this.$fileName = $fileName;
    }

    @Override
    public final oc.d_2 create(Object value, oc.d_2 $completion) {
        return new ContentUriLookupTask(this.this$0, this.$contentType, this.$fileName, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ContentUriLookupTask) create((Jc.A_2) p1, (oc.d_2) p2)).invokeSuspend(kc.m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        pc.a_2 coroutine_suspended = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y($result);
        MediaSource source = this.this$0;
        ContentType contentType = this.$contentType;
        MediaSource.checkContentType(contentType);
        // Only _id is read, so the projection needs nothing else.
        String[] projection = {"_id"};
        String contentUri = null;
        String fileName = this.$fileName;
        Cursor cursor;
        // Android 11 and later take the selection and the limit as query arguments
        if (Build.VERSION.SDK_INT > 29) {
            Bundle queryArgs = new Bundle();
            // Only the content types in cases 1 and 2 are looked up. Any other type throws before
            // querying.
            switch (ContentTypeMapping.$SwitchMap$com$torribex$live$domain$models$ContentType[contentType.ordinal()]) {
                case 1:
                case 2:
                    {
                        queryArgs.putString("android:query-arg-sql-selection", "_display_name = ?");
                        queryArgs.putStringArray("android:query-arg-sql-selection-args", new String[]{fileName});
                        // One row is enough, since only the first match is used.
                        queryArgs.putInt("android:query-arg-limit", 1);
                        Uri uri = MediaSource.getContentUri(source, contentType);
                        cursor = source.contentResolver.query(uri, projection, queryArgs, null);
                        break;
                    }
                default:
                    throw new kc.e_2();
            }
        } else {
            Uri uri = MediaSource.getContentUri(source, contentType);
            switch (ContentTypeMapping.$SwitchMap$com$torribex$live$domain$models$ContentType[contentType.ordinal()]) {
                case 1:
                case 2:
                    {
                        String[] selectionArgs = {fileName};
                        cursor = source.contentResolver.query(uri, projection, "_display_name = ?", selectionArgs, null);
                        break;
                    }
                default:
                    throw new kc.e_2();
            }
        }
        if (cursor != null) {
            // With no matching row the result stays null.
            if (cursor.moveToFirst()) {
                MediaSource.checkContentType(contentType);
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
                // A row with _id 42 yields the collection URI with "/42" appended.
                contentUri = ContentUris.withAppendedId(MediaSource.getContentUri(source, contentType), cursor.getLong(columnIndexOrThrow)).toString();
            }
            // Closed whether or not a row matched.
            cursor.close();
        }
        return contentUri;
    }
}
