/*
 * Wraps a single post UUID as the argument of the toEditPhoto navigation action. The constructor
 * stores it in the public arguments map under "postUuid". getArguments(), getPostUuid(), equals,
 * hashCode and toString each read that map at call time.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("ALL")
public final class ToEditPhotoAction2 implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * A null postUuid throws IllegalArgumentException, so a constructed instance starts with a
   * non-null string under "postUuid".
   */
  public ToEditPhotoAction2(@NonNull String postUuid) {
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("postUuid", postUuid);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // The bundle uses the same "postUuid" key as the map, and if the entry has been removed, the
    // bundle comes back empty.
    if (arguments.containsKey("postUuid")) {
      String postUuid = (String) arguments.get("postUuid");
      __outBundle.putString("postUuid", postUuid);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.toEditPhoto;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPostUuid() {
    return (String) arguments.get("postUuid");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToEditPhotoAction2 that = (ToEditPhotoAction2) object;
    // Two instances are equal only when both hold or both lack the key and the strings match by
    // equals; actionId is not compared because the getClass check already fixes it.
    if (arguments.containsKey("postUuid") != that.arguments.containsKey("postUuid")) {
      return false;
    }
    if (getPostUuid() != null ? !getPostUuid().equals(that.getPostUuid()) : that.getPostUuid() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With h the string's hash, the result is 961 + 31*h + actionId, with overflow wrapping as int
    // arithmetic does.
    result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToEditPhoto(actionId=" + getActionId() + "){"
        + "postUuid=" + getPostUuid()
        + "}";
  }
}
