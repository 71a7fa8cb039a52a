/*
 * Describes navigation along R.id.toDetailedFlips with one required flipsUuid string. The
 * constructor rejects null and stores it in the public arguments map. getArguments() copies it
 * into a Bundle under "flipsUuid" for the action named by getActionId(). equals, hashCode and
 * toString read the same entry through getFlipsUuid().
 */
package app.navigation.actions2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;


public final class ToDetailedFlipsArgs implements NavDirections {
   /**
    * Public and mutable; after construction it holds the single "flipsUuid" entry unless a caller
    * changes it.
    */
   public final HashMap arguments = new HashMap();

   public ToDetailedFlipsArgs(String flipsUuid) {
      // Throws before storing, so no instance is created without a non-null value.
      if(flipsUuid == null) {
         throw new IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("flipsUuid", flipsUuid);
      }
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // If the entry has been removed from the map, the Bundle goes out empty and no error is
      // raised here.
      if(this.arguments.containsKey("flipsUuid")) {
         bundle.putString("flipsUuid", (String)this.arguments.get("flipsUuid"));
      }

      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.toDetailedFlips;
   }

   public String getFlipsUuid() {
      return (String)this.arguments.get("flipsUuid");
   }

   /**
    * Requires the exact class, then equal key presence, then string equality by value, with two
    * nulls counted equal.
    */
   public boolean equals(Object other) {
      boolean fallback = false;
      if(this == other) {
         return true;
      } else {
         boolean result = fallback;
         if(other != null) {
            result = fallback;
            if(ToDetailedFlipsArgs.class == other.getClass()) {
               ToDetailedFlipsArgs that = (ToDetailedFlipsArgs)other;
               if(this.arguments.containsKey("flipsUuid") != that.arguments.containsKey("flipsUuid")) {
                  result = fallback;
               } else {
                  result = fallback;
                  if(this.getFlipsUuid() == null) {
                     if(that.getFlipsUuid() == null) {
                        result = true;
                     } else {
                        result = fallback;
                     }
                  } else {
                     result = fallback;
                     if(this.getFlipsUuid().equals(that.getFlipsUuid())) {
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
      int flipsUuidHash;
      // For flipsUuid "ab", whose hash is 97 * 31 + 98 = 3105, the result is (31 + 3105) * 31 +
      // id, that is 97216 plus the action id.
      if(this.getFlipsUuid() != null) {
         flipsUuidHash = this.getFlipsUuid().hashCode();
      } else {
         flipsUuidHash = 0;
      }

      return (31 + flipsUuidHash) * 31 + R.id.toDetailedFlips;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ToDetailedFlips(actionId=");
      builder.append(R.id.toDetailedFlips);
      builder.append("){flipsUuid=");
      // A null value prints as the text null.
      builder.append(this.getFlipsUuid());
      builder.append("}");
      return builder.toString();
   }
}
