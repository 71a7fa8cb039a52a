/*
 * Navigation directions for the toOtherProfile action: a required non-null id and an optional
 * ProfileIdType are kept in a HashMap under "id" and "idType". The constructor puts only id, so
 * idType is present only if a caller puts it through the public arguments field. getArguments
 * turns the map into the Bundle the destination receives and writes ProfileIdType.UUID when no
 * idType was put. equals compares both the presence of each key and its value, so an absent idType
 * and an explicit UUID are not equal, even though both produce the same Bundle.
 */
package app.nav.profile;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;


public final class ToOtherProfileArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToOtherProfileArgs(String id) {
        // A null id is rejected here, so "id" is always present right after construction.
        if (id != null) {
            this.arguments.put("id", id);
        } else {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToOtherProfileArgs.class != obj.getClass()) {
            return false;
        }
        ToOtherProfileArgs toOtherProfileArgs = (ToOtherProfileArgs) obj;
        HashMap otherArguments = toOtherProfileArgs.arguments;
        // Key presence is compared before the values because a key mapped to null and a missing
        // key both read back as null from the getters.
        if (this.arguments.containsKey("id") != otherArguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(toOtherProfileArgs.getId()) : toOtherProfileArgs.getId() != null) {
            return false;
        }
        if (this.arguments.containsKey("idType") != otherArguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() != null ? !getIdType().equals(toOtherProfileArgs.getIdType()) : toOtherProfileArgs.getIdType() != null) {
            return false;
        }
        return true;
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

    @Override // java.lang.Object
    public final int hashCode() {
        int idHash;
        int idTypeHash;
        if (getId() != null) {
            idHash = getId().hashCode();
        } else {
            idHash = 0;
        }
        // The fields are folded with 31 and the action ID goes in last: ((idHash + 31) * 31 +
        // idTypeHash) * 31 + actionId. Key presence is ignored, which still keeps equal objects at
        // equal hashes.
        int partial = (idHash + 31) * 31;
        if (getIdType() != null) {
            idTypeHash = getIdType().hashCode();
        } else {
            idTypeHash = 0;
        }
        return (partial + idTypeHash) * 31 + R.id.toOtherProfile;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("id")) {
            bundle.putString("id", (String) hashMap.get("id"));
        }
        if (hashMap.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) hashMap.get("idType");
            // The test is on the class, so it is the same for every instance: Parcelable is
            // preferred, then Serializable. A null idType takes the first branch whatever the
            // type, and Class.cast passes null through, so null is stored.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing idType is written as ProfileIdType.UUID, but getIdType still returns null
            // in that case.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Values are read through the getters, so a missing idType prints as null rather than as
        // the UUID default used by getArguments.
        return "ToOtherProfile(actionId=2131363102){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
