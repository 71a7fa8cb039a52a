/*
 * Directions to the share destination with a required post UUID and an optional VideoDataArg. The
 * constructor fills both map entries, and getArguments copies them into a new Bundle, choosing the
 * Parcelable or Serializable put by the declared type of VideoDataArg. equals, hashCode and
 * toString combine both entries in the order postUuid, then videoData.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToSharePostAction implements NavDirections {
    /**
     * Public and mutable; getArguments and equals both use containsKey, so removing an entry
     * afterwards changes the bundle contents and the equality result.
     */
    public final HashMap arguments = new HashMap();

    /**
     * videoData is stored even when null, so its key is always present and getArguments() always writes it.
     */
    public ToSharePostAction(String str, VideoDataArg videoDataArg) {
        if (str != null) {
            this.arguments.put("postUuid", str);
            this.arguments.put("videoData", videoDataArg);
            return;
        }
        throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String) this.arguments.get("postUuid"));
        }
        if (this.arguments.containsKey("videoData")) {
            VideoDataArg videoDataArg = (VideoDataArg) this.arguments.get("videoData");
            // The choice depends on the class, not the value: a null videoData passes the null
            // check and is written with putParcelable as a null entry, so the receiver sees the
            // key with no value.
            if (Parcelable.class.isAssignableFrom(VideoDataArg.class) || videoDataArg == null) {
                bundle.putParcelable("videoData", (Parcelable) Parcelable.class.cast(videoDataArg));
            } else if (Serializable.class.isAssignableFrom(VideoDataArg.class)) {
                bundle.putSerializable("videoData", (Serializable) Serializable.class.cast(videoDataArg));
            } else {
                throw new UnsupportedOperationException(VideoDataArg.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toSharePost;
    }

    public String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public VideoDataArg getVideoData() {
        return (VideoDataArg) this.arguments.get("videoData");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToSharePostAction.class != object.getClass()) {
            return false;
        }
        ToSharePostAction toSharePostAction = (ToSharePostAction) object;
        if (this.arguments.containsKey("postUuid") != toSharePostAction.arguments.containsKey("postUuid")) {
            return false;
        }
        if (getPostUuid() == null ? toSharePostAction.getPostUuid() != null : !getPostUuid().equals(toSharePostAction.getPostUuid())) {
            return false;
        }
        if (this.arguments.containsKey("videoData") != toSharePostAction.arguments.containsKey("videoData")) {
            return false;
        }
        // The equals of VideoDataArg decides this, so two separately built video arguments count
        // as equal only if that class compares them by content.
        return getVideoData() == null ? toSharePostAction.getVideoData() == null : getVideoData().equals(toSharePostAction.getVideoData());
    }

    public int hashCode() {
        // For UUID "a" (hash 97) and null video data: ((97 + 31) * 31 + 0) * 31 = 123008, plus
        // R.id.toSharePost.
        return (((((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) * 31) + (getVideoData() != null ? getVideoData().hashCode() : 0)) * 31) + R.id.toSharePost;
    }

    public String toString() {
        return "ToSharePost(actionId=" + getActionId() + "){postUuid=" + getPostUuid() + ", videoData=" + getVideoData() + "}";
    }
}
