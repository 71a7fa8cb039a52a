/*
 * Directions to the profile destination, carrying a required id string and an optional
 * ProfileIdType. Only the id is set by the constructor; idType appears only if a caller puts it
 * into the public arguments map. getArguments writes both into a new Bundle and fills in
 * ProfileIdType.UUID when idType is absent, while equals, hashCode and toString read the raw map,
 * where an absent idType stays null.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToProfileOtherAction(String str) {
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
            // The branch is chosen by the declared type, not the instance; a stored null always
            // goes to putParcelable, so the bundle holds the key with a null value.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        } else {
            // This default exists only in the bundle: getIdType still returns null, so an action
            // with idType absent and one with UUID set explicitly differ in equals.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toProfileOther;
    }

    public String getId() {
        return (String) this.arguments.get("id");
    }

    public ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToProfileOtherAction.class != object.getClass()) {
            return false;
        }
        ToProfileOtherAction toProfileOtherAction = (ToProfileOtherAction) object;
        // Key presence is checked before values, so an absent idType and one explicitly mapped to
        // null stay unequal.
        if (this.arguments.containsKey("idType") != toProfileOtherAction.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() == null ? toProfileOtherAction.getIdType() != null : !getIdType().equals(toProfileOtherAction.getIdType())) {
            return false;
        }
        if (this.arguments.containsKey("id") != toProfileOtherAction.arguments.containsKey("id")) {
            return false;
        }
        return getId() == null ? toProfileOtherAction.getId() == null : getId().equals(toProfileOtherAction.getId());
    }

    public int hashCode() {
        // With idType absent and id "x" (hash 120): ((0 + 31) * 31 + 120) * 31 = 33511, plus
        // R.id.toProfileOther.
        return (((((getIdType() != null ? getIdType().hashCode() : 0) + 31) * 31) + (getId() != null ? getId().hashCode() : 0)) * 31) + R.id.toProfileOther;
    }

    public String toString() {
        return "ToProfileOther(actionId=" + getActionId() + "){idType=" + getIdType() + ", id=" + getId() + "}";
    }
}
