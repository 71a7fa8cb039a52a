/*
 * Keeps one AlignedLineBackgroundSpan over the whole of an editable text. After every edit the
 * span is set again from index 0 to the current length, so newly typed characters are covered too.
 * The radius and horizontal padding come either from explicit values or from 10 dp converted for
 * the device's display.
 */
package app.gesture;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;

import app.live.ui.AlignedLineBackgroundSpan;

public final class SpanningTextWatcher implements TextWatcher {
    public final AlignedLineBackgroundSpan span;

    /** Rounds the text background by 10 dp and pads it by 10 dp, as createInputTextView does. */
    public SpanningTextWatcher(final android.content.Context context) {
        this(dp(context), dp(context));
    }

    /**
     * Converts 10 dp to pixels; for example, at a display density of 3.0 this gives 30 px.
     */
    private static float dp(final android.content.Context context) {
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics());
    }

    public SpanningTextWatcher(final float radius, final float horizontalPadding) {
        this.span = new AlignedLineBackgroundSpan(radius, horizontalPadding);
    }

    /**
     * Left empty; only afterTextChanged changes the text.
     */
    @Override
    public void beforeTextChanged(
            CharSequence s,
            int start,
            int count,
            int after
    ) {
    }

    @Override
    public void onTextChanged(
            CharSequence s,
            int start,
            int before,
            int count
    ) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        // Setting a span object that is already attached only moves its range, so repeated edits
        // keep a single span rather than stacking copies.
        s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
