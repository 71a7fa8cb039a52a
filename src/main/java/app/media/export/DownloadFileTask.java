/*
 * Suspend lambda that downloads a URL through a media cache data source and copies its bytes into
 * a file in the app's cache directory, returning that File. The MediaCacheTask pair supplies a
 * CacheDataSource.Factory as its first element and a Context as its second. A TeeDataSource reads
 * from the cache source and writes every byte it reads to a FileDataSink. The tee is closed in a
 * finally block even when opening or reading fails, and any throwable reaches the caller
 * unchanged.
 */
package app.media.export;

import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import app.data.dao.MediaCacheTask;


import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TeeDataSource;
import androidx.media3.datasource.cache.CacheDataSource;

public final class DownloadFileTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String url;

    /**
     * Pair read by invokeSuspend: getFirst must hold a CacheDataSource.Factory and getSecond a
     * Context, or the casts throw ClassCastException.
     */
    public final MediaCacheTask task;

    public DownloadFileTask(String str, MediaCacheTask mediaCacheTask, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.task = mediaCacheTask;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; the copy is bound to the same URL and task.
        return new DownloadFileTask(this.url, this.task, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates the copy and runs its body at once, returning the File or throwing.
        return ((DownloadFileTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            String url = this.url;
            Uri uri = Uri.parse(url);
            MediaCacheTask task = this.task;
            CacheDataSource dataSource = ((CacheDataSource.Factory) task.getFirst()).createDataSource();
            // The name is guessed from the URL alone, with no content disposition or MIME type.
            // Two URLs that yield the same name therefore target the same file.
            String fileName = URLUtil.guessFileName(url, null, null);
            File file = new File(((Context) task.getSecond()).getCacheDir(), fileName);
            // createNewFile returns false without error when the file already exists, and that
            // result is not checked.
            file.createNewFile();
            TeeDataSource teeSource = new TeeDataSource(dataSource, new FileDataSink(file));
            try {
                byte[] buffer = new byte[8192];
                // A DataSpec built from just the URI asks for the whole resource from the start.
                teeSource.open(new DataSpec(uri));
                // Read to the end so the whole resource is written to the file
                while (teeSource.read(buffer, 0, 8192) != -1) {}
            } finally {
                teeSource.close();
            }
            return file;
        } catch (Throwable thrown) {
            // Catching Throwable lets checked IOExceptions from createNewFile, open or read leave
            // invokeSuspend, which cannot declare them.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
