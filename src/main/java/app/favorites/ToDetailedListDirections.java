/*
 * Navigation action to the detailed list that carries one int argument, chosenPosition. The
 * argument is kept in a map keyed by name. getArguments copies it into a Bundle for the navigation
 * call, and getActionId names the destination action. Equality uses the position only, while
 * hashCode and toString also include the action id.
 */
package app.favorites;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToDetailedListDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * The constructor always stores chosenPosition, so the containsKey check in getArguments() passes for
   * instances built here.
   */
  public ToDetailedListDirections(int chosenPosition) {
    this.arguments.put("chosenPosition", chosenPosition);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // A Bundle without the key is returned only when the map lacks it, which the constructor rules
    // out.
    if (arguments.containsKey("chosenPosition")) {
      int chosenPosition = (int) arguments.get("chosenPosition");
      __result.putInt("chosenPosition", chosenPosition);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // The resource id of the navigation action that this object triggers.
    return R.id.to_detailed_list;
  }

  @SuppressWarnings("unchecked")
  public int getChosenPosition() {
    return (int) arguments.get("chosenPosition");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToDetailedListDirections that = (ToDetailedListDirections) object;
    // Both sides must agree on whether the key is present before their values are compared.
    if (arguments.containsKey("chosenPosition") != that.arguments.containsKey("chosenPosition")) {
      return false;
    }
    if (getChosenPosition() != that.getChosenPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getChosenPosition();
    // The action id is the same for every instance, so it shifts all hashes equally. For example,
    // position 2 gives (31 + 2) * 31 + actionId = 1023 + actionId.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToDetailedList(actionId=" + getActionId() + "){"
        + "chosenPosition=" + getChosenPosition()
        + "}";
  }
}
