/*
 * Describes the toProfileOther navigation action, which carries a required id string and an
 * optional ProfileIdType. The constructor stores only the id. getArguments copies the id, and when
 * no idType is stored it writes ProfileIdType.UUID as the default, whereas getIdType returns null
 * in that case. equals and hashCode compare both entries, including whether each key is present.
 */
package app.comments6;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ProfileOtherArgs implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    public ProfileOtherArgs(String id) {
        this.arguments = new HashMap();
        // A null id throws, so every constructed instance holds an id.
        if (id != null) {
            this.arguments.put("id", id);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("id")) {
            bundle.putString("id", (String) hashMap.get("id"));
        }
        if (hashMap.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) hashMap.get("idType");
            // Chooses the Bundle method from the type at run time. A Parcelable type, or a null
            // value, goes through putParcelable, where casting null succeeds and stores null.
            // Otherwise a Serializable type uses putSerializable, and any other type throws.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || profileIdType == null) {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
            } else {
                throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // The default is written only into the Bundle, not into the map. Passing UUID to
            // putSerializable compiles only because ProfileIdType is Serializable.
            bundle.putSerializable("idType", ProfileIdType.UUID);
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProfileOtherArgs profileOtherArgs = (ProfileOtherArgs) obj;
        if (this.arguments.containsKey("id") != profileOtherArgs.arguments.containsKey("id")) {
            return false;
        }
        if (getId() == null ? profileOtherArgs.getId() != null : !getId().equals(profileOtherArgs.getId())) {
            return false;
        }
        // An instance that holds idType never equals one that lacks it, even when the stored value
        // is null.
        if (this.arguments.containsKey("idType") != profileOtherArgs.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() == null ? profileOtherArgs.getIdType() != null : !getIdType().equals(profileOtherArgs.getIdType())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes ((idHash + 31) * 31 + idTypeHash) * 31 + action id; an absent idType
        // contributes 0.
        return (((getId() != null ? getId().hashCode() : 0) + 31) * 31 + (getIdType() != null ? getIdType().hashCode() : 0)) * 31 + R.id.toProfileOther;
    }

    public String toString() {
        return "ToProfileOther(actionId=" + R.id.toProfileOther + "){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
