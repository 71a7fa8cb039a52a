/*
 * Serves two jobs through the same three fields. As a DataRewinder it decodes a bitmap and probes
 * the image type and orientation of a file. The probes run each HeaderParser in list order on a
 * fresh RewindableStream built over the file's descriptor and stop at the first definite answer.
 * As a pool front it hands objects out and takes them back: acquire falls back to the factory when
 * the pool yields nothing, and release records the object with the tracker before returning it to
 * the pool.
 */
package app.data.dao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CancellationSignal;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.h_2;
import com.torribex.live.data.database.AppDatabase_Impl;

import buffers.ArrayPool;
import app.coroutines2.InterceptingContinuation;
import dbexec.Preconditions;
import headers.HeaderParser;
import imaging.DataRewinder;
import imaging.RewindableStream;
import pool.SynchronizedObjectPool;
import pooling.ObjectFactory;
import pooling.PoolTracker;
import pooling.Poolable;
import app.repository.RecommendedPostsLoader;
import app.di2.RoomSqlQuery;
import app.concurrency.ViewUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The three Object fields take different roles by use. The image methods need a file rewinder, an
 * ArrayPool and a parser list. acquire and release need pool, factory and tracker. A method whose
 * role was not assigned fails its cast.
 */
public final class PostFeedRepository implements DataRewinder {

    public Object pool;

    public Object factory;

    public Object tracker;

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // Decodes straight from the file descriptor with the caller's options, and returns null
        // when BitmapFactory cannot decode the data.
        return BitmapFactory.decodeFileDescriptor(((h_2) this.pool).e().getFileDescriptor(), null, options);
    }

    @Override
    public void cleanup() {
    }

    // Tries each parser on a fresh stream of the file until one reports an orientation
    @Override
    public int getOrientation() throws IOException {
        h_2 fileRewinder = (h_2) this.pool;
        ArrayPool arrayPool = (ArrayPool) this.factory;
        ArrayList parsers = (ArrayList) this.tracker;
        int size = parsers.size();
        int i = 0;
        // An empty parser list skips the loop and returns -1.
        while (i < size) {
            HeaderParser headerParser = (HeaderParser) parsers.get(i);
            RewindableStream rewindableStream = null;
            int orientation;
            try {
                rewindableStream = new RewindableStream(new FileInputStream(fileRewinder.e().getFileDescriptor()), arrayPool);
                orientation = headerParser.getOrientation(rewindableStream, arrayPool);
            } catch (Throwable throwable) {
                if (rewindableStream != null) {
                    rewindableStream.release();
                }
                fileRewinder.e();
                throw throwable;
            }
            // Released before the result is checked, so the stream is freed on both the matching
            // and the non-matching path.
            rewindableStream.release();
            fileRewinder.e();
            // -1 is the parser's unknown answer; any other value ends the search.
            if (orientation != -1) {
                return orientation;
            }
            i++;
        }
        return -1;
    }

    // Tries each parser on a fresh stream of the file until one recognises the type
    @Override
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        h_2 fileRewinder = (h_2) this.pool;
        ArrayPool arrayPool = (ArrayPool) this.factory;
        ArrayList parsers = (ArrayList) this.tracker;
        int size = parsers.size();
        int i = 0;
        while (i < size) {
            HeaderParser headerParser = (HeaderParser) parsers.get(i);
            RewindableStream rewindableStream = null;
            ImageHeaderParser.ImageType type;
            try {
                rewindableStream = new RewindableStream(new FileInputStream(fileRewinder.e().getFileDescriptor()), arrayPool);
                type = headerParser.getType(rewindableStream);
            } catch (Throwable throwable) {
                if (rewindableStream != null) {
                    rewindableStream.release();
                }
                fileRewinder.e();
                throw throwable;
            }
            rewindableStream.release();
            fileRewinder.e();
            // UNKNOWN means this parser could not tell; e.g. with two parsers where the first
            // returns UNKNOWN and the second returns JPEG, the result is JPEG.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
            i++;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public PostFeedRepository(SynchronizedObjectPool synchronizedObjectPool, ObjectFactory objectFactory, PoolTracker poolTracker) {
        this.pool = synchronizedObjectPool;
        this.factory = objectFactory;
        this.tracker = poolTracker;
    }

    /**
     * Prefers a pooled instance and creates one only when the pool yields null; a Poolable is
     * marked as out of the pool before it is returned.
     */
    public Object acquire() {
        Object instance = ((SynchronizedObjectPool) this.pool).acquire();
        if (instance == null) {
            instance = ((ObjectFactory) this.factory).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                instance.getClass().toString();
            }
        }
        if (instance instanceof Poolable) {
            ((Poolable) instance).getHolder().inPool = false;
        }
        return instance;
    }

    /**
     * Marks a Poolable as in the pool and records it with the tracker before handing it to the
     * pool; the return value is whatever the pool's release reports.
     */
    public boolean release(Object obj) {
        if (obj instanceof Poolable) {
            ((Poolable) obj).getHolder().inPool = true;
        }
        ((PoolTracker) this.tracker).track(obj);
        return ((SynchronizedObjectPool) this.pool).release(obj);
    }
}
