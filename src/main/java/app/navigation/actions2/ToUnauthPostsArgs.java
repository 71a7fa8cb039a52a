/*
 * Describes navigation along R.id.toUnauthPosts with one required postUuid string. The constructor
 * rejects null and stores it in the public arguments map. getArguments() copies it into a Bundle
 * under "postUuid" for the action returned by getActionId(). equals, hashCode and toString all
 * read it back through getPostUuid().
 */
package app.navigation.actions2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;


public final class ToUnauthPostsArgs implements NavDirections {
   /**
    * Public and mutable; it holds only the "postUuid" entry unless a caller changes it.
    */
   public final HashMap arguments = new HashMap();

   public ToUnauthPostsArgs(String postUuid) {
      // Throws before storing, so a newly built instance has a non-null entry.
      if(postUuid == null) {
         throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("postUuid", postUuid);
      }
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // With the entry removed, the Bundle goes out empty and nothing fails here.
      if(this.arguments.containsKey("postUuid")) {
         bundle.putString("postUuid", (String)this.arguments.get("postUuid"));
      }

      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.toUnauthPosts;
   }

   public String getPostUuid() {
      return (String)this.arguments.get("postUuid");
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
            if(ToUnauthPostsArgs.class == other.getClass()) {
               ToUnauthPostsArgs that = (ToUnauthPostsArgs)other;
               if(this.arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
                  result = fallback;
               } else {
                  result = fallback;
                  if(this.getPostUuid() == null) {
                     if(that.getPostUuid() == null) {
                        result = true;
                     } else {
                        result = fallback;
                     }
                  } else {
                     result = fallback;
                     if(this.getPostUuid().equals(that.getPostUuid())) {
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
      int postUuidHash;
      // For postUuid "x", whose hash is 120, the result is (31 + 120) * 31 + id, that is 4681 plus
      // the action id.
      if(this.getPostUuid() != null) {
         postUuidHash = this.getPostUuid().hashCode();
      } else {
         postUuidHash = 0;
      }

      return (31 + postUuidHash) * 31 + R.id.toUnauthPosts;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ToUnauthPosts(actionId=");
      builder.append(R.id.toUnauthPosts);
      builder.append("){postUuid=");
      // A null value prints as the text null.
      builder.append(this.getPostUuid());
      builder.append("}");
      return builder.toString();
   }
}
