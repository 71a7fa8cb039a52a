/*
 * Navigation arguments for the add-story content screen, rebuilt from a Bundle by fromBundle with
 * one required integer, selectionPhotoMaxLimit.
 */
package app.content;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class AddStoryContentFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static AddStoryContentFragmentArgs fromBundle(Bundle bundle) {
        AddStoryContentFragmentArgs __result = new AddStoryContentFragmentArgs();
        // Set before reading, so any unparcelling of the Bundle resolves classes through this
        // app's loader.
        bundle.setClassLoader(AddStoryContentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selectionPhotoMaxLimit")) {
            __result.arguments.put("selectionPhotoMaxLimit", Integer.valueOf(bundle.getInt("selectionPhotoMaxLimit")));
            return __result;
        }
        // A Bundle without the key fails fast here, since the argument has no default.
        throw new IllegalArgumentException("Required argument \"selectionPhotoMaxLimit\" is missing and does not have an android:defaultValue");
    }

    public int getSelectionPhotoMaxLimit() {
        // Unboxes the stored Integer; on an instance not made by fromBundle the map is empty and
        // this throws NullPointerException.
        return ((Integer) this.arguments.get("selectionPhotoMaxLimit")).intValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AddStoryContentFragmentArgs that = (AddStoryContentFragmentArgs) object;
        if (this.arguments.containsKey("selectionPhotoMaxLimit") == that.arguments.containsKey("selectionPhotoMaxLimit") && getSelectionPhotoMaxLimit() == that.getSelectionPhotoMaxLimit()) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Example: a limit of 10 hashes to 41.
        return 31 + getSelectionPhotoMaxLimit();
    }

    public String toString() {
        return "AddStoryContentFragmentArgs{selectionPhotoMaxLimit=" + getSelectionPhotoMaxLimit() + "}";
    }
}
