/*
 * Navigation directions for the toProfile action carrying a required id string and an optional
 * ProfileIdType. The constructor rejects a null id with IllegalArgumentException. idType is never
 * set here, so unless a caller puts one into the public map, getArguments writes
 * ProfileIdType.UUID while getIdType returns null. equals and hashCode cover both arguments,
 * checking key presence before the values.
 */
package app.settings3;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;


public final class ProfileDirections implements NavDirections {
    public final HashMap arguments;

    public ProfileDirections(String str) {
        this.arguments = new HashMap();
        if (str != null) {
            this.arguments.put("id", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.toProfile;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) this.arguments.get("idType");
            // A stored null takes this branch whatever the class is and is written as a null
            // Parcelable. A non-null value comes here only if ProfileIdType implements Parcelable.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                // The checks test the class, not the value, so if this throws it does so for every
                // non-null idType.
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    public String getId() {
        return (String) this.arguments.get("id");
    }

    public ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    public int hashCode() {
        // For example, id "a" (hash 97) with no idType gives ((97 + 31) * 31 + 0) * 31 + the
        // action id, which is 123008 + the action id.
        return ((((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getIdType() != null ? getIdType().hashCode() : 0)) * 31 + R.id.toProfile;
    }

    public String toString() {
        return "ToProfile(actionId=2131363115){id=" + getId() + ", idType=" + getIdType() + "}";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProfileDirections profileDirections = (ProfileDirections) obj;
        if (this.arguments.containsKey("id") != profileDirections.arguments.containsKey("id")) {
            return false;
        }
        if (getId() == null ? profileDirections.getId() != null : !getId().equals(profileDirections.getId())) {
            return false;
        }
        if (this.arguments.containsKey("idType") != profileDirections.arguments.containsKey("idType")) {
            return false;
        }
        return getIdType() == null ? profileDirections.getIdType() == null : getIdType().equals(profileDirections.getIdType());
    }
}
