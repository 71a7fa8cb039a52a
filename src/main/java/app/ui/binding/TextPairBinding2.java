/*
 * Pairs a LinearLayout root with two text views. The constructor only stores them and getRoot
 * returns the root; no bind or inflate method is defined here.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


public final class TextPairBinding2 implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public TextPairBinding2(LinearLayout rootView, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
