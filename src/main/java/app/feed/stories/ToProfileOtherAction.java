/*
 * Describes a navigation to toProfileOther that carries a required id string and an optional
 * ProfileIdType. The constructor stores only id, so idType is in the public arguments map only if
 * a caller puts it there. getArguments writes both into a Bundle and supplies a default idType
 * when none was put. equals, hashCode and toString read the map as it stands.
 */
package app.feed.stories;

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
    // A null id throws before anything is put into the map.
    if (id == null) {
      throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("id", id);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __outArguments.putString("id", id);
    }
    // The interface checks run against ProfileIdType.class, so the Parcelable or Serializable
    // branch is fixed for the class; a null idType still takes the Parcelable path.
    if (arguments.containsKey("idType")) {
      ProfileIdType idType = (ProfileIdType) arguments.get("idType");
      if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
        __outArguments.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
      } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
        __outArguments.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
      } else {
        throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Without an idType entry the bundle gets ProfileIdType.UUID, so the destination always
      // receives a value for that key.
      __outArguments.putSerializable("idType", ProfileIdType.UUID);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.toProfileOther;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getId() {
    return (String) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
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
    ToProfileOtherAction that = (ToProfileOtherAction) object;
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    // Key presence is compared apart from the value, so an action with no idType differs from one
    // holding an explicit null idType, though both getters return null.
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
    // An absent or null idType adds 0, so with id hash h the result is 31*(31*(31+h)+0) +
    // actionId.
    result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToProfileOther("
        + "actionId=" + getActionId()
        + "){"
        + "id=" + getId()
        + ", idType=" + getIdType()
        + "}";
  }
}
