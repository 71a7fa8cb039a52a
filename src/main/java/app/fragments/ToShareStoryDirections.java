/*
 * Describes the navigation action R.id.to_shareStory, which carries two required non-null strings,
 * storyUuid and mediaUuid. The constructor validates and stores both, so every instance has both
 * keys and getArguments always writes both as strings. equals, hashCode and toString read the same
 * map.
 */
package app.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToShareStoryDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToShareStoryDirections(
      @NonNull String storyUuid,
      @NonNull String mediaUuid) {
    // Each id is checked just before it is stored. A null mediaUuid still throws after storyUuid
    // is stored, but the half-built instance is never returned.
    if (storyUuid == null) {
      throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("storyUuid", storyUuid);
    if (mediaUuid == null) {
      throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("mediaUuid", mediaUuid);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStoryUuid() {
    return (String) arguments.get("storyUuid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMediaUuid() {
    return (String) arguments.get("mediaUuid");
  }

  @Override
  public int getActionId() {
    return R.id.to_shareStory;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Both containsKey guards always pass here, because the constructor always puts both keys.
    if (arguments.containsKey("storyUuid")) {
      String storyUuid = (String) arguments.get("storyUuid");
      __result.putString("storyUuid", storyUuid);
    }
    if (arguments.containsKey("mediaUuid")) {
      String mediaUuid = (String) arguments.get("mediaUuid");
      __result.putString("mediaUuid", mediaUuid);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToShareStoryDirections that = (ToShareStoryDirections) object;
    // Presence and then value are compared for each key, storyUuid before mediaUuid. The order
    // only affects which check returns false first.
    if (arguments.containsKey("storyUuid") != that.arguments.containsKey("storyUuid")) {
      return false;
    }
    if (getStoryUuid() != null ? !getStoryUuid().equals(that.getStoryUuid()) : that.getStoryUuid() != null) {
      return false;
    }
    if (arguments.containsKey("mediaUuid") != that.arguments.containsKey("mediaUuid")) {
      return false;
    }
    if (getMediaUuid() != null ? !getMediaUuid().equals(that.getMediaUuid()) : that.getMediaUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The fold is ordered, with multiplier 31: storyUuid, then mediaUuid, then the action id.
    // Swapping the two strings therefore generally changes the hash.
    result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
    result = 31 * result + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0);
    result = 31 * result + R.id.to_shareStory;
    return result;
  }

  @Override
  public String toString() {
    return "ToShareStory(actionId=" + R.id.to_shareStory + "){"
        + "storyUuid=" + getStoryUuid()
        + ", mediaUuid=" + getMediaUuid()
        + "}";
  }
}
