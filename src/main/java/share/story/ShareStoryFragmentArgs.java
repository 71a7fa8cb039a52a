/*
 * Navigation arguments holding two required strings, storyUuid and mediaUuid, in a HashMap.
 * fromBundle copies them from a Bundle and throws IllegalArgumentException if either key is absent
 * or holds null. The getters read back from the map, and equals, hashCode and toString are all
 * derived from the two values. Two instances filled from bundles with equal strings are therefore
 * equal and hash alike.
 */
package share.story;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public final class ShareStoryFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ShareStoryFragmentArgs fromBundle(Bundle bundle) {
        ShareStoryFragmentArgs __result = new ShareStoryFragmentArgs();
        // Sets the class loader before any read, so the bundle can unparcel its contents with this
        // application's classes.
        bundle.setClassLoader(ShareStoryFragmentArgs.class.getClassLoader());
        // Key presence is checked apart from the value, so an absent key and an explicit null give
        // different error messages.
        if (bundle.containsKey("storyUuid")) {
            String storyUuid;
            storyUuid = bundle.getString("storyUuid");
            if (storyUuid == null) {
                throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("storyUuid", storyUuid);
        } else {
            throw new IllegalArgumentException("Required argument \"storyUuid\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("mediaUuid")) {
            String mediaUuid;
            mediaUuid = bundle.getString("mediaUuid");
            if (mediaUuid == null) {
                throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mediaUuid", mediaUuid);
        } else {
            throw new IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public final String getStoryUuid() {
        return (String) arguments.get("storyUuid");
    }

    @SuppressWarnings("unchecked")
    public final String getMediaUuid() {
        return (String) arguments.get("mediaUuid");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ShareStoryFragmentArgs.class != object.getClass()) {
            return false;
        }
        ShareStoryFragmentArgs that = (ShareStoryFragmentArgs) object;
        // Compares key presence as well as values. An instance from the default constructor has
        // neither key, so it equals another such instance but never one filled by fromBundle.
        if (arguments.containsKey("storyUuid") != that.arguments.containsKey("storyUuid")) {
            return false;
        }
        if (getStoryUuid() != null ? !getStoryUuid().equals(that.getStoryUuid()) : that.getStoryUuid() != null) {
            return false;
        }
        if (arguments.containsKey("mediaUuid") != that.arguments.containsKey("mediaUuid")) {
            return false;
        }
        if (getMediaUuid() != null ? !getMediaUuid().equals(that.getMediaUuid()) : that.getMediaUuid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Multiplies by 31 per value, and a null value adds 0; two instances without values both
        // hash to 31 * 31 = 961.
        result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
        result = 31 * result + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareStoryFragmentArgs{"
            + "storyUuid=" + getStoryUuid()
            + ", mediaUuid=" + getMediaUuid()
            + "}";
    }
}
