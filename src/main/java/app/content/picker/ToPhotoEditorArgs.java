/*
 * Describes one navigation along the R.id.toPhotoEditor action with a required array of photo
 * strings. The constructor refuses null and stores the array in the arguments map. getArguments()
 * then copies it into a Bundle under the "photos" key, and getActionId() names the action. equals,
 * hashCode and toString read the array back through getPhotos(), so they reflect whatever the map
 * holds at call time.
 */
package app.content.picker;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import com.torribex.live.R;
import java.util.Arrays;
import java.util.HashMap;

public final class ToPhotoEditorArgs implements NavDirections {
   /**
    * Public and mutable, so entries can be replaced after construction; only the "photos" key is
    * read here.
    */
   public final HashMap arguments = new HashMap();

   public ToPhotoEditorArgs(String[] photos) {
      if(photos == null) {
         throw new IllegalArgumentException("Argument \"photos\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("photos", photos);
      }
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      if(this.arguments.containsKey("photos")) {
         bundle.putStringArray("photos", (String[])this.arguments.get("photos"));
      }

      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.toPhotoEditor;
   }

   public String[] getPhotos() {
      return (String[])this.arguments.get("photos");
   }

   public boolean equals(Object other) {
      boolean matched = true;
      boolean result = true;
      if(this == other) {
         return result;
      } else {
         result = false;
         if(other != null && ToPhotoEditorArgs.class == other.getClass()) {
            ToPhotoEditorArgs that = (ToPhotoEditorArgs)other;
            if(this.arguments.containsKey("photos") != that.arguments.containsKey("photos")) {
               return result;
            }

            if(this.getPhotos() != null) {
               result = matched;
               // Arrays are compared with Object.equals, which is reference identity, so two
               // instances holding separate arrays with the same strings are not equal.
               if(this.getPhotos().equals(that.getPhotos())) {
                  return result;
               }

               return false;
            }

            if(that.getPhotos() != null) {
               return false;
            }

            result = matched;
         }

         return result;
      }
   }

   public int hashCode() {
      // Arrays.hashCode walks the contents; for a null array it returns 0, giving 31 * 31 +
      // R.id.toPhotoEditor, that is 961 plus the id.
      return (Arrays.hashCode(this.getPhotos()) + 31) * 31 + R.id.toPhotoEditor;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ToPhotoEditor(actionId=");
      builder.append(R.id.toPhotoEditor);
      builder.append("){photos=");
      // An array appended this way prints its type and identity hash, not the photo strings.
      builder.append(this.getPhotos());
      builder.append("}");
      return builder.toString();
   }
}
