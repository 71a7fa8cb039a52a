package app.general.ui;

import android.widget.TextView;

import com.skydoves.balloon.Balloon;

/**
 * Mutable holder shared by LoadingOverlayToggle and UiEventHandler; null fields mean the overlay
 * is not shown.
 */
public final class OverlayViews {
    public TextView actionButton;
    public TextView message;
    public Balloon dialog;
}
