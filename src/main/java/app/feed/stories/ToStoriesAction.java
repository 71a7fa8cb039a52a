/*
 * Describes a navigation to toStories that carries one required user identifier. The constructor
 * validates the identifier and puts it in the public arguments map. getArguments, equals, hashCode
 * and toString all read that single entry.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToStoriesAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToStoriesAction(@NonNull String userUuid) {
    // A null userUuid throws IllegalArgumentException before the map is touched.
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
      // Copied only when present; after the constructor the key is always present with a non-null
      // value.
      __outArguments.putString("userUuid", userUuid);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.toStories;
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
    // Because getClass must match, a ToStories24hAction with the same userUuid never equals this
    // action.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToStoriesAction that = (ToStoriesAction) object;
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
    // With user hash u the result is 31*(31 + u) + actionId, computed in wrapping int arithmetic.
    result = 31 * result + (getUserUuid() != null ? getUserUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToStories("
        + "actionId=" + getActionId()
        + "){"
        + "userUuid=" + getUserUuid()
        + "}";
  }
}
