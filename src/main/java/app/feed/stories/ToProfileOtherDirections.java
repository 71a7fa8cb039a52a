/*
 * Navigation action to the other-profile destination. It carries a required id and an optional
 * idType in a map. The constructor rejects a null id. getArguments copies the map into a Bundle
 * and fills in ProfileIdType.UUID when idType was never set. equals and hashCode compare and hash
 * both map entries, and hashCode also adds R.id.to_profile_other.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherDirections implements NavDirections {
    /**
     * Keyed by argument name. The constructor puts only id, and this class has no setter for
     * idType, so getIdType returns null unless another writer adds that key to this public map.
     */
    public final HashMap arguments = new HashMap();

    public ToProfileOtherDirections(String str) {
        if (str != null) {
            this.arguments.put("id", str);
            return;
        }
        // Reached only for a null id. The id key is never stored and construction fails.
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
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
            // The null check sends a stored null through putParcelable. A non-null value takes the
            // Parcelable branch, the Serializable branch or the exception, depending on what
            // ProfileIdType implements.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // Default when idType was never put: UUID is written as a Serializable.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.to_profile_other;
    }

    public final String getId() {
        return (String) this.arguments.get("id");
    }

    public final ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToProfileOtherDirections toProfileOtherDirections = (ToProfileOtherDirections) obj;
        if (this.arguments.containsKey("id") != toProfileOtherDirections.arguments.containsKey("id")) {
            return false;
        }
        // Null-safe comparison: two null ids are equal, and a null id and a non-null id are not.
        if (getId() == null ? toProfileOtherDirections.getId() != null : !getId().equals(toProfileOtherDirections.getId())) {
            return false;
        }
        if (this.arguments.containsKey("idType") != toProfileOtherDirections.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() == null ? toProfileOtherDirections.getIdType() != null : !getIdType().equals(toProfileOtherDirections.getIdType())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the map, not the Bundle, so the UUID default from getArguments plays no part.
        // Example: with id "a" (hash 97) and no idType, ((97 + 31) * 31 + 0) * 31 + action id =
        // 123008 + action id.
        return ((((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getIdType() != null ? getIdType().hashCode() : 0)) * 31 + R.id.to_profile_other;
    }

    @Override
    public final String toString() {
        return "ToProfileOther(actionId=2131363116){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
