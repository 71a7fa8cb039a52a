/*
 * Navigation directions for the to_subscribers action carrying one uuid, stored in the public map
 * and copied into the Bundle by getArguments.
 */
package ui.navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToSubscribersAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToSubscribersAction(@NonNull String uuid) {
    // No null check; a null uuid is stored and later written to the bundle as a null string.
    arguments.put("uuid", uuid);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("uuid")) {
      String uuid = (String) arguments.get("uuid");
      __result.putString("uuid", uuid);
    }
    return __result;
  }

  public int getActionId() {
    return R.id.to_subscribers;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUuid() {
    return (String) arguments.get("uuid");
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
    ToSubscribersAction that = (ToSubscribersAction) object;
    // Presence is compared before values, so an absent uuid and a null uuid are not equal.
    if (arguments.containsKey("uuid") != that.arguments.containsKey("uuid")) {
      return false;
    }
    if (getUuid() != null ? !getUuid().equals(that.getUuid()) : that.getUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getUuid() != null ? getUuid().hashCode() : 0);
    // The action id is mixed in after the uuid hash; equals already rejects other classes through
    // the getClass check.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToSubscribers(actionId=" + getActionId() + "){"
        + "uuid=" + getUuid()
        + "}";
  }
}
