/*
 * Navigation directions for the toProfileOther action, with a required string id and an optional
 * ProfileIdType idType that the constructor leaves unset. getArguments writes both into a Bundle
 * and fills idType with ProfileIdType.UUID when the map has no entry for it. getIdType, by
 * contrast, reads the map directly and returns null in that case. equals, hashCode and toString
 * compare or print both entries plus the action id.
 */
package app.navigation4;

import androidx.navigation.NavDirections;


import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.profile.ProfileIdType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToProfileOtherArgs implements NavDirections {
    public final HashMap arguments;

    public ToProfileOtherArgs(final String id) {
        super();
        final HashMap arguments = new HashMap();
        this.arguments = arguments;
        // Only id is stored here. A null id throws IllegalArgumentException, and idType is not put
        // in the map.
        if (id != null) {
            arguments.put("id", id);
            return;
        }
        throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        if (this.arguments.containsKey("idType")) {
            final ProfileIdType profileIdType = (ProfileIdType)this.arguments.get("idType");
            // A null value, or a ProfileIdType that is Parcelable, goes through putParcelable.
            // Otherwise the type must be Serializable, or the call throws
            // UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(ProfileIdType.class) && profileIdType != null) {
                if (!Serializable.class.isAssignableFrom(ProfileIdType.class)) {
                    throw new UnsupportedOperationException(ProfileIdType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("idType", (Serializable)Serializable.class.cast(profileIdType));
            }
            else {
                bundle.putParcelable("idType", (Parcelable)Parcelable.class.cast(profileIdType));
            }
        }
        else {
            // With no idType entry, the Bundle receives ProfileIdType.UUID as the default.
            bundle.putSerializable("idType", (Serializable)ProfileIdType.UUID);
        }
        if (this.arguments.containsKey("id")) {
            bundle.putString("id", (String)this.arguments.get("id"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toProfileOther;
    }

    public String getId() {
        return (String)this.arguments.get("id");
    }

    public ProfileIdType getIdType() {
        return (ProfileIdType)this.arguments.get("idType");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && this.getClass() == o.getClass()) {
            final ToProfileOtherArgs toProfileOtherArgs = (ToProfileOtherArgs)o;
            // Fields are compared in order: idType presence, idType value, id presence, id value.
            // The first difference returns false.
            if (this.arguments.containsKey("idType") != toProfileOtherArgs.arguments.containsKey("idType")) {
                return false;
            }
            if (this.getIdType() != null) {
                if (!this.getIdType().equals(toProfileOtherArgs.getIdType())) {
                    return false;
                }
            }
            else if (toProfileOtherArgs.getIdType() != null) {
                return false;
            }
            if (this.arguments.containsKey("id") != toProfileOtherArgs.arguments.containsKey("id")) {
                return false;
            }
            // Breaking out of this block means the ids are equal or both null; reaching the return
            // below means they differ.
            Label_0124: {
                if (this.getId() != null) {
                    if (this.getId().equals(toProfileOtherArgs.getId())) {
                        break Label_0124;
                    }
                }
                else if (toProfileOtherArgs.getId() == null) {
                    break Label_0124;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: no idType and id "a" (hash 97) give ((0 + 31) * 31 + 97) * 31 + actionId =
        // 32798 + actionId.
        return (((((this.getIdType() != null) ? this.getIdType().hashCode() : 0) + 31) * 31) + ((this.getId() != null) ? this.getId().hashCode() : 0)) * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ToProfileOther(actionId=");
        sb.append(this.getActionId());
        sb.append("){idType=");
        sb.append(this.getIdType());
        sb.append(", id=");
        sb.append(this.getId());
        sb.append("}");
        return sb.toString();
    }
}
