package app.media.export;

import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import app.data.dao.MediaCacheTask;

import com.google.android.gms.internal.measurement.M1_2;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import z0.k_2;
import z0.w_2;

/**
 * Copies the resource at url into the app cache directory and returns that File. The name comes
 * from URLUtil.guessFileName on the URL alone, so URLs that guess the same name share one file.
 */
public final class DownloadFileTask extends SuspendLambda implements Function2 {

    public final String url;

    public final MediaCacheTask task;

    public DownloadFileTask(String str, MediaCacheTask mediaCacheTask, Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.task = mediaCacheTask;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadFileTask(this.url, this.task, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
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
            A0.c_2 dataSource = ((A0.b_2) task.source).g();
            String fileName = URLUtil.guessFileName(url, null, null);
            File file = new File(((Context) task.target).getCacheDir(), fileName);
            // The boolean from createNewFile is ignored, so an existing file with that name is
            // reused.
            file.createNewFile();
            w_2 teeSource = new w_2(dataSource, new M1_2(file));
            try {
                // The buffer length and the read length must stay equal, both 8192.
                byte[] buffer = new byte[8192];
                teeSource.a(new k_2(uri));
                // Read to the end so the whole resource is written to the file
                while (teeSource.x(buffer, 0, 8192) != -1) {}
            } finally {
                // close runs even when opening or a read fails.
                teeSource.close();
            }
            return file;
        } catch (Throwable thrown) {
            // Every failure, checked or not, reaches the caller as thrown, not wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
