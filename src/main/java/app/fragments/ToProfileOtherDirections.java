/*
 * Describes the navigation action R.id.to_profile_other, which carries a required non-null id
 * string and an optional idType. The constructor stores only id. getArguments writes id as a
 * string and writes idType from the map, or ProfileIdType.UUID when the map has no idType entry,
 * so the Bundle always has both keys.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToProfileOtherDirections(
      @NonNull String id) {
    // The @NonNull annotation does not stop a null at run time, so the constructor checks
    // explicitly and throws IllegalArgumentException.
    if (id == null) {
      throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("id", id);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getId() {
    return (String) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ProfileIdType getIdType() {
    // Returns null when no idType was put into the map; the UUID default exists only in the Bundle
    // built by getArguments.
    return (ProfileIdType) arguments.get("idType");
  }

  @Override
  public int getActionId() {
    return R.id.to_profile_other;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.putString("id", id);
    }
    if (arguments.containsKey("idType")) {
      ProfileIdType idType = (ProfileIdType) arguments.get("idType");
      if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
        __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
      } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
        __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
      } else {
        throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The default is written with putSerializable directly, without the Parcelable test applied
      // to a stored value.
      ProfileIdType idType2 = ProfileIdType.UUID;
      __result.putSerializable("idType", idType2);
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
    ToProfileOtherDirections that = (ToProfileOtherDirections) object;
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    // Compares the map contents, not the Bundle. An instance with no idType differs from one
    // holding ProfileIdType.UUID explicitly, though their Bundles match.
    if (arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
      return false;
    }
    if (getIdType() != null ? !getIdType().equals(that.getIdType()) : that.getIdType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash folds id, then idType (0 when absent), then the action id, with multiplier 31 in
    // that order.
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
    result = 31 * result + R.id.to_profile_other;
    return result;
  }

  @Override
  public String toString() {
    return "ToProfileOther(actionId=" + R.id.to_profile_other + "){"
        + "id=" + getId()
        + ", idType=" + getIdType()
        + "}";
  }
}
