package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AppMetrica analytics SDK (stubs/): the real SDK refuses the placeholder API key
 * that App passes, and its server can't be had. It keeps what the app reports in memory.
 */
public final class AppMetrica {

    private static AppMetricaConfig config;
    private static boolean activityAutoTracking;
    private static final List<String[]> events = Collections.synchronizedList(new ArrayList<>());

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        activityAutoTracking = config != null;
    }

    public static void reportEvent(String eventName, String jsonValue) {
        events.add(new String[] {eventName, jsonValue});
    }

    /** The events reported so far, each as {name, json value}. */
    public static List<String[]> reportedEvents() {
        return new ArrayList<>(events);
    }
}
