package app.upload2;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.media3.common.OverlaySettings;
import androidx.media3.common.util.Assertions;
import androidx.media3.effect.BitmapOverlay;
import androidx.media3.effect.StaticOverlaySettings;

import java.util.concurrent.TimeUnit;

/**
 * Supplies the same bitmap for every frame time.
 */
public final class BitmapFrameProvider extends BitmapOverlay {
   public final Bitmap bitmap;

   public BitmapFrameProvider(Bitmap bitmap) {
      this.bitmap = bitmap;
   }

   @Override
   public final Bitmap getBitmap(long presentationTimeUs) {
      return this.bitmap;
   }

   @Override
   public final OverlaySettings getOverlaySettings(long timeUs) {
      // alternates between two layouts every three seconds
      long phase = TimeUnit.MICROSECONDS.toSeconds(timeUs) / 3 % 2;
      Float zero = 0.0F;
      kotlin.Pair firstValues;
      // Phase 0 pairs (0, 0) with (-0.5, 0), and phase 1 pairs (0, -1) with (0, -0.8). Example:
      // 7,000,000 µs is 7 s, 7 / 3 = 2, and 2 % 2 = 0, so phase 0.
      if (phase == 0L) {
         firstValues = new kotlin.Pair(zero, zero);
      } else {
         firstValues = new kotlin.Pair(zero, -1.0F);
      }

      float firstX = ((Number)firstValues.getFirst()).floatValue();
      float firstY = ((Number)firstValues.getSecond()).floatValue();
      kotlin.Pair secondValues;
      if (phase == 0L) {
         secondValues = new kotlin.Pair(-0.5F, zero);
      } else {
         secondValues = new kotlin.Pair(zero, -0.8F);
      }

      float secondX = ((Number)secondValues.getFirst()).floatValue();
      float secondY = ((Number)secondValues.getSecond()).floatValue();
      Float one = 1.0F;
      Pair.create(zero, zero);
      Pair.create(zero, zero);
      Pair unitPair = Pair.create(one, one);
      // Each coordinate must lie within -1 to 1, and each is checked before its Pair is built.
      Assertions.checkArgument(-1.0F <= firstX && firstX <= 1.0F);
      Assertions.checkArgument(-1.0F <= firstY && firstY <= 1.0F);
      Pair firstPair = Pair.create(firstX, firstY);
      Assertions.checkArgument(-1.0F <= secondX && secondX <= 1.0F);
      Assertions.checkArgument(-1.0F <= secondY && secondY <= 1.0F);
      Pair secondPair = Pair.create(secondX, secondY);
      // The second pair comes first, then the first pair and the unit pair.
      // The second pair anchors the overlay in the frame, the first pair is the point of the overlay
      // placed there, the unit pair is its scale.
      return new StaticOverlaySettings.Builder().setBackgroundFrameAnchor((Float) secondPair.first, (Float) secondPair.second)
            .setOverlayFrameAnchor((Float) firstPair.first, (Float) firstPair.second).setScale((Float) unitPair.first, (Float) unitPair.second)
            .setAlphaScale(1.0F).build();
   }
}
