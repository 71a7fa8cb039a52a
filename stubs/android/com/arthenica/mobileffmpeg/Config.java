package com.arthenica.mobileffmpeg;

/**
 * Stand-in (stubs/) for the mobile-ffmpeg library (com.arthenica.mobileffmpeg), which the package
 * registry does not serve. Written from this project's callers, which set the two global callbacks
 * around a run: b receives the statistics of the running command (its progress), c the log lines.
 * Null leaves the callback out.
 */
public final class Config {

    public static StatisticsCallback b;
    public static LogCallback c;

    private Config() {
    }

    /** Hands statistics of the running command to the statistics callback, if one is set. */
    public static void statistics(Statistics statistics) {
        StatisticsCallback callback = b;
        if (callback != null) {
            callback.apply(statistics);
        }
    }

    /** Hands one log line of the running command to the log callback, if one is set. */
    public static void log(LogMessage message) {
        LogCallback callback = c;
        if (callback != null) {
            callback.apply(message);
        }
    }
}
