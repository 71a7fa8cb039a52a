/*
 * Reads the single LinkContext argument of a destination back out of a Bundle. fromBundle sets the
 * Bundle's class loader so stored objects unmarshal with this class's loader. It then insists on
 * the "link" key, checks that LinkContext can travel in a Bundle, and puts the value into the
 * public arguments map. getLink(), equals, hashCode and toString all work from that map.
 */
package app.content.picker;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.presentation.viewmodels.content.story.models.LinkContext;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;
public final class UpdateLinkContentFragmentArgs implements NavArgs {
   /**
    * Public and mutable; fromBundle writes only the "link" key, and every reader here goes through
    * getLink().
    */
   public final HashMap arguments = new HashMap();

   /**
    * Leaves the map empty, so getLink() returns null until the map is filled; fromBundle is the
    * shown path that fills it.
    */
   public UpdateLinkContentFragmentArgs() {
   }

   public static UpdateLinkContentFragmentArgs fromBundle(Bundle bundle) {
      UpdateLinkContentFragmentArgs args = new UpdateLinkContentFragmentArgs();
      // When the bundle lacks the key, the required-argument error is thrown, because "link" has no
      // default.
      bundle.setClassLoader(UpdateLinkContentFragmentArgs.class.getClassLoader());
      if(!bundle.containsKey("link")) {
         throw new IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue");
      } else {
         // The test is on the LinkContext class, not on the value, so it gives the same outcome on
         // every call and passes whenever LinkContext implements either interface.
         if(!Parcelable.class.isAssignableFrom(LinkContext.class) && !Serializable.class.isAssignableFrom(LinkContext.class)) {
            throw new UnsupportedOperationException(LinkContext.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
         } else {
            // A key present but mapped to null yields a null link, which is stored as is and later
            // compares equal to another null link.
            LinkContext link = (LinkContext)bundle.get("link");
            args.arguments.put("link", link);
            return args;
         }
      }
   }

   public LinkContext getLink() {
      return (LinkContext)this.arguments.get("link");
   }

   /**
    * A map lacking the key and a map holding a null link are unequal; otherwise links are compared
    * with LinkContext.equals, with two nulls equal.
    */
   public boolean equals(Object other) {
      boolean matched = true;
      boolean result = true;
      if(this == other) {
         return result;
      } else {
         result = false;
         if(other != null && UpdateLinkContentFragmentArgs.class == other.getClass()) {
            UpdateLinkContentFragmentArgs that = (UpdateLinkContentFragmentArgs)other;
            if(this.arguments.containsKey("link") != that.arguments.containsKey("link")) {
               return result;
            }

            if(this.getLink() != null) {
               result = matched;
               if(this.getLink().equals(that.getLink())) {
                  return result;
               }

               return false;
            }

            if(that.getLink() != null) {
               return false;
            }

            result = matched;
         }

         return result;
      }
   }

   /**
    * No action id is mixed in here: a null link gives 31, and a link whose hash is 5 gives 36.
    */
   public int hashCode() {
      int linkHash = 0;
      if(this.getLink() != null) {
         linkHash = this.getLink().hashCode();
      }

      return 31 + linkHash;
   }

   /**
    * Prints the link through its own toString, or null when absent.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UpdateLinkContentFragmentArgs{");
      builder.append("link=");
      builder.append(this.getLink());
      builder.append("}");
      return builder.toString();
   }
}
