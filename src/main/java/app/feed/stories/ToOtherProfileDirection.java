/*
 * Describes a navigation action that opens a profile by a required id and an optional id type. The
 * constructor checks the id and stores it in the argument map. getArguments copies both values
 * into a Bundle and supplies the UUID id type when none was put. The getters, equals, hashCode and
 * toString read the map, so that Bundle default never shows up in them.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToOtherProfileDirection implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * A null id throws before it is stored, so getId is non-null unless the public map is changed
   * later.
   */
  public ToOtherProfileDirection(String id) {
    if (id == null) {
      throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("id", id);
  }

  @Override
  public final Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("id")) {
          String id = (String) this.arguments.get("id");
          __result.putString("id", id);
      }
      if (this.arguments.containsKey("idType")) {
          ProfileIdType idType = (ProfileIdType) this.arguments.get("idType");
          // The Bundle entry type follows the declared class: Parcelable if ProfileIdType
          // implements it or the stored value is null, otherwise Serializable, and otherwise an
          // exception.
          if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
              __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
          } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
              __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
          } else {
              throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
      } else {
          // This default is written only to the Bundle; the map still has no idType, so getIdType
          // keeps returning null.
          ProfileIdType defaultIdType = ProfileIdType.UUID;
          __result.putSerializable("idType", (Serializable)defaultIdType);
      }

      return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.toOtherProfile;
  }

  public final String getId() {
    return (String) this.arguments.get("id");
  }

  public final ProfileIdType getIdType() {
    // Returns null when idType was never put, even though getArguments sends UUID in that case.
    return (ProfileIdType) this.arguments.get("idType");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToOtherProfileDirection that = (ToOtherProfileDirection) object;
    if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
        return false;
    }
    // Key presence is compared before values, so an explicit UUID and an absent idType are unequal
    // even though the Bundles they produce match.
    if (this.arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
        return false;
    }
    if (getIdType() != null ? !getIdType().equals(that.getIdType()) : that.getIdType() != null) {
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Presence is not hashed, and the same getters feed both methods, so objects that equals
    // accepts always hash alike.
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ToOtherProfile(actionId=" + getActionId() + "){" + "id=" + getId() + ", " + "idType=" + getIdType() + "}";
  }
}
