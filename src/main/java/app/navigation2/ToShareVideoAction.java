/*
 * Describes a navigation to R.id.to_shareVideo carrying one videoPath, held in the public
 * arguments map. getArguments() copies it into a Bundle, and the getter, equals, hashCode and
 * toString read the same map.
 */
package app.navigation2;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToShareVideoAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    /**
     * Rejects null with IllegalArgumentException before storing, so a new action always holds a
     * non-null videoPath.
     */
    public ToShareVideoAction(@NonNull String str) {
        if (str == null) {
            throw new IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("videoPath", str);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("videoPath")) {
            bundle.putString("videoPath", (String) this.arguments.get("videoPath"));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.to_shareVideo;
    }

    @NonNull
    public String getVideoPath() {
        return (String) this.arguments.get("videoPath");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToShareVideoAction toShareVideoAction = (ToShareVideoAction) obj;
        // Compares key presence, then the videoPath strings.
        if (this.arguments.containsKey("videoPath") != toShareVideoAction.arguments.containsKey("videoPath")) {
            return false;
        }
        if (getVideoPath() == null ? toShareVideoAction.getVideoPath() != null : !getVideoPath().equals(toShareVideoAction.getVideoPath())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (31 + pathHash) * 31 + action id. A missing path would contribute 0.
        return ((31 + (getVideoPath() != null ? getVideoPath().hashCode() : 0)) * 31) + R.id.to_shareVideo;
    }

    @Override
    public String toString() {
        return "ToShareVideo(actionId=" + R.id.to_shareVideo + "){videoPath=" + getVideoPath() + "}";
    }
}
