/*
 * Builds the typed arguments of the single media story screen from a Bundle or a SavedStateHandle
 * and keeps them in one map under the keys storyUuid, mediaUuid and story. Both factories check
 * storyUuid first, then mediaUuid, and fill story with null when it is absent, so a built instance
 * holds all three keys. The getters read that map, and equals, hashCode and toString use the same
 * values, so two instances built from the same input compare equal.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.torribex.live.presentation.fragments.search.args.StoryArg;

import java.io.Serializable;
import java.util.HashMap;

public final class SingleMediaStoryFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; the getters cast these values, so a wrong type put here shows up as
     * a ClassCastException on read.
     */
    public final HashMap arguments = new HashMap();

    public static SingleMediaStoryFragmentArgs fromBundle(Bundle bundle) {
        SingleMediaStoryFragmentArgs singleMediaStoryFragmentArgs = new SingleMediaStoryFragmentArgs();
        // The class loader is set before any read so that bundle.get can unmarshal the StoryArg
        // value stored under story.
        bundle.setClassLoader(SingleMediaStoryFragmentArgs.class.getClassLoader());
        // Errors come in a fixed order: a missing storyUuid fails at the bottom, a present but
        // null storyUuid fails just above it, and only then is mediaUuid checked.
        if (bundle.containsKey("storyUuid")) {
            String string = bundle.getString("storyUuid");
            if (string != null) {
                singleMediaStoryFragmentArgs.arguments.put("storyUuid", string);
                if (bundle.containsKey("mediaUuid")) {
                    // mediaUuid must be present as a key, but a null value is accepted and stored
                    // as it is.
                    singleMediaStoryFragmentArgs.arguments.put("mediaUuid", bundle.getString("mediaUuid"));
                } else {
                    throw new IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue");
                }
                if (bundle.containsKey("story")) {
                    HashMap hashMap;
                    Object obj;
                    // The check looks at the StoryArg class, not at the value, so a null story
                    // value still passes and is stored as null.
                    if (Parcelable.class.isAssignableFrom(StoryArg.class) || Serializable.class.isAssignableFrom(StoryArg.class)) {
                        hashMap = singleMediaStoryFragmentArgs.arguments;
                        obj = (StoryArg) bundle.get("story");
                    } else {
                        throw new UnsupportedOperationException(StoryArg.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
                    }
                    hashMap.put("story", obj);
                } else {
                    // A missing story is stored as an explicit null so the key exists, which keeps
                    // equals' key-presence check consistent with bundles that carry it.
                    singleMediaStoryFragmentArgs.arguments.put("story", null);
                }
                return singleMediaStoryFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"storyUuid\" is missing and does not have an android:defaultValue");
    }

    public final String getMediaUuid() {
        return (String) this.arguments.get("mediaUuid");
    }

    public final StoryArg getStory() {
        return (StoryArg) this.arguments.get("story");
    }

    public final String getStoryUuid() {
        return (String) this.arguments.get("storyUuid");
    }

    @Override
    public final boolean equals(Object obj) {
        // Stays true unless the story comparison below finds a difference.
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (SingleMediaStoryFragmentArgs.class == cls) {
                SingleMediaStoryFragmentArgs singleMediaStoryFragmentArgs = (SingleMediaStoryFragmentArgs) obj;
                // Key presence is compared before the values, so a missing key and a key mapped to
                // null count as different.
                if (this.arguments.containsKey("storyUuid") != singleMediaStoryFragmentArgs.arguments.containsKey("storyUuid")) {
                    return false;
                }
                if (getStoryUuid() != null) {
                    if (!getStoryUuid().equals(singleMediaStoryFragmentArgs.getStoryUuid())) {
                        return false;
                    }
                } else if (singleMediaStoryFragmentArgs.getStoryUuid() != null) {
                    return false;
                }
                if (this.arguments.containsKey("mediaUuid") != singleMediaStoryFragmentArgs.arguments.containsKey("mediaUuid")) {
                    return false;
                }
                if (getMediaUuid() != null) {
                    if (!getMediaUuid().equals(singleMediaStoryFragmentArgs.getMediaUuid())) {
                        return false;
                    }
                } else if (singleMediaStoryFragmentArgs.getMediaUuid() != null) {
                    return false;
                }
                if (this.arguments.containsKey("story") != singleMediaStoryFragmentArgs.arguments.containsKey("story")) {
                    return false;
                }
                if (getStory() != null) {
                    z = getStory().equals(singleMediaStoryFragmentArgs.getStory());
                } else if (singleMediaStoryFragmentArgs.getStory() != null) {
                    z = false;
                }
                return z;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Hash is ((storyUuid hash + 31) * 31 + mediaUuid hash) * 31 + story hash, with 0 for each
        // null; for all three null that gives ((0 + 31) * 31 + 0) * 31 + 0 = 29791.
        int hashCode = (((getStoryUuid() != null ? getStoryUuid().hashCode() : 0) + 31) * 31) + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0);
        if (getStory() != null) {
            i = getStory().hashCode();
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final String toString() {
        // Absent or null values print as null.
        return "SingleMediaStoryFragmentArgs{storyUuid=" + getStoryUuid() + ", mediaUuid=" + getMediaUuid() + ", story=" + getStory() + "}";
    }

    /** The same rules as fromBundle, read from a view model's SavedStateHandle. */
    public static SingleMediaStoryFragmentArgs fromSavedStateHandle(androidx.lifecycle.SavedStateHandle savedStateHandle) {
        SingleMediaStoryFragmentArgs args = new SingleMediaStoryFragmentArgs();
        if (!savedStateHandle.contains("storyUuid")) {
            throw new IllegalArgumentException("Required argument \"storyUuid\" is missing and does not have an android:defaultValue");
        }
        String storyUuid = savedStateHandle.get("storyUuid");
        if (storyUuid == null) {
            throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("storyUuid", storyUuid);
        if (!savedStateHandle.contains("mediaUuid")) {
            throw new IllegalArgumentException("Required argument \"mediaUuid\" is missing and does not have an android:defaultValue");
        }
        // As in fromBundle, the key must exist but its value may be null.
        args.arguments.put("mediaUuid", savedStateHandle.get("mediaUuid"));
        // A missing story key becomes an explicit null, so the map still ends up with all three
        // keys.
        args.arguments.put("story", savedStateHandle.contains("story") ? (StoryArg) savedStateHandle.get("story") : null);
        return args;
    }
}
