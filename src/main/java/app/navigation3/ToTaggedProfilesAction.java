/*
 * Describes a navigation to R.id.to_tagged_profiles carrying a HumanTags value. Construction
 * stores it in a public HashMap with no null check. getArguments places it in the Bundle under
 * "tags" as a Parcelable or a Serializable, chosen by the HumanTags class. equals, hashCode and
 * toString read it through getTags().
 */
package app.navigation3;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.common.HumanTags;

import java.io.Serializable;
import java.util.HashMap;


public final class ToTaggedProfilesAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public ToTaggedProfilesAction(
            HumanTags tags
    ) {
            // Null is stored as well, so the tags key exists from construction and a null value
            // reaches the Bundle as a null Parcelable.
            arguments.put("tags", tags);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __results = new Bundle();
        if (arguments.containsKey("tags")) {
            HumanTags tags = (HumanTags) arguments.get("tags");
            // Tests the declared class, not the instance, so every non-null value takes the same
            // branch. If HumanTags implements neither interface, getArguments throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(HumanTags.class) || tags == null) {
                __results.putParcelable("tags", Parcelable.class.cast(tags));
            } else
                if (Serializable.class.isAssignableFrom(HumanTags.class)) {
                    __results.putSerializable("tags", Serializable.class.cast(tags));
                } else
                    throw new UnsupportedOperationException(HumanTags.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
        }
        return __results;
    }

    @Override
    public int getActionId() {
        return R.id.to_tagged_profiles;
    }

    @SuppressWarnings("unchecked")
    public HumanTags getTags() {
        return (HumanTags) arguments.get("tags");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object == null || getClass() != object.getClass()) {
                return false;
            } else {
                ToTaggedProfilesAction that = (ToTaggedProfilesAction) object;
                if (arguments.containsKey("tags") != that.arguments.containsKey("tags")) {
                    return false;
                }
                if (getTags() != null ? !getTags().equals(that.getTags()) : that.getTags() != null) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: null tags give (31 + 0) * 31 + actionId = 961 + actionId. Otherwise the
        // HumanTags hash takes the place of the 0.
        return (31 + (getTags() != null ? getTags().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ToTaggedProfiles("+"actionId=" + getActionId() + ")" + "{" +
                "tags=" + getTags() +
                "}";
    }
}
