/*
 * Static wrappers around single platform calls, so callers reach newer platform APIs through one
 * place. Each method makes one call with no checks, so the caller must make sure the device
 * supports the API used.
 */
package app.coordinator;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;
import android.view.SurfaceControl;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class PlatformCompat {
    public static int recommendedTimeout(AccessibilityManager manager, int timeoutMillis) {
        return manager.getRecommendedTimeoutMillis(timeoutMillis, 3);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        // A fixed default of 1280 by 720 pixels at 60 frames per second.
        MediaCodecInfo.VideoCapabilities.PerformancePoint point =
                new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
        return point;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint(
            int width, int height, int frameRate) {
        MediaCodecInfo.VideoCapabilities.PerformancePoint point =
                new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
        return point;
    }

    public static SurfaceControl.Transaction newSurfaceTransaction() {
        return new SurfaceControl.Transaction();
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void noOp() {
    }

    public static void setGmsNotificationDelegate(NotificationManager manager) {
        // Lets the package named here post notifications on the app's behalf;
        // clearNotificationDelegate undoes this by passing null.
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void saveStyleableAttributes(
            CoordinatorLayout layout, Context context, int[] attrs,
            AttributeSet attributeSet, TypedArray typedArray) {
        // The constant is passed as the default style attribute and 0 as the default style
        // resource, which records where the view's attribute values came from so inspection tools
        // can show it.
        layout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray,
                2130968948,
                0);
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
