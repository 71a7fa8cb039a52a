/*
 * Builds the navigation request for toSingleEvvoDor from a required story identifier, an optional
 * media identifier and an optional StoryArg. All three live in the public arguments map. The
 * constructor fills the map, getArguments turns it into a Bundle, and equals, hashCode and
 * toString compare or print the same three entries. Each of these handles the entries in
 * storyUuid, mediaUuid, evvoDor order.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.search.args.StoryArg;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Directions for toSingleEvvoDor. storyUuid is required, while mediaUuid and evvoDor may be
 * null. The constructor still stores all three keys, so the bundle always contains them, possibly
 * as null.
 */
public final class ToSingleEvvoDorAction implements NavDirections {
  /**
   * Values are stored untyped, so each getter casts on read, and a non-null value of the wrong
   * type put by a caller fails there with ClassCastException.
   */
  public final HashMap arguments = new HashMap();

  public ToSingleEvvoDorAction(@Nullable StoryArg evvoDor, @NonNull String storyUuid,
      @Nullable String mediaUuid) {
    // The null check runs before anything is stored, so a rejected call never reaches the puts
    // below.
    if (storyUuid == null) {
      throw new IllegalArgumentException("Argument \"storyUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("storyUuid", storyUuid);
    this.arguments.put("mediaUuid", mediaUuid);
    this.arguments.put("evvoDor", evvoDor);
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
    // These containsKey guards matter only if a caller removes keys from the public map; as
    // constructed, all three branches run.
    if (arguments.containsKey("mediaUuid")) {
      String mediaUuid = (String) arguments.get("mediaUuid");
      __outArguments.putString("mediaUuid", mediaUuid);
    }
    if (arguments.containsKey("evvoDor")) {
      StoryArg evvoDor = (StoryArg) arguments.get("evvoDor");
      // Whatever StoryArg implements, a null evvoDor ends up in putParcelable as an explicit
      // null.
      if (Parcelable.class.isAssignableFrom(StoryArg.class) || evvoDor == null) {
        __outArguments.putParcelable("evvoDor", (Parcelable) Parcelable.class.cast(evvoDor));
      } else if (Serializable.class.isAssignableFrom(StoryArg.class)) {
        __outArguments.putSerializable("evvoDor", (Serializable) Serializable.class.cast(evvoDor));
      } else {
        // Only reached for a non-null evvoDor whose class is neither Parcelable nor Serializable.
        throw new UnsupportedOperationException(StoryArg.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    // Fixed for the class; no constructor argument changes the destination.
    return R.id.toSingleEvvoDor;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStoryUuid() {
    return (String) arguments.get("storyUuid");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getMediaUuid() {
    return (String) arguments.get("mediaUuid");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public StoryArg getEvvoDor() {
    return (StoryArg) arguments.get("evvoDor");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToSingleEvvoDorAction that = (ToSingleEvvoDorAction) object;
    if (arguments.containsKey("storyUuid") != that.arguments.containsKey("storyUuid")) {
      return false;
    }
    if (getStoryUuid() != null ? !getStoryUuid().equals(that.getStoryUuid()) : that.getStoryUuid() != null) {
      return false;
    }
    if (arguments.containsKey("mediaUuid") != that.arguments.containsKey("mediaUuid")) {
      return false;
    }
    if (getMediaUuid() != null ? !getMediaUuid().equals(that.getMediaUuid()) : that.getMediaUuid() != null) {
      return false;
    }
    // Presence is checked before value, so a missing evvoDor and an explicit null evvoDor are
    // unequal, even though getEvvoDor returns null for both.
    if (arguments.containsKey("evvoDor") != that.arguments.containsKey("evvoDor")) {
      return false;
    }
    if (getEvvoDor() != null ? !getEvvoDor().equals(that.getEvvoDor()) : that.getEvvoDor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting at 1 and multiplying by 31 before each term makes field order matter: swapping the
    // storyUuid and mediaUuid values generally changes the hash.
    result = 31 * result + (getStoryUuid() != null ? getStoryUuid().hashCode() : 0);
    result = 31 * result + (getMediaUuid() != null ? getMediaUuid().hashCode() : 0);
    // Example: null mediaUuid and evvoDor each add 0, so result =
    // 31*(31*(31*(31+s)+0)+0)+actionId, where s is storyUuid's hash.
    result = 31 * result + (getEvvoDor() != null ? getEvvoDor().hashCode() : 0);
    // The fixed destination id is added as the final term, after all three argument terms.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Null fields print as the text null through string concatenation.
    return "ToSingleEvvoDor("
        + "actionId=" + getActionId()
        + "){"
        + "storyUuid=" + getStoryUuid()
        + ", mediaUuid=" + getMediaUuid()
        + ", evvoDor=" + getEvvoDor()
        + "}";
  }
}
