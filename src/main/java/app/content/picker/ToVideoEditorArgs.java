/*
 * Describes navigation along R.id.toVideoEditor with one required video string. The constructor
 * rejects null and stores the string in the public arguments map. getArguments() copies it into a
 * Bundle under "video", and getActionId() names the action. equals, hashCode and toString read the
 * same map entry through getVideo().
 */
package app.content.picker;

import androidx.navigation.NavDirections;
import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;


public final class ToVideoEditorArgs implements NavDirections {
   /**
    * Public and mutable, so callers can replace or remove the "video" entry after construction,
    * and every method below sees the change.
    */
   public final HashMap arguments = new HashMap();

   /**
    * Throws before storing, so a newly built instance holds a non-null "video" entry unless the
    * public map is later changed.
    */
   public ToVideoEditorArgs(String video) {
      if(video == null) {
         throw new IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("video", video);
      }
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // If the key has been removed from the map, the Bundle goes out empty rather than failing
      // here.
      if(this.arguments.containsKey("video")) {
         bundle.putString("video", (String)this.arguments.get("video"));
      }

      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.toVideoEditor;
   }

   public String getVideo() {
      return (String)this.arguments.get("video");
   }

   /**
    * Matches only the exact class, then requires both maps to agree on whether the key exists,
    * then compares strings by value, treating two nulls as equal.
    */
   public boolean equals(Object other) {
      boolean fallback = false;
      if(this == other) {
         return true;
      } else {
         boolean result = fallback;
         if(other != null) {
            result = fallback;
            if(ToVideoEditorArgs.class == other.getClass()) {
               ToVideoEditorArgs that = (ToVideoEditorArgs)other;
               if(this.arguments.containsKey("video") != that.arguments.containsKey("video")) {
                  result = fallback;
               } else {
                  result = fallback;
                  if(this.getVideo() == null) {
                     if(that.getVideo() == null) {
                        result = true;
                     } else {
                        result = fallback;
                     }
                  } else {
                     result = fallback;
                     if(this.getVideo().equals(that.getVideo())) {
                        result = true;
                     }
                  }
               }
            }
         }

         return result;
      }
   }

   public int hashCode() {
      int videoHash;
      // For video "a", whose hash is 97, the result is (31 + 97) * 31 + id, that is 3968 plus the
      // action id.
      if(this.getVideo() != null) {
         videoHash = this.getVideo().hashCode();
      } else {
         videoHash = 0;
      }

      // Combines 31, the video hash (0 when null) and the action id as (a + b) * c + d, in step with
      // equals.
      return (31 + videoHash) * 31 + R.id.toVideoEditor;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ToVideoEditor(actionId=");
      builder.append(R.id.toVideoEditor);
      builder.append("){video=");
      // A null value prints as the text null.
      builder.append(this.getVideo());
      builder.append("}");
      return builder.toString();
   }
}
