package com.arthenica.mobileffmpeg;

/**
 * Stand-in (stubs/) for the mobile-ffmpeg library, which the package registry does not serve:
 * receives the log lines of a running command (see Config.c).
 */
public interface LogCallback {

    void apply(LogMessage message);
}
