/*
 * Reads the profile screen's arguments out of a Bundle or a SavedStateHandle into the string-keyed
 * arguments map, then exposes them through typed getters. Both readers require a non-null "id"
 * string and fall back to ProfileIdType.UUID when "idType" is absent, so after either one returns,
 * the map holds both keys. The keys match those written by ToProfileOtherAction.getArguments.
 * equals, hashCode and toString read only these two entries.
 */
package ui.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ProfileOtherFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public ProfileOtherFragmentArgs() {
  }

  @NonNull
  public static ProfileOtherFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProfileOtherFragmentArgs __result = new ProfileOtherFragmentArgs();
    // Set before reading so a Parcelable or Serializable idType can be rebuilt with this class's
    // loader instead of the framework default.
    bundle.setClassLoader(ProfileOtherFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("id")) {
      String id;
      id = bundle.getString("id");
      if (id == null) {
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("id", id);
    } else {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("idType")) {
      ProfileIdType idType;
      // The type test decides whether idType can come from the bundle at all; a type that is
      // neither Parcelable nor Serializable fails here even when the key is present.
      if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || Serializable.class.isAssignableFrom(ProfileIdType.class)) {
        idType = (ProfileIdType) bundle.get("idType");
      } else {
        throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (idType == null) {
        throw new IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("idType", idType);
    } else {
      // A missing idType is not an error: the default UUID is stored instead.
      __result.arguments.put("idType", ProfileIdType.UUID);
    }
    return __result;
  }

  /**
   * Same rules as fromBundle, read from the view model's saved state handle.
   */
  @NonNull
  public static ProfileOtherFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    ProfileOtherFragmentArgs __result = new ProfileOtherFragmentArgs();
    // Unlike fromBundle, a missing key and a stored null end in the same exception, since get
    // returns null for either.
    String id = savedStateHandle.get("id");
    if (id == null) {
      throw new IllegalArgumentException("Required argument \"id\" is missing or null");
    }
    __result.arguments.put("id", id);
    ProfileIdType idType = savedStateHandle.get("idType");
    // A stored null idType also becomes UUID here, whereas fromBundle throws for it.
    __result.arguments.put("idType", idType != null ? idType : ProfileIdType.UUID);
    return __result;
  }

  @NonNull
  public String getId() {
    return (String) arguments.get("id");
  }

  @NonNull
  public ProfileIdType getIdType() {
    return (ProfileIdType) arguments.get("idType");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProfileOtherFragmentArgs that = (ProfileOtherFragmentArgs) object;
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    // Presence was checked above, so an absent key and a key mapped to null are told apart even
    // though both getters return null.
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
    // Example: id "a" gives 31*1+97 = 128, then the idType hash is added to 31*128 = 3968.
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProfileOtherFragmentArgs{"
        + "id=" + getId()
        + ", idType=" + getIdType()
        + "}";
  }
}
