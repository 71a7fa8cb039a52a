/*
 * Describes a navigation action that carries two required ids, a story id and a media id. The
 * constructor checks each for null and puts them into the argument map. getArguments copies
 * whichever ids are present into a Bundle as strings, with no defaults. The getters, equals,
 * hashCode and toString read that same map.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import java.util.HashMap;

public final class ToShareStoryDirection implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * The story id is checked first, so when both ids are null the exception names storyUuid.
   */
  public ToShareStoryDirection(String storyUuid, String mediaUuid) {
    if (storyUuid == null) {
      throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("storyUuid", storyUuid);
    if (mediaUuid == null) {
      throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("mediaUuid", mediaUuid);
  }

  @Override
  public final Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is copied only when present, so a key removed from the public map is left out of
      // the Bundle rather than written as null.
      if (this.arguments.containsKey("storyUuid")) {
          String storyUuid = (String) this.arguments.get("storyUuid");
          __result.putString("storyUuid", storyUuid);
      }
      if (this.arguments.containsKey("mediaUuid")) {
          String mediaUuid = (String) this.arguments.get("mediaUuid");
          __result.putString("mediaUuid", mediaUuid);
      }

      return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.toShareStory;
  }

  public final String getStoryUuid() {
    return (String) this.arguments.get("storyUuid");
  }

  public final String getMediaUuid() {
    return (String) this.arguments.get("mediaUuid");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToShareStoryDirection that = (ToShareStoryDirection) object;
    // Both ids must match in presence and value; the action id is not compared, because getClass
    // has already fixed the type.
    if (this.arguments.containsKey("storyUuid") != that.arguments.containsKey("storyUuid")) {
        return false;
    }
    if (getStoryUuid() != null ? !getStoryUuid().equals(that.getStoryUuid()) : that.getStoryUuid() != null) {
        return false;
    }
    if (this.arguments.containsKey("mediaUuid") != that.arguments.containsKey("mediaUuid")) {
        return false;
    }
    if (getMediaUuid() != null ? !getMediaUuid().equals(that.getMediaUuid()) : that.getMediaUuid() != null) {
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Example: story id "a" (hash 97) and media id "b" (hash 98) give 31 + 97 = 128, then 31 * 128
    // + 98 = 4066, and finally 126046 plus the action id.
    result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
    result = 31 * result + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ToShareStory(actionId=" + getActionId() + "){" + "storyUuid=" + getStoryUuid() + ", " + "mediaUuid=" + getMediaUuid() + "}";
  }
}
