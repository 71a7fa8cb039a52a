/*
 * Navigation directions for the toProfileOther action, carrying a required String id and an
 * optional ProfileIdType idType. The constructor rejects a null id and stores it in the arguments
 * map. getArguments copies the map into a Bundle, writing idType as Parcelable or Serializable
 * depending on what ProfileIdType implements, and falls back to ProfileIdType.UUID when idType is
 * absent. equals and hashCode compare both the presence of each key and its value.
 */
package app.evvodor;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherAction implements NavDirections {
    public final HashMap arguments;

    public ToProfileOtherAction(String str) {
        this.arguments = new HashMap();
        if (str != null) {
            this.arguments.put("id", str);
            return;
        }
        // Thrown before construction completes, so no instance starts out without an id.
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("idType")) {
            ProfileIdType idType = (ProfileIdType) this.arguments.get("idType");
            // A null idType fails the non-null test and is written through putParcelable.
            if (!Parcelable.class.isAssignableFrom(ProfileIdType.class) && idType != null) {
                if (!Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                    // Reached only when ProfileIdType implements neither interface and a non-null
                    // value is stored.
                    throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("idType", (Serializable) Serializable.class.cast(idType));
            } else {
                bundle.putParcelable("idType", (Parcelable) Parcelable.class.cast(idType));
            }
        } else {
            // When idType is absent it defaults to UUID, so the destination always receives one.
            bundle.putSerializable("idType", ProfileIdType.UUID);
        }
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String) this.arguments.get("id"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toProfileOther;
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
        ToProfileOtherAction toProfileOtherAction = (ToProfileOtherAction) obj;
        // Presence is compared apart from value, because getIdType returns null both for a missing
        // key and for a key mapped to null.
        if (this.arguments.containsKey("idType") != toProfileOtherAction.arguments.containsKey("idType")) {
            return false;
        }
        if (getIdType() != null ? !getIdType().equals(toProfileOtherAction.getIdType()) : toProfileOtherAction.getIdType() != null) {
            return false;
        }
        if (this.arguments.containsKey("id") != toProfileOtherAction.arguments.containsKey("id")) {
            return false;
        }
        if (getId() != null ? !getId().equals(toProfileOtherAction.getId()) : toProfileOtherAction.getId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: idType absent and id "a" (hash 97) give ((0 + 31) * 31 + 97) * 31 +
        // R.id.toProfileOther, that is 32798 plus the action id.
        return ((((getIdType() != null ? getIdType().hashCode() : 0) + 31) * 31) + (getId() != null ? getId().hashCode() : 0)) * 31 + R.id.toProfileOther;
    }

    @Override
    public final String toString() {
        return "ToProfileOther(actionId=" + R.id.toProfileOther + "){idType=" + getIdType() + ", id=" + getId() + "}";
    }
}
