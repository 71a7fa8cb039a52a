package com.arthenica.mobileffmpeg;

/**
 * Stand-in (stubs/) for the mobile-ffmpeg library, which the package registry does not serve:
 * how far a running command has got, as the time of the output written so far in milliseconds.
 */
public class Statistics {

    private final int time;

    public Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
