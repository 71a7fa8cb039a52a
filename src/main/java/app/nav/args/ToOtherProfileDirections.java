/*
 * Navigation directions for the other-profile action, holding a required id string and an optional
 * ProfileIdType in a public map. The constructor rejects a null id; getArguments copies both into
 * a Bundle, filling in UUID when no type was set; equals and hashCode compare key presence as well
 * as values.
 */
package app.nav.args;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToOtherProfileDirections implements NavDirections {
    public final HashMap arguments;

    /**
     * Throws IllegalArgumentException on null, so a constructed instance holds a non-null id
     * unless the public map is later changed.
     */
    public ToOtherProfileDirections(String str) {
        this.arguments = new HashMap();
        if (str != null) {
            this.arguments.put("id", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) this.arguments.get("idType");
            // A null value, or a Parcelable type, goes in with putParcelable; otherwise a
            // Serializable type uses putSerializable, and any other type throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no idType key the Bundle gets UUID, while getIdType still returns null for this
            // instance, so the getter and the Bundle can differ.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        // Always true for a constructed instance, since the constructor either stores the id or
        // throws.
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_other_profile;
    }

    public String getId() {
        return (String) this.arguments.get("id");
    }

    public ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToOtherProfileDirections toOtherProfileDirections = (ToOtherProfileDirections) obj;
        // A map holding idType mapped to null and one lacking the key differ here, so null values
        // compare equal only when both maps hold or both lack the key.
        if (this.arguments.containsKey("idType") != toOtherProfileDirections.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() == null ? toOtherProfileDirections.getIdType() != null : !getIdType().equals(toOtherProfileDirections.getIdType())) {
            return false;
        }
        if (this.arguments.containsKey("id") != toOtherProfileDirections.arguments.containsKey("id")) {
            return false;
        }
        return getId() == null ? toOtherProfileDirections.getId() == null : getId().equals(toOtherProfileDirections.getId());
    }

    public int hashCode() {
        // With no idType and id "a": (0 + 31) * 31 = 961, plus 97 gives 1058, times 31 gives
        // 32798, plus the action id.
        return (((((getIdType() != null ? getIdType().hashCode() : 0) + 31) * 31) + (getId() != null ? getId().hashCode() : 0)) * 31) + R.id.action_to_other_profile;
    }

    public String toString() {
        return "ToOtherProfile(actionId=" + R.id.action_to_other_profile + "){idType=" + getIdType() + ", id=" + getId() + "}";
    }
}
