/*
 * Writes the same two keys that ShareStoryAppsDialogArgs.fromBundle() reads. The constructor puts
 * both keys even when a value is null. Such a null is copied into the Bundle and then rejected by
 * fromBundle() on the receiving side.
 */
package story.share;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

/**
 * Navigation action carrying story and media ids. getArguments() packs them into a Bundle; getActionId() returns the
 * constant also used in hashCode and toString.
 */
public final class ToShareStoryAction implements NavDirections {
    /**
     * Always holds both keys after construction, because the constructor puts them
     * unconditionally.
     */
    public final HashMap arguments = new HashMap();

    public ToShareStoryAction(String storyUuid, String mediaUuid) {

        this.arguments.put("storyUuid", storyUuid);
        this.arguments.put("mediaUuid", mediaUuid);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // For instances built by the constructor, both containsKey checks pass. Values are copied
        // as they are, null included.
        if (arguments.containsKey("storyUuid")) {
            String storyUuid = (String) arguments.get("storyUuid");
            __result.putString("storyUuid", storyUuid);
        }
        if (arguments.containsKey("mediaUuid")) {
            String mediaUuid = (String) arguments.get("mediaUuid");
            __result.putString("mediaUuid", mediaUuid);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.toShareStory;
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
        ToShareStoryAction that = (ToShareStoryAction) object;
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
        // For example, with both ids null this gives 31 * 1 + 0 = 31. The next step gives (31 * 31
        // + 0) * 31 + the action id, which is 29791 + the action id.
        result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
        // Depends on the media hash and the constant from getActionId(). That constant is the same for every
        // instance, so equal objects still hash alike.
        result = ((31 * result) + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0)) * 31 + R.id.toShareStory;
        return result;
    }

    @Override
    public String toString() {
        // For example, story id s and media id m print as ToShareStory(actionId=<id>){storyUuid=s,
        // mediaUuid=m}.
        return "ToShareStory(actionId=" + R.id.toShareStory + "){"
                + "storyUuid=" + getStoryUuid()
                + ", mediaUuid=" + getMediaUuid()
                + "}";
    }
}
