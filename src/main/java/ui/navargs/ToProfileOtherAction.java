/*
 * Navigation directions for the to_profile_other action that write "id" and "idType" into a
 * Bundle, the same keys ProfileOtherFragmentArgs.fromBundle reads. The constructor stores only id,
 * so idType is taken from the map if a caller put it there and otherwise written as
 * ProfileIdType.UUID. equals, hashCode and toString read the raw map.
 */
package ui.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToProfileOtherAction(@NonNull String id) {
    // No null check here; a null id goes into the map and the bundle, and fromBundle on the
    // receiving side rejects a null id.
    arguments.put("id", id);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.putString("id", id);
    }
    if (arguments.containsKey("idType")) {
      ProfileIdType idType = (ProfileIdType) arguments.get("idType");
      // The branch is picked by the type, not the value: a Parcelable type uses putParcelable,
      // else a Serializable type uses putSerializable; a null value also takes the Parcelable path
      // and is stored as null.
      if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
        __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
      } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
        __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
      } else {
        throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Default written when idType was never put, matching the UUID fallback in
      // ProfileOtherFragmentArgs.
      __result.putSerializable("idType", ProfileIdType.UUID);
    }
    return __result;
  }

  public int getActionId() {
    return R.id.to_profile_other;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getId() {
    return (String) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ProfileIdType getIdType() {
    // Reads the map only, so it returns null when idType was never put even though the bundle
    // would carry UUID.
    return (ProfileIdType) arguments.get("idType");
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
    ToProfileOtherAction that = (ToProfileOtherAction) object;
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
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
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToProfileOther(actionId=" + getActionId() + "){"
        + "id=" + getId()
        + ", idType=" + getIdType()
        + "}";
  }
}
