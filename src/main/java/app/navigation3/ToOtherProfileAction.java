/*
 * Describes the toOtherProfile navigation action with a required profile id and an optional
 * ProfileIdType. The id comes in through the constructor, while idType is present only if placed
 * into the public arguments map. getArguments() encodes idType as Parcelable or Serializable
 * depending on what ProfileIdType implements, and writes ProfileIdType.UUID when no idType is
 * stored.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("ALL")
public final class ToOtherProfileAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * A null id throws before anything is stored, leaving idType as the only optional entry.
   */
  public ToOtherProfileAction(@NonNull String id) {
    if (id == null) {
      throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("id", id);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __outBundle.putString("id", id);
    }
    if (arguments.containsKey("idType")) {
      ProfileIdType idType = (ProfileIdType) arguments.get("idType");
      // The type check decides the bundle encoding. If ProfileIdType implements Parcelable, or the
      // stored value is null, it goes in with putParcelable; otherwise a Serializable type uses
      // putSerializable, and any other type throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
        __outBundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
      } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
        __outBundle.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
      } else {
        throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing idType defaults to ProfileIdType.UUID in the Bundle, but the map is left
      // unchanged.
      __outBundle.putSerializable("idType", (Serializable) ProfileIdType.UUID);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.toOtherProfile;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getId() {
    return (String) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  public ProfileIdType getIdType() {
    return (ProfileIdType) arguments.get("idType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToOtherProfileAction that = (ToOtherProfileAction) object;
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    // An absent idType and one stored as null differ only by presence, so this check keeps them
    // unequal.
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
    // With id hash a and idType hash b (0 when null or absent), the result is 29791 + 961*a + 31*b
    // + actionId in wrapping int arithmetic.
    result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToOtherProfile(actionId=" + getActionId() + "){"
        + "id=" + getId()
        + ", idType=" + getIdType()
        + "}";
  }
}
