package app.repository;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.torribex.live.domain.models.ContentFile;
import com.torribex.live.domain.models.ContentType;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * MediaSource.loadMedia's IO block: adds one page of the device's media of the given type to the
 * list, newest first, as ContentFile (content URI, type, and the duration for videos). page is the
 * offset of the first row, limit the page size.
 */
public final class QueryMediaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MediaSource source;

    public final ContentType type;

    public final int limit;

    public final int page;

    public final ArrayList<Object> list;

    public QueryMediaCoroutine(MediaSource source, ContentType type, int limit, int page, ArrayList<Object> list, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.type = type;
        this.limit = limit;
        this.page = page;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QueryMediaCoroutine(this.source, this.type, this.limit, this.page, this.list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueryMediaCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        source.validateContentType(type);
        Uri contentUri = source.getContentUri(type);
        boolean isVideo = type == ContentType.Video;
        String[] projection = isVideo ? new String[]{"_id", "duration"} : new String[]{"_id"};
        Cursor cursor;
        // Rows before the page to skip in the cursor (below Android 11 the whole list is queried)
        int skip = 0;
        // Android 11 and later take the order, limit and offset as query arguments
        if (Build.VERSION.SDK_INT > 29) {
            Bundle queryArgs = new Bundle();
            queryArgs.putStringArray("android:query-arg-sort-columns", new String[]{"date_added"});
            queryArgs.putInt("android:query-arg-sort-direction", 1);
            queryArgs.putInt("android:query-arg-limit", limit);
            queryArgs.putInt("android:query-arg-offset", page);
            cursor = source.getContentResolver().query(contentUri, projection, queryArgs, null);
        } else {
            cursor = source.getContentResolver().query(contentUri, projection, null, null, "date_added DESC");
            skip = page;
        }
        if (cursor != null) {
            try {
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                int durationColumn = isVideo ? cursor.getColumnIndexOrThrow("duration") : -1;
                cursor.moveToPosition(skip - 1);
                int count = 0;
                while (count++ < limit && cursor.moveToNext()) {
                    String path = ContentUris.withAppendedId(contentUri, cursor.getLong(idColumn)).toString();
                    Long duration = isVideo ? cursor.getLong(durationColumn) : null;
                    list.add(new ContentFile(path, type, duration));
                }
            } finally {
                cursor.close();
            }
        }
        return Unit.INSTANCE;
    }
}
