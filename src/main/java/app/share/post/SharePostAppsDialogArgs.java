/*
 * Reads the share-apps dialog's two required arguments, postUuid and videoData, out of a Bundle
 * into a map and exposes them through typed getters. Within this class only fromBundle fills the
 * map, and it throws rather than return an object with a missing key. equals and hashCode compare
 * both values.
 */
package app.share.post;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;


import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg;

import java.io.Serializable;
import java.util.HashMap;

public final class SharePostAppsDialogArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    public SharePostAppsDialogArgs() {
    }

    public static SharePostAppsDialogArgs fromBundle(Bundle bundle) {
        SharePostAppsDialogArgs sharePostAppsDialogArgs = new SharePostAppsDialogArgs();
        // The class loader is set before reading so that the Parcelable VideoDataArg can be
        // unmarshalled with this app's classes.
        bundle.setClassLoader(SharePostAppsDialogArgs.class.getClassLoader());
        if (!bundle.containsKey("postUuid")) {
            throw new IllegalArgumentException("Required argument \"postUuid\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("postUuid");
        // postUuid must be present and non-null. A key mapped to null throws the non-null error
        // below instead of being stored.
        if (string != null) {
            sharePostAppsDialogArgs.arguments.put("postUuid", string);
            if (!bundle.containsKey("videoData")) {
                throw new IllegalArgumentException("Required argument \"videoData\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(VideoDataArg.class) || Serializable.class.isAssignableFrom(VideoDataArg.class)) {
                // videoData gets no null check, so a key mapped to null is stored as null.
                sharePostAppsDialogArgs.arguments.put("videoData", (VideoDataArg) bundle.get("videoData"));
                return sharePostAppsDialogArgs;
            } else {
                throw new UnsupportedOperationException(VideoDataArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
        }
    }

    public final String getPostUuid() {
        return (String) this.arguments.get("postUuid");
    }

    public final VideoDataArg getVideoData() {
        return (VideoDataArg) this.arguments.get("videoData");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (obj != null && SharePostAppsDialogArgs.class == obj.getClass()) {
            SharePostAppsDialogArgs sharePostAppsDialogArgs = (SharePostAppsDialogArgs) obj;
            if (this.arguments.containsKey("postUuid") != sharePostAppsDialogArgs.arguments.containsKey("postUuid")) {
                return false;
            }
            // Each value is compared with null handled, after a check that both maps hold the key.
            if (getPostUuid() == null ? sharePostAppsDialogArgs.getPostUuid() != null : !getPostUuid().equals(sharePostAppsDialogArgs.getPostUuid())) {
                return false;
            }
            if (this.arguments.containsKey("videoData") != sharePostAppsDialogArgs.arguments.containsKey("videoData")) {
                return false;
            }
            if (getVideoData() == null ? sharePostAppsDialogArgs.getVideoData() == null : getVideoData().equals(sharePostAppsDialogArgs.getVideoData())) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both hashes, with null counted as 0: (postUuidHash + 31) * 31 + videoDataHash.
        return (((getPostUuid() != null ? getPostUuid().hashCode() : 0) + 31) * 31) + (getVideoData() != null ? getVideoData().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SharePostAppsDialogArgs{postUuid=" + getPostUuid() + ", videoData=" + getVideoData() + "}";
    }
}
