/*
 * Navigation action to another profile, built from a required id. idType is optional and falls
 * back to ProfileIdType.UUID, but only in the Bundle. getArguments writes the id and the resolved
 * idType, and equals, hashCode and toString use the map contents together with the action id.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import androidx.navigation.NavDirections;


import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherArgs implements NavDirections {
    public final HashMap values;

    /**
     * A null id throws before anything is stored, and the constructor never puts idType.
     */
    public ToProfileOtherArgs(String str) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        if (str == null) {
            throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("id", str);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // This holds for every constructed instance, since the constructor always stores id.
        if (this.values.containsKey("id")) {
            bundle.putString("id", (String) this.values.get("id"));
        }
        if (this.values.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) this.values.get("idType");
            // A present but null idType also goes through putParcelable, because casting null
            // succeeds.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The default is written with putSerializable whatever ProfileIdType implements, while
            // getIdType() keeps returning null for the same instance.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toProfileOther;
    }

    public String getId() {
        return (String) this.values.get("id");
    }

    public ProfileIdType getIdType() {
        return (ProfileIdType) this.values.get("idType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToProfileOtherArgs toProfileOtherArgs = (ToProfileOtherArgs) obj;
        if (this.values.containsKey("id") != toProfileOtherArgs.values.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(toProfileOtherArgs.getId()) : toProfileOtherArgs.getId() != null) {
            return false;
        }
        // An absent idType and one stored as null are not equal, though getIdType() returns null
        // for both.
        if (this.values.containsKey("idType") != toProfileOtherArgs.values.containsKey("idType")) {
            return false;
        }
        if (getIdType() != null ? getIdType().equals(toProfileOtherArgs.getIdType()) : toProfileOtherArgs.getIdType() == null) {
            return true;
        }
        return false;
    }

    /**
     * For an instance without idType this is ((id.hashCode() + 31) * 31 + 0) * 31 +
     * R.id.toProfileOther.
     */
    @Override
    public int hashCode() {
        // Mixes id, idType (0 when null) and the same action id that getActionId() returns.
        return ((((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getIdType() != null ? getIdType().hashCode() : 0)) * 31 + R.id.toProfileOther;
    }

    @Override
    public String toString() {
        // idType prints as null when it was never set, even though the Bundle carries UUID.
        return "ToProfileOther(actionId=" + getActionId() + "){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
