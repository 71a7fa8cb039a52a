/*
 * Carries one HumanTags value for the navigation action R.id.toTaggedProfiles. The constructor
 * stores it under tags without a null check. getArguments picks Parcelable or Serializable storage
 * from the HumanTags class, and equals and hashCode compare the value plus the action id.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.common.HumanTags;

import java.io.Serializable;
import java.util.HashMap;

public final class ToTaggedProfilesDirections implements NavDirections {
    /**
     * Raw map from argument name to value; getTags casts on read and returns null when the key is
     * missing.
     */
    public final HashMap arguments;

    public ToTaggedProfilesDirections(HumanTags humanTags) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null HumanTags is stored as-is, so the tags key is present even then.
        hashMap.put("tags", humanTags);
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("tags")) {
            HumanTags humanTags = (HumanTags) this.arguments.get("tags");
            // The class test ignores the value; a null value takes the Parcelable branch and
            // leaves a null entry in the bundle.
            if (Parcelable.class.isAssignableFrom(HumanTags.class) || humanTags == null) {
                bundle.putParcelable("tags", (Parcelable) Parcelable.class.cast(humanTags));
            } else if (Serializable.class.isAssignableFrom(HumanTags.class)) {
                bundle.putSerializable("tags", (Serializable) Serializable.class.cast(humanTags));
            } else {
                // Reached only for a non-null value whose class implements neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(HumanTags.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toTaggedProfiles;
    }

    public HumanTags getTags() {
        return (HumanTags) this.arguments.get("tags");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToTaggedProfilesDirections.class != obj.getClass()) {
            return false;
        }
        ToTaggedProfilesDirections toTaggedProfilesDirections = (ToTaggedProfilesDirections) obj;
        // A stored null and a missing key compare unequal here, though getTags returns null for
        // both.
        if (this.arguments.containsKey("tags") != toTaggedProfilesDirections.arguments.containsKey("tags")) {
            return false;
        }
        if (getTags() != null) {
            if (!getTags().equals(toTaggedProfilesDirections.getTags())) {
                return false;
            }
        } else if (toTaggedProfilesDirections.getTags() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null value gives (31 + 0) * 31 + R.id.toTaggedProfiles = 961 +
        // R.id.toTaggedProfiles.
        return ((31 + (getTags() != null ? getTags().hashCode() : 0)) * 31) + R.id.toTaggedProfiles;
    }

    @Override
    public String toString() {
        return "ToTaggedProfiles(actionId=" + R.id.toTaggedProfiles + "){tags=" + getTags() + "}";
    }
}
