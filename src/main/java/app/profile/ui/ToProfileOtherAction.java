/*
 * Carries a profile id string and an optional ProfileIdType to the destination with id
 * R.id.to_profile_other. The constructor sets only id, so idType stays absent unless a caller puts
 * it into the public arguments map. In that case getArguments falls back to ProfileIdType.UUID,
 * while getIdType returns null. equals and hashCode compare both keys.
 */
package app.profile.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ToProfileOtherAction(String str) {
        // id is not checked, so null is stored as a present key with a null value.
        arguments.put("id", str);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("id")) {
            bundle.putString("id", (String) arguments.get("id"));
        }
        if (arguments.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) arguments.get("idType");
            // Chooses how to write idType: as a Parcelable when the type is Parcelable or the
            // value is null, else as a Serializable, and it throws when the type is neither.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no idType in the map the bundle still gets ProfileIdType.UUID, so the receiving
            // side always finds a value under this key.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_profile_other;
    }

    public String getId() {
        return (String) arguments.get("id");
    }

    public ProfileIdType getIdType() {
        // Returns null when idType was never put, even though getArguments sends UUID in that
        // case; equals and hashCode see that null.
        return (ProfileIdType) arguments.get("idType");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ToProfileOtherAction that = (ToProfileOtherAction) obj;
        if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() != null ? !getIdType().equals(that.getIdType()) : that.getIdType() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        // A missing idType counts as 0, so a constructor-built action hashes as 31*(31*(31 + id
        // hash) + 0) + action id.
        result = 31 * result + (getIdType() != null ? getIdType().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ToProfileOther(actionId=" + getActionId() + "){"
                + "id=" + getId()
                + ", idType=" + getIdType()
                + "}";
    }
}
