/*
 * Combines unrelated callbacks in one class: it declines subtitle formats, shortens very long
 * stack traces, and keeps a card's background drawable and padding in step with its CardView
 * settings. The subtitle methods report priority 1 and a null name while still supporting nothing.
 * updateCardRadius is the only method that changes anything, and it changes objects reached
 * through the holder it is given, not this instance.
 */
package app.ui.card;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.Task;

import cardview.compat.CardBackground;
import cardview.compat.CardPaddingCalculator;
import cardview.compat.StackTraceTrimmer;

import parsing.SubtitleParserFactory;

import formats.SubtitleFormatSupport;
import formats.SubtitleParser;

import media.FormatInfo;

import text.span.SpanCallback;

import lifecycle.Releasable;

/**
 * A stub that supports no subtitle formats and leaves most of its callbacks empty.
 */
public final class StubSubtitleFactory
    implements SubtitleParserFactory, SpanCallback, SubtitleFormatSupport, Releasable {

  public StubSubtitleFactory() {}

  /**
   * The variant argument is ignored; both constructors build the same stateless object.
   */
  public StubSubtitleFactory(int variant) {}

  @Override
  public boolean supportsFormat(FormatInfo formatInfo) {
    return false;
  }

  @Override
  public int getFormatPriority(FormatInfo formatInfo) {
    return 1;
  }

  @Override
  public void release() {}

  @Override
  public String getName() {
    return null;
  }

  @Override
  public SubtitleParser createParser(FormatInfo formatInfo) {
    // Should be unreachable.
    throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
  }

  @Override
  public StackTraceElement[] trimStackTrace(StackTraceElement[] elementArray) {
    // Traces longer than 1024 frames keep only their first and last 512 frames.
    StackTraceElement[] stackTraceElement = elementArray;
    // Example: 1500 frames produce a new 1024-element array holding frames 0-511 followed by
    // 988-1499. A trace of 1024 or fewer frames comes back as the same array, untouched.
    if (elementArray.length > 1024) {
      stackTraceElement = new StackTraceElement[1024];
      System.arraycopy(elementArray, 0, stackTraceElement, 0, 512);
      System.arraycopy(elementArray, elementArray.length - 512, stackTraceElement, 512, 512);
    }
    return stackTraceElement;
  }

  @Override
  public void onEvent(long l, String s) {}

  public void updateCardRadius(StackTraceTrimmer holder, float value) {
    CardBackground backgroundDelegate = (CardBackground) (Drawable) holder.entries;
    CardView cardView = (CardView) holder.result;
    boolean useCompatPadding = cardView.getUseCompatPadding();
    boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
    // Bounds are recomputed and the drawable invalidated only when the radius, the compat-padding
    // flag or the corner-overlap flag differs, so repeated calls with unchanged values cause no
    // redraw.
    if (value != backgroundDelegate.radius
        || backgroundDelegate.useCompatPadding != useCompatPadding
        || backgroundDelegate.preventCornerOverlap != preventCornerOverlap) {
      backgroundDelegate.radius = value;
      backgroundDelegate.useCompatPadding = useCompatPadding;
      backgroundDelegate.preventCornerOverlap = preventCornerOverlap;
      backgroundDelegate.updateBounds(null);
      backgroundDelegate.invalidateSelf();
    }
    // Without compat padding the holder gets zero padding and the shadow-based calculation is
    // skipped.
    if (!cardView.getUseCompatPadding()) {
      holder.setPadding(0, 0, 0, 0);
      return;
    }
    CardBackground backgroundDelegate2 = (CardBackground) (Drawable) holder.entries;
    float horizontalPadding = CardPaddingCalculator.horizontalPadding(backgroundDelegate2.radius, backgroundDelegate2.shadowSize, cardView.getPreventCornerOverlap());
    float verticalPadding = CardPaddingCalculator.verticalPadding(backgroundDelegate2.radius, backgroundDelegate2.shadowSize, cardView.getPreventCornerOverlap());
    // Rounded up so the padding is never smaller than the computed size; for example, 4.2 becomes
    // 5. Horizontal padding goes to left and right, vertical padding to top and bottom.
    int ceil = (int) Math.ceil(horizontalPadding);
    int ceil2 = (int) Math.ceil(verticalPadding);
    holder.setPadding(ceil, ceil2, ceil, ceil2);
  }

  @Override
  public Object onTaskComplete(Task task) {
    return null;
  }
}
