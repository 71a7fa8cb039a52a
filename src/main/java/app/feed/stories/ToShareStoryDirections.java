/*
 * Navigation action to the share-story destination with two required string arguments, a story
 * uuid and a media uuid. The constructor rejects a null for either and stores both in a map.
 * getArguments copies whichever keys exist into a Bundle as strings. equals, hashCode and toString
 * read the same map.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.navigation.NavDirections;


import com.torribex.live.R;

import java.util.HashMap;

public final class ToShareStoryDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToShareStoryDirections(String str, String str2) {
        if (str == null) {
            // storyUuid is checked first, so a null storyUuid fails before mediaUuid is examined.
            throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("storyUuid", str);
        if (str2 != null) {
            this.arguments.put("mediaUuid", str2);
            return;
        }
        // Reached only for a null mediaUuid. storyUuid is already in the map, but the object is
        // never handed back.
        throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        // Each key is copied only if present. The constructor puts both keys, so both reach the
        // Bundle unless the public map was changed.
        if (hashMap.containsKey("storyUuid")) {
            bundle.putString("storyUuid", (String) hashMap.get("storyUuid"));
        }
        if (hashMap.containsKey("mediaUuid")) {
            bundle.putString("mediaUuid", (String) hashMap.get("mediaUuid"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.to_shareStory;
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
        ToShareStoryDirections toShareStoryDirections = (ToShareStoryDirections) obj;
        if (this.arguments.containsKey("storyUuid") != toShareStoryDirections.arguments.containsKey("storyUuid")) {
            return false;
        }
        // Equality first needs the same presence of the storyUuid key, then a null-safe value
        // match; mediaUuid goes through the same two steps.
        if (getStoryUuid() == null ? toShareStoryDirections.getStoryUuid() != null : !getStoryUuid().equals(toShareStoryDirections.getStoryUuid())) {
            return false;
        }
        if (this.arguments.containsKey("mediaUuid") != toShareStoryDirections.arguments.containsKey("mediaUuid")) {
            return false;
        }
        if (getMediaUuid() == null ? toShareStoryDirections.getMediaUuid() != null : !getMediaUuid().equals(toShareStoryDirections.getMediaUuid())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: storyUuid "a" (97) and mediaUuid "b" (98) give ((97 + 31) * 31 + 98) * 31 +
        // action id = 126046 + action id.
        return ((((getStoryUuid() != null ? getStoryUuid().hashCode() : 0) + 31) * 31) + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0)) * 31 + R.id.to_shareStory;
    }

    @Override
    public final String toString() {
        return "ToShareStory(actionId=2131363136){storyUuid=" + getStoryUuid() + ", mediaUuid=" + getMediaUuid() + "}";
    }
}
