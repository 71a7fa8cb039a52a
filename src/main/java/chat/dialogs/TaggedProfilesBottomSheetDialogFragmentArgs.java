/*
 * Reads and holds the navigation argument "tags" for a bottom-sheet dialog. fromBundle checks that
 * the key exists, that HumanTags can travel in a Bundle, and that the value is non-null, and then
 * stores it in a map. equals, hashCode and toString all read it back through getTags.
 */
package chat.dialogs;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.presentation.viewmodels.common.HumanTags;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class TaggedProfilesBottomSheetDialogFragmentArgs implements NavArgs {
    public final HashMap<String, Object> values = new HashMap<>();

    public static TaggedProfilesBottomSheetDialogFragmentArgs fromBundle(Bundle arguments) {
        TaggedProfilesBottomSheetDialogFragmentArgs tempProfilesArgs = new TaggedProfilesBottomSheetDialogFragmentArgs();
        // The class loader is set so that unparcelling a HumanTags from the bundle can find the
        // app's class.
        arguments.setClassLoader(TaggedProfilesBottomSheetDialogFragmentArgs.class.getClassLoader());
        if (!arguments.containsKey("tags")) {
            throw new IllegalArgumentException("Required argument \"tags\" is missing and does not have an android:defaultValue");
        }
        // HumanTags must be Parcelable or Serializable; otherwise fromBundle throws
        // UnsupportedOperationException even when the key is present.
        boolean isParcel = Parcelable.class.isAssignableFrom(HumanTags.class);
        boolean isSerializable = Serializable.class.isAssignableFrom(HumanTags.class);
        if (!isParcel) {
            if (!isSerializable) {
                throw new UnsupportedOperationException(HumanTags.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        HumanTags tagsObj = (HumanTags) arguments.get("tags");
        String tagsTitle = "tags";
        // A key that is present but holds null is rejected, so getTags on a result of fromBundle
        // never returns null.
        if (tagsObj == null) {
            throw new IllegalArgumentException("Argument " + "\"" + tagsTitle + "\" is marked as non-null but was passed a null value.");
        }
        tempProfilesArgs.values.put(tagsTitle, tagsObj);
        return tempProfilesArgs;
    }

    public final HumanTags getTags() {
        return (HumanTags) values.get("tags");
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal when both have or both lack the "tags" key, and their tags are
        // equal or both null.
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) return false;
            TaggedProfilesBottomSheetDialogFragmentArgs tempArgs = (TaggedProfilesBottomSheetDialogFragmentArgs) obj;
            boolean containsTags = values.containsKey("tags");
            if (containsTags != tempArgs.values.containsKey("tags")) {
                return false;
            }
            if (getTags() != null) {
                if (!getTags().equals(tempArgs.getTags())) return false;
            } else if (tempArgs.getTags() != null) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h31 = 31;
        // With null tags the hash is 31, otherwise 31 plus the tags' hash; the action id is not
        // included.
        return h31 + (getTags() != null ? getTags().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TaggedProfilesBottomSheetDialogFragmentArgs{tags=" + getTags() + "}";
    }
}
