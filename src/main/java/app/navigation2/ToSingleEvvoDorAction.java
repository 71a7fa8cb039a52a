/*
 * Describes a navigation to R.id.to_singleEvvoDor, with storyUuid, mediaUuid and a StoryArg under
 * the key evvoDor kept in the public arguments map. getArguments() converts the map into a Bundle,
 * and the getters, equals, hashCode and toString read the same map. Because the constructor seeds
 * all three keys, the bundle holds every key even when the optional values stay null.
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.search.args.StoryArg;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Action for R.id.to_singleEvvoDor. storyUuid is required; mediaUuid and evvoDor are optional.
 */
public final class ToSingleEvvoDorAction implements NavDirections {

    /**
     * Keys are argument names and also the bundle keys. Entries put here by callers after
     * construction show up in every method.
     */
    public final HashMap arguments = new HashMap();

    public ToSingleEvvoDorAction(@NonNull String str) {
        // Null is refused before any key is put, so the map is never left partly filled.
        if (str == null) {
            throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("storyUuid", str);
        // Both optional keys are seeded with null so that they exist. getArguments() then always writes
        // mediaUuid and evvoDor, and two fresh actions with the same storyUuid compare equal.
        this.arguments.put("mediaUuid", null);
        this.arguments.put("evvoDor", null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("storyUuid")) {
            bundle.putString("storyUuid", (String) this.arguments.get("storyUuid"));
        }
        if (this.arguments.containsKey("mediaUuid")) {
            // putString accepts the null seeded by the constructor, so mediaUuid is written either
            // way.
            bundle.putString("mediaUuid", (String) this.arguments.get("mediaUuid"));
        }
        if (this.arguments.containsKey("evvoDor")) {
            StoryArg storyArg = (StoryArg) this.arguments.get("evvoDor");
            // The check is on the declared StoryArg class. A null evvoDor, the constructor's
            // default, always takes the putParcelable branch.
            if (Parcelable.class.isAssignableFrom(StoryArg.class) || storyArg == null) {
                bundle.putParcelable("evvoDor", (Parcelable) Parcelable.class.cast(storyArg));
            } else if (Serializable.class.isAssignableFrom(StoryArg.class)) {
                // Taken when StoryArg is Serializable but not Parcelable.
                bundle.putSerializable("evvoDor", (Serializable) Serializable.class.cast(storyArg));
            } else {
                // Reached only for a StoryArg type implementing neither interface. It is raised
                // when getArguments() runs, not at construction.
                throw new UnsupportedOperationException(StoryArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_singleEvvoDor;
    }

    @NonNull
    public String getStoryUuid() {
        return (String) this.arguments.get("storyUuid");
    }

    @Nullable
    public String getMediaUuid() {
        return (String) this.arguments.get("mediaUuid");
    }

    @Nullable
    public StoryArg getEvvoDor() {
        return (StoryArg) this.arguments.get("evvoDor");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToSingleEvvoDorAction toSingleEvvoDorAction = (ToSingleEvvoDorAction) obj;
        // Compares storyUuid, then mediaUuid, then evvoDor, each by key presence and then value,
        // and stops at the first mismatch.
        if (this.arguments.containsKey("storyUuid") != toSingleEvvoDorAction.arguments.containsKey("storyUuid")) {
            return false;
        }
        if (getStoryUuid() == null ? toSingleEvvoDorAction.getStoryUuid() != null : !getStoryUuid().equals(toSingleEvvoDorAction.getStoryUuid())) {
            return false;
        }
        if (this.arguments.containsKey("mediaUuid") != toSingleEvvoDorAction.arguments.containsKey("mediaUuid")) {
            return false;
        }
        if (getMediaUuid() == null ? toSingleEvvoDorAction.getMediaUuid() != null : !getMediaUuid().equals(toSingleEvvoDorAction.getMediaUuid())) {
            return false;
        }
        // Seeded keys mean this presence test only differs if a caller removed evvoDor from one
        // map.
        if (this.arguments.containsKey("evvoDor") != toSingleEvvoDorAction.arguments.containsKey("evvoDor")) {
            return false;
        }
        if (getEvvoDor() == null ? toSingleEvvoDorAction.getEvvoDor() != null : !getEvvoDor().equals(toSingleEvvoDorAction.getEvvoDor())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With mediaUuid and evvoDor null, this reduces to (storyUuid.hashCode() + 31) * 29791 +
        // R.id.to_singleEvvoDor.
        return (((((((getStoryUuid() != null ? getStoryUuid().hashCode() : 0) + 31) * 31) + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0)) * 31) + (getEvvoDor() != null ? getEvvoDor().hashCode() : 0)) * 31) + R.id.to_singleEvvoDor;
    }

    @Override
    public String toString() {
        // Null optional values print as "null".
        return "ToSingleEvvoDor(actionId=" + R.id.to_singleEvvoDor + "){storyUuid=" + getStoryUuid() + ", mediaUuid=" + getMediaUuid() + ", evvoDor=" + getEvvoDor() + "}";
    }
}
