/*
 * Navigation directions for the share-story action, carrying two required strings, a story uuid
 * and a media uuid, in a public map. The constructor enforces both; getArguments copies them into
 * a Bundle, and equals, hashCode and toString read them back through the getters.
 */
package app.nav.args;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToShareStoryDirections implements NavDirections {
    public final HashMap arguments;

    public ToShareStoryDirections(String str, String mediaUuid) {
        this.arguments = new HashMap();
        // storyUuid is checked first, so when both are null the exception names storyUuid; on
        // either failure no instance is returned.
        if (str != null) {
            this.arguments.put("storyUuid", str);
            if (mediaUuid != null) {
                this.arguments.put("mediaUuid", mediaUuid);
                return;
            }
            throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Keys are copied only when present; a constructed instance holds both, so the Bundle gets
        // both strings unless a caller removed one.
        if (this.arguments.containsKey("storyUuid")) {
            bundle.putString("storyUuid", (String) this.arguments.get("storyUuid"));
        }
        if (this.arguments.containsKey("mediaUuid")) {
            bundle.putString("mediaUuid", (String) this.arguments.get("mediaUuid"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_share_story;
    }

    public String getMediaUuid() {
        return (String) this.arguments.get("mediaUuid");
    }

    public String getStoryUuid() {
        return (String) this.arguments.get("storyUuid");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToShareStoryDirections toShareStoryDirections = (ToShareStoryDirections) obj;
        // Compares storyUuid and then mediaUuid, each only after checking that both maps agree on
        // holding its key.
        if (this.arguments.containsKey("storyUuid") != toShareStoryDirections.arguments.containsKey("storyUuid")) {
            return false;
        }
        if (getStoryUuid() == null ? toShareStoryDirections.getStoryUuid() != null : !getStoryUuid().equals(toShareStoryDirections.getStoryUuid())) {
            return false;
        }
        if (this.arguments.containsKey("mediaUuid") != toShareStoryDirections.arguments.containsKey("mediaUuid")) {
            return false;
        }
        return getMediaUuid() == null ? toShareStoryDirections.getMediaUuid() == null : getMediaUuid().equals(toShareStoryDirections.getMediaUuid());
    }

    public int hashCode() {
        // For storyUuid "a" and mediaUuid "b": (97 + 31) * 31 = 3968, plus 98 gives 4066, times 31
        // gives 126046, plus the action id.
        return (((((getStoryUuid() != null ? getStoryUuid().hashCode() : 0) + 31) * 31) + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0)) * 31) + R.id.action_to_share_story;
    }

    public String toString() {
        return "ToShareStory(actionId=" + R.id.action_to_share_story + "){storyUuid=" + getStoryUuid() + ", mediaUuid=" + getMediaUuid() + "}";
    }
}
