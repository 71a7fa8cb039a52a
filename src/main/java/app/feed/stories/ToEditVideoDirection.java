/*
 * Describes a navigation action that carries a single required post id, stored in the argument map
 * by the constructor after a null check. The Bundle from getArguments and the getter, equals,
 * hashCode and toString are all derived from that map.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToEditVideoDirection implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * A null id throws IllegalArgumentException here, so no instance of this class starts without
   * postUuid.
   */
  public ToEditVideoDirection(String postUuid) {
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("postUuid", postUuid);
  }

  @Override
  public final Bundle getArguments() {
      Bundle __result = new Bundle();
      // The string is copied only when the key is present; there is no default, so a missing id
      // leaves the Bundle empty.
      if (this.arguments.containsKey("postUuid")) {
          String postUuid = (String) this.arguments.get("postUuid");
          __result.putString("postUuid", postUuid);
      }

      return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.toEditVideo;
  }

  public final String getPostUuid() {
    return (String) this.arguments.get("postUuid");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToEditVideoDirection that = (ToEditVideoDirection) object;
    // Presence is checked first, then the values are compared with null-safe equals, so two
    // directions built from equal strings are equal.
    if (this.arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
        return false;
    }
    if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Example: an empty-string id hashes to 0, giving 31 * 31 + actionId, which is 961 plus the
    // action id.
    result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ToEditVideo(actionId=" + getActionId() + "){" + "postUuid=" + getPostUuid() + "}";
  }
}
