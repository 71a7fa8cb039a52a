/*
 * Table indexed by ContentType ordinal: Photo gets 1, Video 2, None 3, and any other constant
 * keeps the array's default of 0.
 */
package app.upload2;

import com.torribex.live.domain.models.ContentType;

// maps ContentType ordinals to switch case numbers
public abstract class ContentTypeLookup {
   public static final int[] $SwitchMap$com$torribex$live$domain$models$ContentType;

   static {
      int[] cases = new int[ContentType.values().length];
      // Each assignment catches NoSuchFieldError, so a constant absent at run time leaves its slot
      // at 0.
      try {
         cases[ContentType.Photo.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[ContentType.Video.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         cases[ContentType.None.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$torribex$live$domain$models$ContentType = cases;
   }
}
