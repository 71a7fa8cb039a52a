/*
 * Navigation directions for the toPosts action, carrying one required postUuid string. The
 * constructor stores it in the argument map, and getArguments copies it into a Bundle under the
 * same key. equals, hashCode and toString are derived from getPostUuid and the action id.
 */
package app.navigation5;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToPostsDirections implements NavDirections {

  /**
   * Keyed by argument name; only postUuid is put here, and getPostUuid casts it back on read.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ToPostsDirections(String postUuid) {
    // Null is rejected so that, while the map keeps what the constructor put there, the @NonNull
    // getter and the Bundle get a string.
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    this.arguments.put("postUuid", postUuid);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("postUuid")) {
      String postUuid = (String) arguments.get("postUuid");
      __result.putString("postUuid", postUuid);
    }
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.toPosts;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPostUuid() {
    return (String) arguments.get("postUuid");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToPostsDirections that = (ToPostsDirections) object;
    // Presence is checked first, then the string value by equals.
    if (arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
      return false;
    }
    if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 31 * (31 + postUuid hash) + action id; the starting 1 means a zero string hash still
    // yields 961 plus the id.
    result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToPosts(actionId=" + getActionId() + "){"
        + "postUuid=" + getPostUuid()
        + "}";
  }
}
