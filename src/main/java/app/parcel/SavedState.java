/*
 * Parcelable saved state whose constructors only forward a Parcel or two Strings to the
 * superclass.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends g1.b_2 {
   public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(0);

   public SavedState(Parcel source) {
      super(source);
   }

   public SavedState(String first, String second) {
      super(first, second);
   }
}
