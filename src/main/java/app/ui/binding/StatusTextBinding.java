package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import i2.a_2;

/**
 * Holds a root and two text views and looks nothing up. b always returns rootView.
 */
public final class StatusTextBinding implements a_2 {

    public final LinearLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public StatusTextBinding(LinearLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View b() {
        return rootView;
    }
}
