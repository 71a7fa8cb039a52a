/*
 * Builds the navigation action to another user's profile from a required id and an optional
 * ProfileIdType. Both are held by name in a map. getArguments copies them into a Bundle and writes
 * ProfileIdType.UUID when no type is set, whereas getIdType reads the map and returns null in that
 * case. equals and hashCode cover the values and whether each key is present, and the hash also
 * mixes in R.id.toOtherProfile.
 */
package app.directions;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class ToOtherProfileDirections implements NavDirections {
    public final HashMap arguments;

    public ToOtherProfileDirections(String id) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null id makes the constructor throw IllegalArgumentException, so a built instance
        // starts with a non-null id entry.
        if (id != null) {
            hashMap.put("id", id);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) this.arguments.get("idType");
            // The branch depends on the declared class, so it is the same for every non-null
            // value. A null value reaches the Bundle through putParcelable.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The UUID default is applied only to the Bundle and never stored in the map.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toOtherProfile;
    }

    public final String getId() {
        return (String) this.arguments.get("id");
    }

    public final ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ToOtherProfileDirections.class == obj.getClass()) {
            ToOtherProfileDirections toOtherProfileDirections = (ToOtherProfileDirections) obj;
            // When the two instances disagree on whether id is present, control skips the nested
            // checks and reaches the final return false.
            if (this.arguments.containsKey("id") == toOtherProfileDirections.arguments.containsKey("id")) {
                if (getId() != null) {
                    if (!getId().equals(toOtherProfileDirections.getId())) {
                        return false;
                    }
                } else if (toOtherProfileDirections.getId() != null) {
                    return false;
                }
                // Presence is checked before the value, so a missing idType and a stored null
                // idType are not equal.
                if (this.arguments.containsKey("idType") != toOtherProfileDirections.arguments.containsKey("idType")) {
                    return false;
                }
                if (getIdType() != null) {
                    if (!getIdType().equals(toOtherProfileDirections.getIdType())) {
                        return false;
                    }
                } else if (toOtherProfileDirections.getIdType() != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        int idHash;
        int idTypeHash = 0;
        if (getId() != null) {
            idHash = getId().hashCode();
        } else {
            idHash = 0;
        }
        // Worked example: id "a" (hash 97) with no idType gives (97 + 31) * 31 = 3968, then 3968 *
        // 31 = 123008, plus the action id.
        int result = (idHash + 31) * 31;
        if (getIdType() != null) {
            idTypeHash = getIdType().hashCode();
        }
        return ((result + idTypeHash) * 31) + R.id.toOtherProfile;
    }

    public final String toString() {
        return "ToOtherProfile(actionId=2131363102){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
