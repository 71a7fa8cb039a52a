/*
 * Navigation arguments for the favorites list, held as one required int, chosenPosition. The value
 * is stored in a map keyed by name. It can be rebuilt from a Bundle or from a SavedStateHandle,
 * and both reject input that lacks the key. Equality, hashing and toString all read the position
 * through getChosenPosition.
 */
package app.favorites;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class FavoritesListFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  public static FavoritesListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FavoritesListFragmentArgs __result = new FavoritesListFragmentArgs();
    // Sets the class loader so that values in the bundle unparcel with the app's classes before
    // they are read.
    bundle.setClassLoader(FavoritesListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("chosenPosition")) {
      int chosenPosition;
      chosenPosition = bundle.getInt("chosenPosition");
      __result.arguments.put("chosenPosition", chosenPosition);
    } else {
      // No default exists, so a bundle without the key fails at once instead of producing an args
      // object with no position.
      throw new IllegalArgumentException("Required argument \"chosenPosition\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /** The same rule as fromBundle, for the view model's SavedStateHandle. */
  @NonNull
  public static FavoritesListFragmentArgs fromSavedStateHandle(@NonNull androidx.lifecycle.SavedStateHandle savedStateHandle) {
    FavoritesListFragmentArgs __result = new FavoritesListFragmentArgs();
    if (savedStateHandle.contains("chosenPosition")) {
      // The boxed value is stored as read. A null stored under the key goes into the map and only
      // fails later, when getChosenPosition unboxes it.
      Integer chosenPosition = savedStateHandle.get("chosenPosition");
      __result.arguments.put("chosenPosition", chosenPosition);
    } else {
      throw new IllegalArgumentException("Required argument \"chosenPosition\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getChosenPosition() {
    // Unboxes the stored Integer. Instances built by either factory always hold the key.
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
    FavoritesListFragmentArgs that = (FavoritesListFragmentArgs) object;
    // Compares whether each side holds the key before comparing the values, so an object with the
    // key never equals one without it.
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
    // Only the position feeds the hash. For example, position 3 gives 31 * 1 + 3 = 34, which
    // matches equals, since it compares only the position.
    result = 31 * result + getChosenPosition();
    return result;
  }

  @Override
  public String toString() {
    return "FavoritesListFragmentArgs{"
        + "chosenPosition=" + getChosenPosition()
        + "}";
  }
}
