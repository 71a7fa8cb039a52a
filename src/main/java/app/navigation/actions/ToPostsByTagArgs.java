/*
 * Navigation arguments for the posts-by-tag action. A required tag string is stored in a map,
 * copied into a Bundle, and compared and hashed together with the action id.
 */
package app.navigation.actions;

import androidx.navigation.NavDirections;


import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToPostsByTagArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * A null tag is rejected, so after construction the tag key is present and non-null.
   */
  public ToPostsByTagArgs(String tag) {
    if (tag == null) {
      throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("tag", tag);
    }
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // There is no default for tag; without the key the bundle carries nothing.
    if (this.arguments.containsKey("tag")) {
      String tag = (String) this.arguments.get("tag");
      __result.putString("tag", tag);
    }

    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.toPostsByTag;
  }

  public String getTag() {
    return (String) this.arguments.get("tag");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && ToPostsByTagArgs.class == object.getClass()) {
      ToPostsByTagArgs that = (ToPostsByTagArgs)object;
      if (this.arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
        return false;
      } else {
        // Two nulls count as equal here, which covers a null written into the map after
        // construction.
        return this.getTag() != null ? this.getTag().equals(that.getTag()) : that.getTag() == null;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: for a tag with hash h the result is (31 + h) * 31 + actionId.
    return (31 * result + (this.getTag() != null ? this.getTag().hashCode() : 0)) * 31 + this.getActionId();
  }

  @Override
  public String toString() {
    return "ToPostsByTag(actionId=" + this.getActionId() + "){tag=" + this.getTag() + "}";
  }
}
