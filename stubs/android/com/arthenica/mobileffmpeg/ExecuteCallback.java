package com.arthenica.mobileffmpeg;

/**
 * Stand-in (stubs/) for the mobile-ffmpeg library, which the package registry does not serve:
 * told when a command started by FFmpeg ends, with the command's id and return code (0: success).
 */
public interface ExecuteCallback {

    void apply(long executionId, int returnCode);
}
