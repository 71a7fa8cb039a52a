/*
 * Navigation arguments for the comments action. A required post id is stored in a map, copied into
 * a Bundle by getArguments, and compared and hashed together with the action id.
 */
package app.navigation.actions;

import androidx.navigation.NavDirections;


import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToCommentsArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * A null postUuid is rejected here, so the key is always present after construction.
   */
  public ToCommentsArgs(String postUuid) {
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("postUuid", postUuid);
    }
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The value is copied only when present, and there is no default, so an absent key leaves the
    // bundle empty.
    if (this.arguments.containsKey("postUuid")) {
      String postUuid = (String) this.arguments.get("postUuid");
      __result.putString("postUuid", postUuid);
    }

    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.toComments;
  }

  public String getPostUuid() {
    return (String) this.arguments.get("postUuid");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && ToCommentsArgs.class == object.getClass()) {
      ToCommentsArgs that = (ToCommentsArgs)object;
      // Key presence is checked before the value, so an absent key and a key mapped to null are
      // not equal.
      if (this.arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
        return false;
      } else {
        return this.getPostUuid() != null ? this.getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() == null;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with a null postUuid the hash is (31 * 1 + 0) * 31 + actionId = 961 + actionId.
    return (31 * result + (this.getPostUuid() != null ? this.getPostUuid().hashCode() : 0)) * 31 + this.getActionId();
  }

  @Override
  public String toString() {
    return "ToComments(actionId=" + this.getActionId() + "){postUuid=" + this.getPostUuid() + "}";
  }
}
