/*
 * Describes a navigation to toSharePost that carries a post identifier string and a VideoDataArg.
 * The constructor places both in the public arguments map. getArguments copies the string with
 * putString and writes the video data as Parcelable or Serializable according to its class.
 * equals, hashCode and toString walk the same two entries in the same order.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToSharePostAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToSharePostAction(@NonNull String postUuid, @NonNull VideoDataArg videoData) {
    // A null postUuid throws here, before either entry is stored.
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("postUuid", postUuid);
    // videoData is stored as given, so a null value reaches getArguments and is written as a null
    // Parcelable.
    this.arguments.put("videoData", videoData);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("postUuid")) {
      String postUuid = (String) arguments.get("postUuid");
      __outArguments.putString("postUuid", postUuid);
    }
    if (arguments.containsKey("videoData")) {
      VideoDataArg videoData = (VideoDataArg) arguments.get("videoData");
      // The class test does not depend on the stored object, so every non-null videoData takes the
      // same branch; a null value enters through the second operand.
      if (Parcelable.class.isAssignableFrom(VideoDataArg.class) || videoData == null) {
        __outArguments.putParcelable("videoData", (Parcelable) Parcelable.class.cast(videoData));
      } else if (Serializable.class.isAssignableFrom(VideoDataArg.class)) {
        __outArguments.putSerializable("videoData", (Serializable) Serializable.class.cast(videoData));
      } else {
        throw new UnsupportedOperationException(VideoDataArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.toSharePost;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPostUuid() {
    return (String) arguments.get("postUuid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public VideoDataArg getVideoData() {
    return (VideoDataArg) arguments.get("videoData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToSharePostAction that = (ToSharePostAction) object;
    if (arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
      return false;
    }
    if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
      return false;
    }
    // Each key is compared for presence before its value, in the same postUuid-then-videoData
    // order that hashCode uses to fold them.
    if (arguments.containsKey("videoData") != that.arguments.containsKey("videoData")) {
      return false;
    }
    if (getVideoData() != null ? !getVideoData().equals(that.getVideoData()) : that.getVideoData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    // With postUuid hash p and a null videoData: 31*(31*(31+p)+0) + actionId; otherwise
    // VideoDataArg.hashCode supplies the middle term.
    result = 31 * result + (getVideoData() != null ? getVideoData().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToSharePost("
        + "actionId=" + getActionId()
        + "){"
        + "postUuid=" + getPostUuid()
        + ", videoData=" + getVideoData()
        + "}";
  }
}
