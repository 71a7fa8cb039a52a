package com.arthenica.mobileffmpeg;

/**
 * Stand-in (stubs/) for the mobile-ffmpeg library, which the package registry does not serve:
 * one log line of a running command with its log level.
 */
public class LogMessage {

    private final int level;
    private final String text;

    public LogMessage(int level, String text) {
        this.level = level;
        this.text = text;
    }

    public int getLevel() {
        return level;
    }

    public String getText() {
        return text;
    }
}
