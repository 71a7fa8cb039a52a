/*
 * Draws a shape with optional centred text, scaled about a pivot and shifted sideways so it stays
 * inside displayBounds. draw applies the scale, the horizontal adjustment and a fixed upward shift
 * before drawing the base shape and then the text. onBoundsChange rebuilds the shape appearance
 * with an offset that is the negated adjustment, clamped to the room left in the bounds. Intrinsic
 * size comes from the text paint, the padding and the two minimums.
 */
package ui.badge;

import E4.l_2;
import E4.m_2;

import L4.f_2;
import L4.h_2;
import L4.i;

import app.ui.layout.LayoutChangeListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

public final class BadgeDrawable extends h_2 implements l_2 {
  public final Context context;
  /**
   * Filled by getFontMetrics on each draw, so drawing allocates no metrics object.
   */
  public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

  public final m_2 state = new m_2(this);

  public final LayoutChangeListener stateAnimator =
      new LayoutChangeListener(1, this);
  public final Rect displayBounds = new Rect();

  public int minHeight;
  public int minWidth;
  public int size;
  public int horizontalPadding;
  public int offset;
  public int horizontalOffset;
  public CharSequence text;
  public float scaleY = 1.0F;
  public float scaleX = 1.0F;
  public float pivotY = 0.5F;
  public float alpha = 1.0F;

  public BadgeDrawable(Context context, int defStyleRes) {
    super(context, null, 0, defStyleRes);
    this.context = context;
    TextPaint textPaint = state.a;
    textPaint.density = context.getResources().getDisplayMetrics().density;
    // Centre alignment makes the x passed to drawText, bounds.centerX(), the middle of the text.
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public final void draw(Canvas canvas) {
    canvas.save();

    float shiftX = getHorizontalAdjustment();
    // Lifts the drawing by (√2 − 1)·size: size 10 gives about −4.14.
    float translation = (float) -(Math.sqrt(2.0) * size - size);

    float scaleXFactor = (float) scaleX;
    float scaleYFactor = (float) scaleY;
    float scalePivotX = getBounds().left + getBounds().width() * 0.5F;
    float scalePivotY = getBounds().top + getBounds().height() * pivotY;

    // Scale is applied before translate, so the shift is measured in scaled units.
    canvas.scale(scaleXFactor, scaleYFactor, scalePivotX, scalePivotY);
    canvas.translate(shiftX, translation);

    super.draw(canvas);
    if (text != null) {
      Rect bounds = getBounds();
      float centerY = bounds.centerY();
      m_2 textHelper = state;
      textHelper.a.getFontMetrics(fontMetrics);
      // Baseline that centres the glyph box: centerY 50, ascent −20 and descent 5 give 50 + 7.5,
      // truncated to 57.
      int textY = (int) (centerY - (fontMetrics.descent + fontMetrics.ascent) / 2.0F);
      TextPaint textPaint = textHelper.a;
      if (textHelper.g != null) {
        textPaint.drawableState = getState();
        textHelper.g
            .e(
                context,
                textPaint,
                textHelper.b);
        // alpha is applied only in this branch: 0.5 gives 127.
        textPaint.setAlpha((int) ((float) 255 * alpha));
      }

      canvas.drawText(
          text, 0, text.length(), bounds.centerX(), textY, textPaint);
    }

    canvas.restore();
  }

  @Override
  public final int getIntrinsicHeight() {
    return (int) Math.max(state.a.getTextSize(), (float) minHeight);
  }

  @Override
  public final int getIntrinsicWidth() {
    // Example: padding 8, a value of 10 from state.a for the text and minWidth 40 give max(26, 40)
    // = 40; null text adds nothing.
    return (int)
        Math.max(
            (float) (horizontalPadding * 2)
                + (text == null ? 0.0F : state.a(text.toString())),
            (float) minWidth);
  }

  @Override
  public final void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    // rebuild the current shape with an edge treatment placed for the new bounds
    L4.l_2 builder = a.a.e();
    // createShapeDrawable reads getBounds(), which already holds the new bounds when
    // onBoundsChange runs.
    builder.k = createShapeDrawable();
    setShapeAppearanceModel(builder.a());
  }

  public final float getHorizontalAdjustment() {
    // Both sums read the field horizontalOffset; the local of the same name begins only below.
    int rightInsetOverflow =
        displayBounds.right - getBounds().right - offset - horizontalOffset;
    int leftInsetOverflow =
        displayBounds.left - getBounds().left - offset + horizontalOffset;
    // Right overflow wins over left: displayBounds.right 100, bounds.right 110, offset 4 and
    // horizontalOffset 0 give −14.
    float horizontalOffset =
        rightInsetOverflow < 0 ? rightInsetOverflow : leftInsetOverflow > 0 ? leftInsetOverflow : 0.0F;
    return horizontalOffset;
  }

  public final i createShapeDrawable() {
    float triangleHorizontalOffset = -this.getHorizontalAdjustment();
    double availableHorizontalSpace =
        (double) this.getBounds().width() - Math.sqrt(2.0) * (double) this.size;
    float maxTriangleHorizontalOffset =
        (float) availableHorizontalSpace / 2.0F;
    // Clamps to ±(width − √2·size)/2: width 60 and size 10 allow ±22.93, so an adjustment of −30
    // yields 22.93 and one of −14 yields 14.
    triangleHorizontalOffset =
        Math.min(
            Math.max(triangleHorizontalOffset, -maxTriangleHorizontalOffset),
        maxTriangleHorizontalOffset);
    return new i(new f_2(this.size), triangleHorizontalOffset);
  }
}
