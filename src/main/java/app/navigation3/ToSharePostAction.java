/*
 * Describes a navigation to R.id.to_share_post carrying a required postUuid and an optional
 * VideoDataArg. The constructor always writes both keys, even when videoData is null, so
 * getArguments writes both to the Bundle unless they are removed from the public map. equals and
 * hashCode cover both values, so two actions differ when either value is unequal.
 */
package app.navigation3;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg;

import java.io.Serializable;
import java.util.HashMap;


/**
 * Navigation action for R.id.to_share_post. The arguments map holds its values, and getArguments() copies
 * them into a Bundle.
 */
public final class ToSharePostAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public ToSharePostAction(
            String postUuid,
            VideoDataArg videoData
    ) {
        // Only postUuid is checked for null; videoData may be null.
        if (postUuid == null)
            throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
            arguments.put("postUuid", postUuid);
            // Stored even when null, so the videoData key is present from construction on.
            arguments.put("videoData", videoData);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __results = new Bundle();
        if (arguments.containsKey("postUuid")) {
            String postUuid = (String) arguments.get("postUuid");
            __results.putString("postUuid", postUuid);
        }
        if (arguments.containsKey("videoData")) {
            VideoDataArg videoData = (VideoDataArg) arguments.get("videoData");
            // Picks the Bundle call from the declared class, not the runtime value. A Parcelable
            // VideoDataArg class or a null value goes to putParcelable, and a Serializable-only
            // class goes to putSerializable. A class that is neither makes getArguments throw
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(VideoDataArg.class) || videoData == null) {
                __results.putParcelable("videoData", Parcelable.class.cast(videoData));
            } else
                if (Serializable.class.isAssignableFrom(VideoDataArg.class)) {
                    __results.putSerializable("videoData", Serializable.class.cast(videoData));
                } else
                    throw new UnsupportedOperationException(VideoDataArg.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
        }
        return __results;
    }

    @Override
    public int getActionId() {
        return R.id.to_share_post;
    }

    @SuppressWarnings("unchecked")
    public String getPostUuid() {
        return (String) arguments.get("postUuid");
    }

    @SuppressWarnings("unchecked")
    public VideoDataArg getVideoData() {
        return (VideoDataArg) arguments.get("videoData");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object == null || getClass() != object.getClass()) {
                return false;
            } else {
                ToSharePostAction that = (ToSharePostAction) object;
                if (arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
                    return false;
                } else {
                    if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
                        return false;
                    }
                    // Key presence is compared before the values, so a map missing videoData never
                    // equals one that holds it, even as null.
                    if (arguments.containsKey("videoData") != that.arguments.containsKey("videoData")) {
                        return false;
                    }
                    if (getVideoData() != null ? !getVideoData().equals(that.getVideoData()) : that.getVideoData() != null) {
                        return false;
                    }
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: postUuid "a" (hash 97) with null videoData gives ((97 + 31) * 31 + 0) * 31 +
        // actionId = 123008 + actionId.
        return ((((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) * 31) + (getVideoData() != null ? getVideoData().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ToSharePost("+"actionId=" + getActionId() + ")" + "{" +
                "postUuid=" + getPostUuid() +
                ", videoData=" + getVideoData() +
                "}";
    }
}
