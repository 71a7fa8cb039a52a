/*
 * Navigation arguments for a share dialog, read from a Bundle into a HashMap under the keys
 * "storyUuid" and "mediaUuid". fromBundle() requires both keys with non-null string values and
 * throws IllegalArgumentException otherwise. The getters read the map, and equals(), hashCode()
 * and toString() are built from those two entries.
 */
package story.share;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public final class ShareStoryAppsDialogArgs implements NavArgs {
    /**
     * Only fromBundle() fills this map. An instance made with the no-arg constructor has an empty
     * map, and both of its getters return null.
     */
    public final HashMap arguments;

    public ShareStoryAppsDialogArgs() {
        this.arguments = new HashMap();
    }


    @SuppressWarnings("unchecked")
    public static ShareStoryAppsDialogArgs fromBundle(Bundle bundle) {
        ShareStoryAppsDialogArgs __result = new ShareStoryAppsDialogArgs();
        // Sets this class's loader on the bundle before any value is read, so any unparcelling it
        // does uses that loader.
        bundle.setClassLoader(ShareStoryAppsDialogArgs.class.getClassLoader());
        if (bundle.containsKey("storyUuid")) {
            String storyUuid;
            storyUuid = bundle.getString("storyUuid");
            // A key that is present but holds null is rejected just like a missing key, with its
            // own message.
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

    public String getMediaUuid() {
        return (String) arguments.get("mediaUuid");
    }

    public String getStoryUuid() {
        return (String) arguments.get("storyUuid");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ShareStoryAppsDialogArgs that = (ShareStoryAppsDialogArgs) object;
        // Key presence is compared apart from the values, so a missing key and a key mapped to
        // null count as different.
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
        // Uses the 31-multiplier hash over the two ids, with null counting as 0. For example, both
        // ids null gives 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
        result = 31 * result + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // For example, story id s and media id m print as ShareStoryAppsDialogArgs{storyUuid=s,
        // mediaUuid=m}.
        return "ShareStoryAppsDialogArgs{"
                + "storyUuid=" + getStoryUuid()
                + ", mediaUuid=" + getMediaUuid()
                + "}";
    }
}
