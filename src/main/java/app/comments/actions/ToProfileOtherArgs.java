/*
 * Navigation action for the toProfileOther destination, built with a required id string and an
 * optional idType kept in a public map. getArguments copies the map into a Bundle and supplies
 * ProfileIdType.UUID when idType was never put. equals and hashCode compare both entries, and
 * hashCode also mixes in the action id.
 */
package app.comments.actions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * A null id is rejected here, so id is present in the map once construction succeeds.
     */
    public ToProfileOtherArgs(String id) {
        if (id != null) {
            this.arguments.put("id", id);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("idType")) {
            ProfileIdType idType = (ProfileIdType) this.arguments.get("idType");
            // The test is on the declared class, not the value; a null idType takes the Parcelable
            // branch and is stored as a null entry.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
                __result.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                __result.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The UUID default exists only in the Bundle; the map and getIdType still have no
            // idType.
            __result.putSerializable("idType", ProfileIdType.UUID);
        }
        if (this.arguments.containsKey("id")) {
            __result.putString("id", (String) this.arguments.get("id"));
        }
        return __result;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toProfileOther;
    }

    public String getId() {
        return (String) this.arguments.get("id");
    }

    /**
     * Returns null when idType was never put into the map.
     */
    public ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ToProfileOtherArgs that = (ToProfileOtherArgs) object;
        // Presence of each key is compared before its value, so an explicitly stored null differs
        // from an absent key.
        if (this.arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() != null) {
            if (!getIdType().equals(that.getIdType())) {
                return false;
            }
        } else if (that.getIdType() != null) {
            return false;
        }
        if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null) {
            if (!getId().equals(that.getId())) {
                return false;
            }
            return true;
        } else if (that.getId() == null) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Example: with no idType this is 31 * (961 + id.hashCode()) + actionId.
        return (31 * ((31 * (31 + (getIdType() != null ? getIdType().hashCode() : 0))) + (getId() != null ? getId().hashCode() : 0))) + getActionId();
    }

    public String toString() {
        return "ToProfileOther(actionId=" + getActionId() + "){idType=" + getIdType() + ", id=" + getId() + "}";
    }
}
