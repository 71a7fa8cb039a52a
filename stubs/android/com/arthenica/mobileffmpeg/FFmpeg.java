package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bytedeco.javacpp.Loader;

/**
 * Stand-in (stubs/) for the mobile-ffmpeg library (com.arthenica.mobileffmpeg), which the package
 * registry does not serve. Written from this project's callers: runs an ffmpeg command line with
 * the ffmpeg program that the served org.bytedeco:ffmpeg package ships, reports its progress and
 * log lines to the callbacks in Config, and its return code to an ExecuteCallback.
 */
public final class FFmpeg {

    /** Return code of a command that could not be started. */
    public static final int RETURN_CODE_START_FAILED = 1;

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2})\\.(\\d{2})");
    private static final int LEVEL_INFO = 32;
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpeg() {
    }

    /** Runs the command on the calling thread, tells the callback and returns the return code. */
    public static int execute(String[] arguments, ExecuteCallback callback) {
        long executionId = executionIds.incrementAndGet();
        int returnCode = run(arguments);
        callback.apply(executionId, returnCode);
        return returnCode;
    }

    /** Runs the command on a background thread; the callback is told there. Returns its id. */
    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = executionIds.incrementAndGet();
        executor.execute(() -> callback.apply(executionId, run(arguments)));
        return executionId;
    }

    private static int run(String[] arguments) {
        List<String> command = new ArrayList<>();
        try {
            command.add(Loader.load(org.bytedeco.ffmpeg.ffmpeg.class));
        } catch (RuntimeException | UnsatisfiedLinkError e) {
            Config.log(new LogMessage(LEVEL_INFO, "ffmpeg could not be loaded: " + e));
            return RETURN_CODE_START_FAILED;
        }
        command.add("-nostdin");
        for (String argument : arguments) {
            command.add(argument);
        }
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Config.log(new LogMessage(LEVEL_INFO, line));
                    Matcher time = TIME.matcher(line);
                    if (time.find()) {
                        int millis = ((Integer.parseInt(time.group(1)) * 60 + Integer.parseInt(time.group(2))) * 60
                                + Integer.parseInt(time.group(3))) * 1000 + Integer.parseInt(time.group(4)) * 10;
                        Config.statistics(new Statistics(millis));
                    }
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            Config.log(new LogMessage(LEVEL_INFO, "ffmpeg could not be run: " + e));
            return RETURN_CODE_START_FAILED;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return RETURN_CODE_START_FAILED;
        }
    }
}
