/*
 * Navigation directions for the to_profile action. They carry a required String id and an optional
 * ProfileIdType idType in a map, and getArguments turns them into the destination's Bundle,
 * filling idType with ProfileIdType.UUID when none was put. equals compares both entries by
 * presence and value, while hashCode and toString also include the action id.
 */
package app.settings3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * A null id is rejected at once, so a newly built instance always holds an id entry.
   */
  public ToProfileArgs(String id) {
    if (id == null) {
      throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("id", id);
  }

  @Override
  public Bundle getArguments() {
    Bundle backStack = new Bundle();
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      backStack.putString("id", id);
    }
    if (arguments.containsKey("idType")) {
      ProfileIdType idType = (ProfileIdType) arguments.get("idType");
      // The Parcelable path is taken when ProfileIdType implements Parcelable, and also when the
      // stored value is null, since putting null works for either kind.
      if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
        backStack.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
      } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
        backStack.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
      } else {
        throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // With no idType entry the bundle gets UUID, yet getIdType still returns null for this
      // object.
      backStack.putSerializable("idType", (Serializable) ProfileIdType.UUID);
    }
    return backStack;
  }

  @Override
  public int getActionId() {
    return R.id.to_profile;
  }

  public String getId() {
    return (String) arguments.get("id");
  }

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
    ToProfileArgs that = (ToProfileArgs) object;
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
    // For id "a" (hash 97) and no idType, the result is ((31 + 97) * 31 + 0) * 31 +
    // R.id.to_profile, which is 123008 plus the action id.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // The action id appears as its numeric resource value, not by name.
    return "ToProfile(actionId=" + getActionId() + "){"
        + "id=" + getId()
        + ", idType=" + getIdType()
        + "}";
  }
}
