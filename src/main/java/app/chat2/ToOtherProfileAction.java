/*
 * Builds the navigation request that opens another user's profile from an id, with an optional
 * idType. The constructor stores only id, and idType can be supplied only through the public
 * arguments map. getArguments() writes ProfileIdType.UUID when idType is absent, but getIdType()
 * returns the raw map value, which is null in that case.
 */
package app.chat2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToOtherProfileAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToOtherProfileAction(String id) {
        // There is no null check here. A null id is stored under a present key and copied into the
        // Bundle as null, and equals() then matches it only with another null id.
        this.arguments.put("id", id);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle result = new Bundle();
        if (this.arguments.containsKey("id")) {
            result.putString("id", (String)this.arguments.get("id"));
        }

        if (this.arguments.containsKey("idType")) {
            ProfileIdType idType = (ProfileIdType)this.arguments.get("idType");
            // A null idType, or one whose type is Parcelable, goes through putParcelable.
            // Otherwise a Serializable type goes through putSerializable, and a type that is
            // neither throws UnsupportedOperationException when the Bundle is built.
            if (Parcelable.class.isAssignableFrom(ProfileIdType.class) || idType == null) {
                result.putParcelable("idType", (Parcelable)Parcelable.class.cast(idType));
            } else {
                if (!Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                    throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                result.putSerializable("idType", (Serializable)Serializable.class.cast(idType));
            }
        } else {
            // This default applies only when idType is absent. equals() still treats this case as
            // different from idType put to UUID, because key presence is compared first.
            result.putSerializable("idType", ProfileIdType.UUID);
        }

        return result;
    }

    @Override
    @IdRes
    public int getActionId() {
        return R.id.toOtherProfile;
    }

    public String getId() {
        return (String)this.arguments.get("id");
    }

    public ProfileIdType getIdType() {
        return (ProfileIdType)this.arguments.get("idType");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ToOtherProfileAction that = (ToOtherProfileAction)object;
            if (this.arguments.containsKey("id") != that.arguments.containsKey("id")) {
                return false;
            } else if (this.getId() != null) {
                if (!this.getId().equals(that.getId())) {
                    return false;
                }
            } else if (that.getId() != null) {
                return false;
            }

            if (this.arguments.containsKey("idType") != that.arguments.containsKey("idType")) {
                return false;
            } else if (this.getIdType() != null) {
                if (!this.getIdType().equals(that.getIdType())) {
                    return false;
                }
            } else if (that.getIdType() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Equals the usual fold 31*(31*(31*1 + idHash) + idTypeHash) + actionId, since 31*1 +
        // idHash equals idHash + 31.
        return (((this.getId() != null ? this.getId().hashCode() : 0) + 31) * 31 + (this.getIdType() != null ? this.getIdType().hashCode() : 0)) * 31 + R.id.toOtherProfile;
    }

    public String toString() {
        return "ToOtherProfile(actionId=" + R.id.toOtherProfile + "){id=" + this.getId() + ", idType=" + this.getIdType() + "}";
    }
}
