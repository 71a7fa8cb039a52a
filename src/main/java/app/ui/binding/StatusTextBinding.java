/*
 * Pairs a LinearLayout root with a title and a subtitle text view. The constructor only stores
 * them and getRoot returns the root; no bind or inflate method is defined here.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class StatusTextBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public StatusTextBinding(LinearLayout rootView, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
