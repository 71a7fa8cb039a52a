/*
 * Carries a required post UUID and a video data argument for the navigation action
 * R.id.toSharePost. The constructor always puts the videoData key, even for a null value, so
 * getArguments writes a videoData entry whenever that key is still present. The entry is stored as
 * a Parcelable or a Serializable depending on what VideoDataArg implements, or as a null
 * Parcelable. equals and hashCode cover both values plus the action id.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToSharePostDirections implements NavDirections {
    /**
     * Raw map from argument name to value; getPostUuid and getVideoData cast on read and return
     * null for missing keys.
     */
    public final HashMap arguments;

    public ToSharePostDirections(String str, VideoDataArg videoDataArg) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // The UUID check runs before either put, so a null UUID throws and leaves the map empty.
        if (str != null) {
            hashMap.put("postUuid", str);
            // The video data is stored without a null check, so a null value still creates the
            // key.
            hashMap.put("videoData", videoDataArg);
            return;
        }
        throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        if (this.arguments.containsKey("videoData")) {
            VideoDataArg videoDataArg = (VideoDataArg) this.arguments.get("videoData");
            // With videoData null the Parcelable branch is taken regardless of the class, and the
            // bundle holds a null entry under videoData.
            if (Parcelable.class.isAssignableFrom(VideoDataArg.class) || videoDataArg == null) {
                bundle.putParcelable("videoData", (Parcelable) Parcelable.class.cast(videoDataArg));
            } else if (Serializable.class.isAssignableFrom(VideoDataArg.class)) {
                bundle.putSerializable("videoData", (Serializable) Serializable.class.cast(videoDataArg));
            } else {
                // Reached only for a non-null value when VideoDataArg is neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(VideoDataArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toSharePost;
    }

    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public VideoDataArg getVideoData() {
        return (VideoDataArg) this.arguments.get("videoData");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToSharePostDirections.class != obj.getClass()) {
            return false;
        }
        ToSharePostDirections toSharePostDirections = (ToSharePostDirections) obj;
        if (this.arguments.containsKey("postUuid") != toSharePostDirections.arguments.containsKey("postUuid")) {
            return false;
        }
        if (getPostUuid() != null) {
            if (!getPostUuid().equals(toSharePostDirections.getPostUuid())) {
                return false;
            }
        } else if (toSharePostDirections.getPostUuid() != null) {
            return false;
        }
        // Both instances built by the constructor hold the videoData key, so this check only
        // differs once one map has been changed.
        if (this.arguments.containsKey("videoData") != toSharePostDirections.arguments.containsKey("videoData")) {
            return false;
        }
        if (getVideoData() != null) {
            if (!getVideoData().equals(toSharePostDirections.getVideoData())) {
                return false;
            }
        } else if (toSharePostDirections.getVideoData() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with both values null: ((31 + 0) * 31 + 0) * 31 + R.id.toSharePost = 29791 +
        // R.id.toSharePost. A set value adds its hash multiplied by the remaining factors of 31.
        return ((((31 + (getPostUuid() != null ? getPostUuid().hashCode() : 0)) * 31) + (getVideoData() != null ? getVideoData().hashCode() : 0)) * 31) + R.id.toSharePost;
    }

    @Override
    public String toString() {
        return "ToSharePost(actionId=" + R.id.toSharePost + "){postUuid=" + getPostUuid() + ", videoData=" + getVideoData() + "}";
    }
}
