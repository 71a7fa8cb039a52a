/*
 * Navigation arguments for sharing a flips item. The constructor stores a required flipsUuid and
 * an optional VideoDataArg in a map. getArguments copies both into a Bundle, picking Parcelable or
 * Serializable storage for the video data by its class. equals and hashCode compare key presence
 * and the values of both.
 */
package app.navigation.actions;

import androidx.navigation.NavDirections;


import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToShareFlipsArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * videoData may be null; it is stored either way, so its key is always present after
   * construction.
   */
  public ToShareFlipsArgs(String flipsUuid, VideoDataArg videoData) {
    if (flipsUuid == null) {
      throw new IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("flipsUuid", flipsUuid);
      this.arguments.put("videoData", videoData);
    }
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.arguments.containsKey("flipsUuid")) {
      String flipsUuid = (String) this.arguments.get("flipsUuid");
      __result.putString("flipsUuid", flipsUuid);
    }

    if (this.arguments.containsKey("videoData")) {
      VideoDataArg videoData = (VideoDataArg) this.arguments.get("videoData");
      // A null videoData goes through putParcelable, which stores the null under the key. A
      // non-null value uses Parcelable when VideoDataArg implements it, and Serializable
      // otherwise.
      if (Parcelable.class.isAssignableFrom(VideoDataArg.class) || videoData == null) {
        __result.putParcelable("videoData", (Parcelable) Parcelable.class.cast(videoData));
      } else {
        // Reached only when VideoDataArg implements neither interface; in that case any non-null
        // value makes getArguments throw.
        if (!Serializable.class.isAssignableFrom(VideoDataArg.class)) {
          throw new UnsupportedOperationException(VideoDataArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        __result.putSerializable("videoData", (Serializable) Serializable.class.cast(videoData));
      }
    }

    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.toShareFlips;
  }

  public String getFlipsUuid() {
    return (String) this.arguments.get("flipsUuid");
  }

  public VideoDataArg getVideoData() {
    return (VideoDataArg) this.arguments.get("videoData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && ToShareFlipsArgs.class == object.getClass()) {
      ToShareFlipsArgs that = (ToShareFlipsArgs)object;
      // flipsUuid is checked fully before videoData, and a presence mismatch on either key makes
      // the objects unequal.
      if (this.arguments.containsKey("flipsUuid") != that.arguments.containsKey("flipsUuid")) {
        return false;
      } else if (this.getFlipsUuid() != null) {
        if (!this.getFlipsUuid().equals(that.getFlipsUuid())) {
          return false;
        }
      } else if (that.getFlipsUuid() != null) {
        return false;
      }

      if (this.arguments.containsKey("videoData") != that.arguments.containsKey("videoData")) {
        return false;
      } else {
        return this.getVideoData() != null ? this.getVideoData().equals(that.getVideoData()) : that.getVideoData() == null;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (this.getFlipsUuid() != null ? this.getFlipsUuid().hashCode() : 0);
    // The hash folds flipsUuid first, then videoData and the action id.
    return (31 * result + (this.getVideoData() != null ? this.getVideoData().hashCode() : 0)) * 31 + this.getActionId();
  }

  @Override
  public String toString() {
    return "ToShareFlips(actionId=" + this.getActionId() + "){flipsUuid=" + this.getFlipsUuid() + ", videoData=" + this.getVideoData() + "}";
  }
}
