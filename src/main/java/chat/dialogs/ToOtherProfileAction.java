/*
 * Navigation directions for the to_other_profile action. The constructor requires a non-null id
 * string, and an optional ProfileIdType is read from the same values map. getArguments writes id
 * as a string and writes idType as a Parcelable or a Serializable, depending on what ProfileIdType
 * implements. When idType is absent it writes ProfileIdType.UUID. equals and hashCode compare both
 * key presence and values.
 */
package chat.dialogs;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToOtherProfileAction implements NavDirections {
    public final HashMap values;

    /**
     * The map is created before the null check, but on a null id the constructor throws
     * IllegalArgumentException, so no instance is ever returned without an id.
     */
    public ToOtherProfileAction(String id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        this.values = hashMap;
        if (id != null) {
            String key = "id";
            hashMap.put(key, id);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap temp = this.values;
        if (temp.containsKey("id")) {
            String argument = (String) temp.get("id");
            String key = "id";
            bundle.putString(key, argument);
        }
        // When idType is absent, getIdType returns null while the Bundle still carries
        // ProfileIdType.UUID, so the destination sees UUID as the default.
        String type = "idType";
        if (temp.containsKey(type)) {
            ProfileIdType idType = (ProfileIdType) temp.get(type);
            // The branch is chosen by the class, not the value. Parcelable types go through
            // putParcelable, Serializable types through putSerializable, and a type that is
            // neither throws unless the stored value is null.
            if (!Parcelable.class.isAssignableFrom(ProfileIdType.class)) {
                // A null stored under idType is written as a null Parcelable, so the key is still
                // present in the Bundle.
                if (idType == null) {
                    bundle.putParcelable(type, null);
                } else if (Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                    Serializable serializable = (Serializable) Serializable.class.cast(idType);
                    bundle.putSerializable(type, serializable);
                } else {
                    throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                Parcelable parcelable = (Parcelable) Parcelable.class.cast(idType);
                bundle.putParcelable(type, parcelable);
            }
        } else {
            ProfileIdType uid = ProfileIdType.UUID;
            bundle.putSerializable(type, uid);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return com.torribex.live.R.id.to_other_profile;
    }

    public final String getId() {
        return (String) this.values.get("id");
    }

    public final ProfileIdType getIdType() {
        return (ProfileIdType) this.values.get("idType");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ToOtherProfileAction otherProfileAction = (ToOtherProfileAction) other;
        HashMap items = this.values;
        boolean l = items.containsKey("id");
        boolean r = otherProfileAction.values.containsKey("id");
        if (l != r) return false;
        if (getId() != null) {
            r = getId().equals(otherProfileAction.getId());
            if (!r) return false;
        } else if (otherProfileAction.getId() != null) {
            return false;
        }
        l = items.containsKey("idType");
        r = otherProfileAction.values.containsKey("idType");
        if (l != r) return false;
        // idType is compared after id, under the same rules: key presence must match, and then the
        // values must be equal or both null.
        if (getIdType() != null) {
            r = getIdType().equals(otherProfileAction.getIdType());
            if (!r) return false;
        } else if (otherProfileAction.getIdType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 31;
        int resultTemp;
        if (getId() != null) {
            resultTemp = getId().hashCode();
        } else {
            resultTemp = 0;
        }
        result = (resultTemp + result) * 31;
        if (getIdType() != null) {
            resultTemp = getIdType().hashCode();
        } else {
            resultTemp = 0;
        }
        // The hash is ((31 + idHash) * 31 + idTypeHash) * 31 + the action id. For example, with
        // idType absent it is (31 + idHash) * 961 plus the id.
        return ((result) + (resultTemp)) * 31 + com.torribex.live.R.id.to_other_profile;
    }

    @Override
    public final String toString() {
        int toOtherProfile = com.torribex.live.R.id.to_other_profile;
        String temp = "ToOtherProfile";
        String id = getId();
        ProfileIdType idType = getIdType();
        // The output looks like ToOtherProfile(actionId=N){id=..., idType=null} when no type was
        // stored.
        String temp2 = "(actionId=" + toOtherProfile + "){id=" + id + ", idType=" + idType + "}";
        return temp + temp2;
    }
}
