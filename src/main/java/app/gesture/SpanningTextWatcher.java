package app.gesture;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;

import app.live.ui.AlignedLineBackgroundSpan;

/**
 * Keeps one background span stretched over the whole text after every edit.
 */
public final class SpanningTextWatcher implements TextWatcher {
    public final AlignedLineBackgroundSpan span;

    public SpanningTextWatcher(final float radius, final float horizontalPadding) {
        this.span = new AlignedLineBackgroundSpan(radius, horizontalPadding);
    }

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
        // Setting a span already attached to the Spannable moves it, so the same span covers the
        // new length instead of piling up copies.
        s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
