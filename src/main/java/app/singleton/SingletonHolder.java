/*
 * Lazily creates one ImageCompressor and shares it through a static instance.
 */
package app.singleton;

import app.support.ImageCompressor;

import android.content.Context;

public final class SingletonHolder {
    public static final SingletonHolder instance = new SingletonHolder();

    public ImageCompressor cache = null;

    public static ImageCompressor getCache(Context context) {
        // Locking on instance makes the null check and the creation one step, so concurrent first
        // calls build a single compressor.
        synchronized (instance) {
            if (instance.cache == null) {
                // The application context is preferred; later calls return the first compressor
                // whatever context they pass.
                Context ctx = context.getApplicationContext() != null
                        ? context.getApplicationContext()
                        : context;
                instance.cache = new ImageCompressor(ctx, 11, false);
            }
            return instance.cache;
        }
    }
}
