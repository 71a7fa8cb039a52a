/*
 * Holds the post UUID argument for the to_likes navigation action. The constructor puts it into
 * the public arguments map, and getArguments() turns that map into the Bundle handed to
 * navigation. The getter, equals, hashCode and toString read the same map, so they agree with the
 * Bundle as long as the map is not changed between calls.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("ALL")
public final class ToLikesAction2 implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToLikesAction2(@NonNull String postUuid) {
    // Rejecting null keeps the "postUuid" entry non-null, which getArguments() and the getter rely on.
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("postUuid", postUuid);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // Only a present key is copied. The value is cast to String, so a non-String placed in the
    // public map under this key throws ClassCastException here.
    if (arguments.containsKey("postUuid")) {
      String postUuid = (String) arguments.get("postUuid");
      __outBundle.putString("postUuid", postUuid);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.to_likes;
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
    ToLikesAction2 that = (ToLikesAction2) object;
    // Key presence is compared before the values so that missing and null-mapped entries are not
    // treated as equal.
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
    // For a post hash h this accumulates to 961 + 31*h + actionId, and a missing or null UUID
    // contributes 0.
    result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToLikes(actionId=" + getActionId() + "){"
        + "postUuid=" + getPostUuid()
        + "}";
  }
}
