/*
 * Describes the navigation action to the ProfileOther destination, carrying an id string and an
 * optional ProfileIdType. The constructor stores id without a null check and never sets idType. In
 * that case getArguments writes UUID for idType while getIdType returns null.
 */
package app.nav.unauthorized;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherDirections implements NavDirections {
    /**
     * Holds "id" as a String and "idType" as a ProfileIdType; the getters cast on read, so a value
     * of another type fails there.
     */
    public final HashMap arguments = new HashMap();

    public ToProfileOtherDirections(String str) {
        this.arguments.put("id", str);
    }

    // Navigation action id.
    @Override
    public final int getActionId() {
        return R.id.action_to_ProfileOther;
    }

    // Argument bundle for the navigation action.
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        if (this.arguments.containsKey("idType")) {
            ProfileIdType profileIdType = (ProfileIdType) this.arguments.get("idType");
            // A null idType, or a Parcelable type, goes to putParcelable; a non-null Serializable
            // value, which includes any Java enum, goes to putSerializable; anything else throws
            // UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(ProfileIdType.class) && profileIdType != null) {
                if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                    bundle.putSerializable("idType", (Serializable) Serializable.class.cast(profileIdType));
                } else {
                    throw new UnsupportedOperationException(ProfileIdType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(profileIdType));
            }
        } else {
            // This default applies only when the key is absent, so the bundle always holds an
            // idType.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        return bundle;
    }

    public final String getId() {
        return (String) this.arguments.get("id");
    }

    public final ProfileIdType getIdType() {
        return (ProfileIdType) this.arguments.get("idType");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToProfileOtherDirections.class != object.getClass()) {
            return false;
        }
        ToProfileOtherDirections toProfileOtherDirections = (ToProfileOtherDirections) object;
        // Each argument is compared first by key presence and then by value, with a null value
        // equal only to null.
        if (this.arguments.containsKey("id") != toProfileOtherDirections.arguments.containsKey("id")) {
            return false;
        }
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
        // Example with both values null: (0 + 31) * 31 + 0 = 961, then 961 * 31 + actionId = 29791
        // + actionId.
        int hashCode = (((getId() != null ? getId().hashCode() : 0) + 31) * 31) + (getIdType() != null ? getIdType().hashCode() : 0);
        return (hashCode * 31) + R.id.action_to_ProfileOther;
    }

    @Override
    public final String toString() {
        return "ToProfileOther(actionId=" + R.id.action_to_ProfileOther + "){id=" + getId() + ", idType=" + getIdType() + "}";
    }
}
