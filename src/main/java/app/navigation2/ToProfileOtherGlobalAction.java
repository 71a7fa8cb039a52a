/*
 * Describes a navigation to R.id.to_profileOtherGlobal with a profile id and a ProfileIdType, both
 * held in the public arguments map. getArguments() writes them into a Bundle, and the getters,
 * equals, hashCode and toString read the same map. The idType default of ProfileIdType.UUID is
 * applied only while the bundle is built. getIdType() returns the stored map value.
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherGlobalAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    /**
     * Stores id without a null check. idType is left absent.
     */
    public ToProfileOtherGlobalAction(@NonNull String str) {
        this.arguments.put("id", str);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) this.arguments.get("idType");
            // The branch depends on the declared type, not the value. A null idType always goes to
            // putParcelable.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                // Taken when the type is Serializable but not Parcelable.
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                // Thrown only when ProfileIdType implements neither interface, and only once getArguments()
                // runs, not when the action is built.
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An absent key yields UUID. Passing it to putSerializable requires the constant to be
            // Serializable.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_profileOtherGlobal;
    }

    @NonNull
    public String getId() {
        return (String) this.arguments.get("id");
    }

    @NonNull
    public ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToProfileOtherGlobalAction toProfileOtherGlobalAction = (ToProfileOtherGlobalAction) obj;
        // Compares presence and value for id, then for idType. An explicitly stored UUID differs
        // from an absent key even though the bundles match.
        if (this.arguments.containsKey("id") != toProfileOtherGlobalAction.arguments.containsKey("id")) {
            return false;
        }
        if (getId() == null ? toProfileOtherGlobalAction.getId() != null : !getId().equals(toProfileOtherGlobalAction.getId())) {
            return false;
        }
        if (this.arguments.containsKey("idType") != toProfileOtherGlobalAction.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() == null ? toProfileOtherGlobalAction.getIdType() != null : !getIdType().equals(toProfileOtherGlobalAction.getIdType())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes ((idHash + 31) * 31 + idTypeHash) * 31 + action id. A null id or absent idType
        // contributes 0.
        return (((((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getIdType() != null ? getIdType().hashCode() : 0)) * 31) + R.id.to_profileOtherGlobal;
    }

    @Override
    public String toString() {
        return "ToProfileOtherGlobal(actionId=" + R.id.to_profileOtherGlobal + "){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
