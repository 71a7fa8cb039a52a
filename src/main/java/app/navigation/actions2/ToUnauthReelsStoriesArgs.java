/*
 * Describes navigation along R.id.toUnauthReelsStories carrying one required StoryArg. The
 * constructor stores it in the public arguments map. getArguments() puts it into a Bundle as
 * Parcelable or Serializable depending on what the StoryArg class implements. equals, hashCode and
 * toString read it back through getHeaderStory().
 */
package app.navigation.actions2;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.search.args.StoryArg;

import java.io.Serializable;
import java.util.HashMap;


public final class ToUnauthReelsStoriesArgs implements NavDirections {
   /**
    * Public and mutable; only the "headerStory" key is read, and changes made after construction
    * are seen by every method.
    */
   public final HashMap arguments = new HashMap();

   /**
    * Null is refused here, so the null path in getArguments() is reached only if the public map is altered.
    */
   public ToUnauthReelsStoriesArgs(StoryArg headerStory) {
      if(headerStory == null) {
         throw new IllegalArgumentException("Argument \"headerStory\" is marked as non-null but was passed a null value.");
      } else {
         this.arguments.put("headerStory", headerStory);
      }
   }

   @Override
   public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // No default is supplied: without the key the Bundle goes out empty.
      if(this.arguments.containsKey("headerStory")) {
         StoryArg story = (StoryArg)this.arguments.get("headerStory");
         // Decided by the StoryArg class, so the same branch runs on every call: a Parcelable
         // class goes through putParcelable. Otherwise a Serializable class goes through
         // putSerializable, and a class that is neither throws UnsupportedOperationException.
         if(!Parcelable.class.isAssignableFrom(StoryArg.class) && story != null) {
            if(Serializable.class.isAssignableFrom(StoryArg.class)) {
               bundle.putSerializable("headerStory", (Serializable)Serializable.class.cast(story));
            } else {
               throw new UnsupportedOperationException(StoryArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
         } else {
            bundle.putParcelable("headerStory", (Parcelable)Parcelable.class.cast(story));
         }
      }

      return bundle;
   }

   @Override
   public int getActionId() {
      return R.id.toUnauthReelsStories;
   }

   public StoryArg getHeaderStory() {
      return (StoryArg)this.arguments.get("headerStory");
   }

   /**
    * Requires the exact class and equal key presence, then compares stories with StoryArg.equals,
    * with two nulls counted equal.
    */
   public boolean equals(Object other) {
      boolean fallback = false;
      if(this == other) {
         return true;
      } else {
         boolean result = fallback;
         if(other != null) {
            result = fallback;
            if(ToUnauthReelsStoriesArgs.class == other.getClass()) {
               ToUnauthReelsStoriesArgs that = (ToUnauthReelsStoriesArgs)other;
               if(this.arguments.containsKey("headerStory") != that.arguments.containsKey("headerStory")) {
                  result = fallback;
               } else {
                  result = fallback;
                  if(this.getHeaderStory() == null) {
                     if(that.getHeaderStory() == null) {
                        result = true;
                     } else {
                        result = fallback;
                     }
                  } else {
                     result = fallback;
                     if(this.getHeaderStory().equals(that.getHeaderStory())) {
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
      int headerStoryHash;
      // A story hashing to 10 gives (31 + 10) * 31 = 1271 plus the action id; a null story gives
      // 961 plus the id.
      if(this.getHeaderStory() != null) {
         headerStoryHash = this.getHeaderStory().hashCode();
      } else {
         headerStoryHash = 0;
      }

      return (31 + headerStoryHash) * 31 + R.id.toUnauthReelsStories;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ToUnauthReelsStories(actionId=");
      builder.append(R.id.toUnauthReelsStories);
      builder.append("){headerStory=");
      // Uses StoryArg's own toString, or null when absent.
      builder.append(this.getHeaderStory());
      builder.append("}");
      return builder.toString();
   }
}
