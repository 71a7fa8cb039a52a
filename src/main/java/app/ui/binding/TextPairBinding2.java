package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import i2.a_2;

/**
 * Holds views only and has no factory, so callers supply views already found. b returns rootView.
 */
public final class TextPairBinding2 implements a_2 {

    public final LinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public TextPairBinding2(LinearLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View b() {
        return rootView;
    }
}
