/*
 * Carries the arguments for the navigation action R.id.toOtherProfile: a required id string and an
 * optional ProfileIdType, both kept in a map keyed by argument name. getArguments copies them into
 * a Bundle, using ProfileIdType.UUID when no idType is stored and choosing Parcelable or
 * Serializable storage for a stored one. equals and hashCode compare both values plus the action
 * id.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToOtherProfileDirections implements NavDirections {
    /**
     * Raw map from argument name to value; getId and getIdType cast on read and return null for
     * missing keys.
     */
    public final HashMap arguments;

    public ToOtherProfileDirections(String str) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null id throws before anything is stored, so the map only ever receives a non-null id
        // from construction.
        if (str != null) {
            hashMap.put("id", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) this.arguments.get("idType");
            // A null idType takes the Parcelable branch whatever the class implements, so the
            // bundle holds a null entry.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                // Reached only for a non-null value when ProfileIdType is neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The UUID default is written only to the bundle; getIdType returns null unless an
            // idType was stored.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toOtherProfile;
    }

    public String getId() {
        return (String) this.arguments.get("id");
    }

    public ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToOtherProfileDirections.class != obj.getClass()) {
            return false;
        }
        ToOtherProfileDirections toOtherProfileDirections = (ToOtherProfileDirections) obj;
        if (this.arguments.containsKey("id") != toOtherProfileDirections.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null) {
            if (!getId().equals(toOtherProfileDirections.getId())) {
                return false;
            }
        } else if (toOtherProfileDirections.getId() != null) {
            return false;
        }
        // A stored null idType and a missing idType key compare unequal, because key presence is
        // checked first.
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

    @Override
    public int hashCode() {
        // Example with both values null: ((31 + 0) * 31 + 0) * 31 + R.id.toOtherProfile = 29791 +
        // R.id.toOtherProfile.
        return ((((31 + (getId() != null ? getId().hashCode() : 0)) * 31) + (getIdType() != null ? getIdType().hashCode() : 0)) * 31) + R.id.toOtherProfile;
    }

    @Override
    public String toString() {
        return "ToOtherProfile(actionId=" + R.id.toOtherProfile + "){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
