/*
 * Navigation directions for the toSharePost action, carrying a required postUuid string and a
 * VideoDataArg that may be null. The constructor stores both keys. getArguments copies them into a
 * Bundle, checking whether videoData is Parcelable or Serializable. equals, hashCode and toString
 * work from the same two map entries plus the action id.
 */
package app.navigation4;

import androidx.navigation.NavDirections;


import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToSharePostArgs implements NavDirections {
    public final HashMap arguments;

    public ToSharePostArgs(final String postUuid, final VideoDataArg videoData) {
        super();
        final HashMap arguments = new HashMap();
        this.arguments = arguments;
        if (postUuid != null) {
            arguments.put("postUuid", postUuid);
            // videoData is stored even when null, so its key exists and getArguments writes an
            // entry for it. It is put only after postUuid passes the null check.
            arguments.put("videoData", videoData);
            return;
        }
        throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        if (this.arguments.containsKey("postUuid")) {
            bundle.putString("postUuid", (String)this.arguments.get("postUuid"));
        }
        if (this.arguments.containsKey("videoData")) {
            final VideoDataArg videoDataArg = (VideoDataArg)this.arguments.get("videoData");
            // A null videoData takes the else branch and is written with putParcelable as null. A
            // non-null value uses putParcelable if VideoDataArg is Parcelable and putSerializable
            // if it is only Serializable; otherwise the call throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(VideoDataArg.class) && videoDataArg != null) {
                if (!Serializable.class.isAssignableFrom(VideoDataArg.class)) {
                    throw new UnsupportedOperationException(VideoDataArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("videoData", (Serializable)Serializable.class.cast(videoDataArg));
            }
            else {
                bundle.putParcelable("videoData", (Parcelable)Parcelable.class.cast(videoDataArg));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toSharePost;
    }

    public String getPostUuid() {
        return (String)this.arguments.get("postUuid");
    }

    public VideoDataArg getVideoData() {
        return (VideoDataArg)this.arguments.get("videoData");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && this.getClass() == o.getClass()) {
            final ToSharePostArgs toSharePostArgs = (ToSharePostArgs)o;
            // Each check returns false at the first mismatch, in this order: postUuid presence,
            // postUuid value, videoData presence, then videoData value.
            if (this.arguments.containsKey("postUuid") != toSharePostArgs.arguments.containsKey("postUuid")) {
                return false;
            }
            if (this.getPostUuid() != null) {
                if (!this.getPostUuid().equals(toSharePostArgs.getPostUuid())) {
                    return false;
                }
            }
            else if (toSharePostArgs.getPostUuid() != null) {
                return false;
            }
            if (this.arguments.containsKey("videoData") != toSharePostArgs.arguments.containsKey("videoData")) {
                return false;
            }
            // Break when the videoData values are equal or both null; fall through to return false
            // otherwise.
            Label_0124: {
                if (this.getVideoData() != null) {
                    if (this.getVideoData().equals(toSharePostArgs.getVideoData())) {
                        break Label_0124;
                    }
                }
                else if (toSharePostArgs.getVideoData() == null) {
                    break Label_0124;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: postUuid "a" (hash 97) and a null videoData give ((97 + 31) * 31 + 0) * 31 +
        // actionId = 123008 + actionId.
        return (((((this.getPostUuid() != null) ? this.getPostUuid().hashCode() : 0) + 31) * 31) + ((this.getVideoData() != null) ? this.getVideoData().hashCode() : 0)) * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ToSharePost(actionId=");
        sb.append(this.getActionId());
        sb.append("){postUuid=");
        sb.append(this.getPostUuid());
        sb.append(", videoData=");
        sb.append(this.getVideoData());
        sb.append("}");
        return sb.toString();
    }
}
