/*
 * Describes a navigation to toStories24h that carries one required user identifier. The
 * constructor rejects null and stores the identifier in the public arguments map. getArguments
 * copies it into a Bundle with putString, and equals, hashCode and toString all go through
 * getUserUuid over that map.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToStories24hAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToStories24hAction(@NonNull String userUuid) {
    // Rejecting null here keeps getUserUuid non-null for the life of the object unless the public
    // map is edited.
    if (userUuid == null) {
      throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("userUuid", userUuid);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("userUuid")) {
      String userUuid = (String) arguments.get("userUuid");
      __outArguments.putString("userUuid", userUuid);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    // Apart from the class itself, only this id differs from ToStoriesAction, which carries the
    // same userUuid argument.
    return R.id.toStories24h;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserUuid() {
    return (String) arguments.get("userUuid");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToStories24hAction that = (ToStories24hAction) object;
    // Key presence is compared first, so an action whose entry was removed never equals one that
    // still has it.
    if (arguments.containsKey("userUuid") != that.arguments.containsKey("userUuid")) {
      return false;
    }
    if (getUserUuid() != null ? !getUserUuid().equals(that.getUserUuid()) : that.getUserUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For userUuid "a" (hash 97): 31+97 = 128, then 128*31 + actionId = 3968 + actionId.
    result = 31 * result + (getUserUuid() != null ? getUserUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToStories24h("
        + "actionId=" + getActionId()
        + "){"
        + "userUuid=" + getUserUuid()
        + "}";
  }
}
