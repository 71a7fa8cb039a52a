/*
 * Describes the navigation action R.id.toProfileOther with a required string id and an optional
 * ProfileIdType under idType. The constructor rejects a null id, and nothing shown here sets
 * idType, so it stays absent unless the public map is filled directly. getArguments copies id as a
 * string, writes idType by its class type, and falls back to ProfileIdType.UUID when it is absent.
 * equals, hashCode and toString work on the stored map, not on that fallback.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;


public final class ToProfileOtherAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToProfileOtherAction(String str) {
        if (str != null) {
            // The id is stored only after the null check, so a built action always holds a
            // non-null id.
            this.arguments.put("id", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) this.arguments.get("idType");
            // The class decides the storage type, and a null value is written as a null
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The default goes only into the bundle; getIdType still returns null for an action
            // without the key.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.toProfileOther;
    }

    public final String getId() {
        return (String) this.arguments.get("id");
    }

    public final ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ToProfileOtherAction toProfileOtherAction = (ToProfileOtherAction) obj;
            // Key presence is checked before each value, so an absent key and a key mapped to null
            // are unequal.
            if (this.arguments.containsKey("id") != toProfileOtherAction.arguments.containsKey("id")) {
                return false;
            }
            if (getId() != null) {
                if (!getId().equals(toProfileOtherAction.getId())) {
                    return false;
                }
            } else if (toProfileOtherAction.getId() != null) {
                return false;
            }
            if (this.arguments.containsKey("idType") != toProfileOtherAction.arguments.containsKey("idType")) {
                return false;
            }
            return getIdType() == null ? toProfileOtherAction.getIdType() == null : getIdType().equals(toProfileOtherAction.getIdType());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equals ((id hash + 31) * 31 + idType hash) * 31 + R.id.toProfileOther, where a missing
        // idType adds 0.
        return ((((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getIdType() != null ? getIdType().hashCode() : 0)) * 31 + R.id.toProfileOther;
    }

    @Override // java.lang.Object
    public final String toString() {
        // idType prints as null when it was never set, even though the bundle would carry UUID.
        return "ToProfileOther(actionId=" + R.id.toProfileOther + "){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
