/*
 * Describes one navigation action that carries a required post id and an optional comments window
 * type. The constructor stores the id in the argument map. getArguments turns that map into a
 * Bundle and fills in the SCREEN window type when none was put. equals, hashCode and toString all
 * read the same map, so two directions are equal only when they hold the same keys and values.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.comments.CommentsWindowType;

import java.io.Serializable;
import java.util.HashMap;

public final class ToCommentsDirection implements NavDirections {
  /**
   * The constructor puts postUuid here; windowType is read but never put in this class, so it is
   * absent unless a caller adds it to this public map.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Rejects a null id before storing it, so getPostUuid is non-null from construction on unless
   * the public map is changed later.
   */
  public ToCommentsDirection(String postUuid) {
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("postUuid", postUuid);
  }

  @Override
  public final Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("postUuid")) {
          String postUuid = (String) this.arguments.get("postUuid");
          __result.putString("postUuid", postUuid);
      }
      if (this.arguments.containsKey("windowType")) {
          CommentsWindowType windowType = (CommentsWindowType) this.arguments.get("windowType");
          // The entry type follows the declared class: Parcelable when CommentsWindowType
          // implements it, or when the value is null, since casting null never fails. Otherwise it
          // is stored as Serializable, and any other class throws here, when the Bundle is built
          // rather than at construction.
          if (Parcelable.class.isAssignableFrom(CommentsWindowType.class) || windowType == null) {
              __result.putParcelable("windowType", (Parcelable) Parcelable.class.cast(windowType));
          } else if (Serializable.class.isAssignableFrom(CommentsWindowType.class)) {
              __result.putSerializable("windowType", (Serializable) Serializable.class.cast(windowType));
          } else {
              throw new UnsupportedOperationException(CommentsWindowType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
      } else {
          // This default goes only into the Bundle, so getWindowType still returns null for a
          // direction whose map has no windowType.
          CommentsWindowType commentsWindowType = CommentsWindowType.SCREEN;
          __result.putSerializable("windowType", commentsWindowType);
      }
      return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.toComments;
  }

  public final String getPostUuid() {
    return (String) this.arguments.get("postUuid");
  }

  public final CommentsWindowType getWindowType() {
    return (CommentsWindowType) this.arguments.get("windowType");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToCommentsDirection that = (ToCommentsDirection) object;
    if (this.arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
        return false;
    }
    // Key presence is compared before values, so a map with windowType mapped to null differs from
    // one without the key, even though both getters return null.
    if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
        return false;
    }
    if (this.arguments.containsKey("windowType") != that.arguments.containsKey("windowType")) {
        return false;
    }
    if (getWindowType() != null ? !getWindowType().equals(that.getWindowType()) : that.getWindowType() != null) {
        return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    result = 31 * result + (getWindowType() != null ? getWindowType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ToComments(actionId=" + getActionId() + "){" + "postUuid=" + getPostUuid() + ", " + "windowType=" + getWindowType() + "}";
  }
}
