/*
 * Navigation directions for the toShareStory action, carrying two required strings, storyUuid and
 * mediaUuid. The constructor checks and stores both. getArguments copies whichever keys are
 * present into a Bundle and adds no defaults. equals, hashCode and toString all read the same
 * public arguments map.
 */
package app.evvodor;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToShareStoryAction implements NavDirections {
    public final HashMap arguments;
    
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // No default is written, so a key removed from the public map is simply absent from the
        // Bundle.
        if (this.arguments.containsKey("storyUuid")) {
            bundle.putString("storyUuid", (String) this.arguments.get("storyUuid"));
        }
        if (this.arguments.containsKey("mediaUuid")) {
            bundle.putString("mediaUuid", (String) this.arguments.get("mediaUuid"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toShareStory;
    }

    public final String getMediaUuid() {
        return (String) this.arguments.get("mediaUuid");
    }

    public final String getStoryUuid() {
        return (String) this.arguments.get("storyUuid");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToShareStoryAction toShareStoryAction = (ToShareStoryAction) obj;
        // Presence is checked before value, so an absent key and a key mapped to null compare
        // unequal.
        if (this.arguments.containsKey("storyUuid") != toShareStoryAction.arguments.containsKey("storyUuid")) {
            return false;
        }
        if (getStoryUuid() != null ? !getStoryUuid().equals(toShareStoryAction.getStoryUuid()) : toShareStoryAction.getStoryUuid() != null) {
            return false;
        }
        if (this.arguments.containsKey("mediaUuid") != toShareStoryAction.arguments.containsKey("mediaUuid")) {
            return false;
        }
        if (getMediaUuid() != null ? !getMediaUuid().equals(toShareStoryAction.getMediaUuid()) : toShareStoryAction.getMediaUuid() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: storyUuid "a" (hash 97) and mediaUuid "b" (hash 98) give ((97 + 31) * 31 + 98)
        // * 31 + R.id.toShareStory, that is 126046 plus the action id.
        return ((((getStoryUuid() != null ? getStoryUuid().hashCode() : 0) + 31) * 31) + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0)) * 31 + R.id.toShareStory;
    }

    @Override
    public final String toString() {
        return "ToShareStory(actionId=" + R.id.toShareStory + "){storyUuid=" + getStoryUuid() + ", mediaUuid=" + getMediaUuid() + "}";
    }

    public ToShareStoryAction(String str, String str2) {
        this.arguments = new HashMap();
        // storyUuid is checked first, so when both are null the message names storyUuid.
        if (str != null) {
            this.arguments.put("storyUuid", str);
            if (str2 != null) {
                this.arguments.put("mediaUuid", str2);
                return;
            }
            throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
    }
}
