/*
 * Navigation arguments for opening another user's profile: a required id plus an optional
 * ProfileIdType, both kept in a map. getArguments writes the id and the type. It chooses
 * Parcelable or Serializable storage for the type and falls back to ProfileIdType.UUID when the
 * type was never set. equals and hashCode compare key presence and values.
 */
package app.navigation.actions;

import androidx.navigation.NavDirections;


import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToOtherProfileArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * Only the id is required; idType stays absent unless it is put into the map later.
   */
  public ToOtherProfileArgs(String id) {
    if (id == null) {
      throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("id", id);
    }
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("idType")) {
      ProfileIdType idType = (ProfileIdType) this.arguments.get("idType");
      // A null idType takes the Parcelable branch, which stores the null under the key. Otherwise
      // the type must be Parcelable or Serializable, or getArguments throws.
      if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
        __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
      } else {
        if (!Serializable.class.isAssignableFrom(ProfileIdType.class)) {
          throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
      }
    } else {
      // The UUID default reaches only the bundle. getIdType reads the map, so it returns null when
      // the key is absent.
      __result.putSerializable("idType", ProfileIdType.UUID);
    }

    if (this.arguments.containsKey("id")) {
      String id = (String) this.arguments.get("id");
      __result.putString("id", id);
    }

    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.toOtherProfile;
  }

  public ProfileIdType getIdType() {
    return (ProfileIdType) this.arguments.get("idType");
  }

  public String getId() {
    return (String) this.arguments.get("id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && ToOtherProfileArgs.class == object.getClass()) {
      ToOtherProfileArgs that = (ToOtherProfileArgs)object;
      // Presence of idType is compared first. An explicit type and an unset one therefore never
      // match, even when both bundles would carry the same UUID value.
      if (this.arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
        return false;
      } else if (this.getIdType() != null) {
        if (!this.getIdType().equals(that.getIdType())) {
          return false;
        }
      } else if (that.getIdType() != null) {
        return false;
      }

      if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      } else {
        return this.getId() != null ? this.getId().equals(that.getId()) : that.getId() == null;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    // An unset idType contributes 0, so the hash then depends only on the id and the action id.
    result = 31 * result + (this.getIdType() != null ? this.getIdType().hashCode() : 0);
    return (31 * result + (this.getId() != null ? this.getId().hashCode() : 0)) * 31 + this.getActionId();
  }

  @Override
  public String toString() {
    return "ToOtherProfile(actionId=" + this.getActionId() + "){idType=" + this.getIdType() + ", id=" + this.getId() + "}";
  }
}
