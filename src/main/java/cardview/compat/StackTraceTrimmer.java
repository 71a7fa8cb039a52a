/*
 * Implements StackTraceStrategy and caches a read-only snapshot of its entries. getUnmodifiableMap
 * copies entries into a new HashMap on the first call and returns that same view afterwards, so
 * later changes to entries do not show in it. trimStackTrace returns traces of up to 1024 elements
 * unchanged. Longer traces go first to the strategy held in entries and, if still over 1024
 * elements, to the object held in result.
 */
package cardview.compat;

import android.graphics.Rect;

import androidx.cardview.widget.CardView;

import app.ui.card.StubSubtitleFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import trace.StackTraceStrategy;

public final class StackTraceTrimmer implements StackTraceStrategy {

    public Object entries;
    public Object result;

    public StackTraceTrimmer() {
        this.entries = new HashMap<>();
    }

    /**
     * Synchronized so that concurrent first calls build only one snapshot.
     */
    public synchronized Map getUnmodifiableMap() {
        if (this.result == null) {
            this.result = Collections.unmodifiableMap(new HashMap<>((HashMap<?, ?>) this.entries));
        }
        return (Map) this.result;
    }

    /**
     * Records the padding through d.set, then calls CardView.a with each side plus the matching
     * side of c; for example, left 4 with c.left 2 gives 6.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.result;
        cardView.d.set(left, top, right, bottom);
        Rect rect = cardView.c;
        CardView.a(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        // A trace of exactly 1024 elements is returned as is; 1025 goes on to trimming.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceStrategy[] strategies = (StackTraceStrategy[]) this.entries;
        StackTraceElement[] trimmed = stackTrace;
        for (int i = 0; i < 1; i++) {
            StackTraceStrategy strategy = strategies[i];
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = strategy.trimStackTrace(stackTrace);
        }
        // The fallback runs only when the strategy step left more than 1024 elements.
        if (trimmed.length > 1024) {
            trimmed = ((StubSubtitleFactory) this.result).trimStackTrace(trimmed);
        }
        return trimmed;
    }

    /**
     * Leaves both entries and result null.
     */
    public StackTraceTrimmer(int unused) {
    }
}
