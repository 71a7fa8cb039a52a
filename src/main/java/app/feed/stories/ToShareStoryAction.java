/*
 * Describes a navigation to toShareStory that carries two required strings, a story identifier and
 * a media identifier. The constructor validates each one and stores it in the public arguments
 * map. getArguments copies both into a Bundle with putString. equals, hashCode and toString read
 * them back in the same story-then-media order.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToShareStoryAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToShareStoryAction(@NonNull String storyUuid, @NonNull String mediaUuid) {
    // storyUuid is checked and stored before mediaUuid is checked, so when both are null the
    // message names storyUuid.
    if (storyUuid == null) {
      throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("storyUuid", storyUuid);
    // Throwing here discards the half-filled map together with the unfinished object.
    if (mediaUuid == null) {
      throw new IllegalArgumentException("Argument \"mediaUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("mediaUuid", mediaUuid);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("storyUuid")) {
      String storyUuid = (String) arguments.get("storyUuid");
      __outArguments.putString("storyUuid", storyUuid);
    }
    // Each key is copied only if present; after the constructor both keys are present unless a
    // caller removes one from the public map.
    if (arguments.containsKey("mediaUuid")) {
      String mediaUuid = (String) arguments.get("mediaUuid");
      __outArguments.putString("mediaUuid", mediaUuid);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.toShareStory;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStoryUuid() {
    return (String) arguments.get("storyUuid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMediaUuid() {
    return (String) arguments.get("mediaUuid");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToShareStoryAction that = (ToShareStoryAction) object;
    if (arguments.containsKey("storyUuid") != that.arguments.containsKey("storyUuid")) {
      return false;
    }
    if (getStoryUuid() != null ? !getStoryUuid().equals(that.getStoryUuid()) : that.getStoryUuid() != null) {
      return false;
    }
    if (arguments.containsKey("mediaUuid") != that.arguments.containsKey("mediaUuid")) {
      return false;
    }
    // Two actions match only when both identifiers are equal strings.
    if (getMediaUuid() != null ? !getMediaUuid().equals(that.getMediaUuid()) : that.getMediaUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For storyUuid "a" (hash 97) and mediaUuid "b" (hash 98): 31+97 = 128, 128*31+98 = 4066, then
    // 4066*31 + actionId = 126046 + actionId.
    result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
    result = 31 * result + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToShareStory("
        + "actionId=" + getActionId()
        + "){"
        + "storyUuid=" + getStoryUuid()
        + ", mediaUuid=" + getMediaUuid()
        + "}";
  }
}
