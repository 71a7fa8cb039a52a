/*
 * Navigation directions for the to_posts action, carrying a required post id, an optional author
 * id and an initial position. The constructor stores all three keys in the public map,
 * getArguments copies each present key into a Bundle, and the getters, equals, hashCode and
 * toString read the same map. hashCode also adds the action id.
 */
package ui.navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToPostsAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToPostsAction(@NonNull String postUuid, @Nullable String postsAuthorUuid,
      int initialPosition) {
    // Only postUuid is checked; a null author id is allowed and kept.
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }
    arguments.put("postUuid", postUuid);
    arguments.put("postsAuthorUuid", postsAuthorUuid);
    // The int is boxed into the map; getInitialPosition unboxes it and would throw
    // NullPointerException if the key were removed or mapped to null.
    arguments.put("initialPosition", initialPosition);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("postUuid")) {
      String postUuid = (String) arguments.get("postUuid");
      __result.putString("postUuid", postUuid);
    }
    // A null author id is still written, as a null string under the key, because the constructor
    // always puts the key.
    if (arguments.containsKey("postsAuthorUuid")) {
      String postsAuthorUuid = (String) arguments.get("postsAuthorUuid");
      __result.putString("postsAuthorUuid", postsAuthorUuid);
    }
    if (arguments.containsKey("initialPosition")) {
      int initialPosition = (int) arguments.get("initialPosition");
      __result.putInt("initialPosition", initialPosition);
    }
    return __result;
  }

  public int getActionId() {
    return R.id.to_posts;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPostUuid() {
    return (String) arguments.get("postUuid");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getPostsAuthorUuid() {
    return (String) arguments.get("postsAuthorUuid");
  }

  @SuppressWarnings("unchecked")
  public int getInitialPosition() {
    return (int) arguments.get("initialPosition");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object api) {
    if (this == api) {
        return true;
    }
    if (api == null || getClass() != api.getClass()) {
        return false;
    }
    ToPostsAction that = (ToPostsAction) api;
    if (arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
      return false;
    }
    // Null-aware compare: two null ids are equal, and a null id never equals a non-null one.
    if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
      return false;
    }
    if (arguments.containsKey("postsAuthorUuid") != that.arguments.containsKey("postsAuthorUuid")) {
      return false;
    }
    if (getPostsAuthorUuid() != null ? !getPostsAuthorUuid().equals(that.getPostsAuthorUuid()) : that.getPostsAuthorUuid() != null) {
      return false;
    }
    // Presence is compared before getInitialPosition unboxes the values.
    if (arguments.containsKey("initialPosition") != that.arguments.containsKey("initialPosition")) {
      return false;
    }
    if (getInitialPosition() != that.getInitialPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    result = 31 * result + (getPostsAuthorUuid() != null ? getPostsAuthorUuid().hashCode() : 0);
    // Example: position 3 after a running result r gives 31*r+3; the action id is added last the
    // same way.
    result = 31 * result + getInitialPosition();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToPosts(actionId=" + getActionId() + "){"
        + "postUuid=" + getPostUuid()
        + ", postsAuthorUuid=" + getPostsAuthorUuid()
        + ", initialPosition=" + getInitialPosition()
        + "}";
  }
}
