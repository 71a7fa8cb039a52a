/*
 * Builds the navigation action to the share screen for a flips item from a required UUID and a
 * VideoDataArg that may be null. The constructor puts both into the map, so getArguments writes
 * both keys and applies no default. equals and hashCode cover each value and each key's presence,
 * and the hash mixes in R.id.toShareFlips.
 */
package app.directions;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class ToShareFlipsDirections implements NavDirections {
    public final HashMap arguments;

    public ToShareFlipsDirections(String flipsUuid, VideoDataArg videoDataArg) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // videoData is stored only after the UUID check passes, and it is stored even when null,
        // so its key is present from construction.
        if (flipsUuid != null) {
            hashMap.put("flipsUuid", flipsUuid);
            hashMap.put("videoData", videoDataArg);
            return;
        }
        throw new IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("flipsUuid")) {
            bundle.putString("flipsUuid", (String) this.arguments.get("flipsUuid"));
        }
        if (this.arguments.containsKey("videoData")) {
            VideoDataArg videoDataArg = (VideoDataArg) this.arguments.get("videoData");
            // With a null VideoDataArg, the Bundle gets a null parcelable under videoData rather
            // than no entry.
            if (Parcelable.class.isAssignableFrom(VideoDataArg.class) || videoDataArg == null) {
                bundle.putParcelable("videoData", (Parcelable) Parcelable.class.cast(videoDataArg));
            } else if (Serializable.class.isAssignableFrom(VideoDataArg.class)) {
                bundle.putSerializable("videoData", (Serializable) Serializable.class.cast(videoDataArg));
            } else {
                throw new UnsupportedOperationException(VideoDataArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toShareFlips;
    }

    public final String getFlipsUuid() {
        return (String) this.arguments.get("flipsUuid");
    }

    public final VideoDataArg getVideoData() {
        return (VideoDataArg) this.arguments.get("videoData");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ToShareFlipsDirections.class == obj.getClass()) {
            ToShareFlipsDirections toShareFlipsDirections = (ToShareFlipsDirections) obj;
            if (this.arguments.containsKey("flipsUuid") != toShareFlipsDirections.arguments.containsKey("flipsUuid")) {
                return false;
            }
            if (getFlipsUuid() != null) {
                if (!getFlipsUuid().equals(toShareFlipsDirections.getFlipsUuid())) {
                    return false;
                }
            } else if (toShareFlipsDirections.getFlipsUuid() != null) {
                return false;
            }
            // The constructor stores both keys, so this presence check can fail only after a
            // caller has changed the public map.
            if (this.arguments.containsKey("videoData") != toShareFlipsDirections.arguments.containsKey("videoData")) {
                return false;
            }
            if (getVideoData() != null) {
                if (!getVideoData().equals(toShareFlipsDirections.getVideoData())) {
                    return false;
                }
            } else if (toShareFlipsDirections.getVideoData() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int flipsUuidHash;
        int videoDataHash = 0;
        if (getFlipsUuid() != null) {
            flipsUuidHash = getFlipsUuid().hashCode();
        } else {
            flipsUuidHash = 0;
        }
        // Worked example: UUID "a" (hash 97) with null video data gives (97 + 31) * 31 = 3968,
        // then (3968 + 0) * 31 = 123008, plus the action id; the arithmetic wraps on overflow.
        int result = (flipsUuidHash + 31) * 31;
        if (getVideoData() != null) {
            videoDataHash = getVideoData().hashCode();
        }
        return ((result + videoDataHash) * 31) + R.id.toShareFlips;
    }

    public final String toString() {
        // Prints a fixed action label and id, followed by both stored values.
        return "ToShareFlips(actionId=2131363134){flipsUuid=" + getFlipsUuid() + ", videoData=" + getVideoData() + "}";
    }
}
