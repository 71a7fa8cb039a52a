package app.logging;

import android.util.Log;

import reporting.FlipItem;

/**
 * Accepts every item but records nothing from it, whatever its contents.
 */
public final class CrashlyticsLogger implements Logger {

    @Override
    public final void log(FlipItem flipItem) {
        // Only probes the debug log level; the result is not used.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
