package com.arthenica.mobileffmpeg;

/**
 * Stand-in (stubs/) for the mobile-ffmpeg library, which the package registry does not serve:
 * receives the statistics of a running command (see Config.b).
 */
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
