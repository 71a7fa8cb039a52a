/*
 * Navigation directions for the to_stories_24h action with a single required user id, stored in
 * the public map and copied into the Bundle by getArguments.
 */
package ui.navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToStories24hAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToStories24hAction(@NonNull String userUuid) {
    // The id is checked here, so the map never starts out with a null userUuid.
    if (userUuid == null) {
      throw new IllegalArgumentException("Argument \"userUuid\" is marked as non-null but was passed a null value.");
    }
    arguments.put("userUuid", userUuid);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("userUuid")) {
      String userUuid = (String) arguments.get("userUuid");
      // Written only if the key is present; the constructor puts it, so it is missing only if a
      // caller removed it from the public map.
      __result.putString("userUuid", userUuid);
    }
    return __result;
  }

  public int getActionId() {
    return R.id.to_stories_24h;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserUuid() {
    return (String) arguments.get("userUuid");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToStories24hAction that = (ToStories24hAction) object;
    // Presence is compared before values, so an absent key and a null value are not treated alike.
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
    // Starting from 1, the id hash h gives 31+h; the action id then gives 31*(31+h) plus its
    // value.
    result = 31 * result + (getUserUuid() != null ? getUserUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToStories24h(actionId=" + getActionId() + "){"
        + "userUuid=" + getUserUuid()
        + "}";
  }
}
