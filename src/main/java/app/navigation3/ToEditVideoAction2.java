/*
 * Carries one post UUID for the toEditVideo navigation action. The constructor validates it and
 * stores it in the public arguments map, and getArguments() copies it into a Bundle under the same
 * key. The getter, equals, hashCode and toString each read the map afresh, so a later change to
 * the map shows up in all of them.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("ALL")
public final class ToEditVideoAction2 implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToEditVideoAction2(@NonNull String postUuid) {
    if (postUuid == null) {
      throw new IllegalArgumentException("Argument \"postUuid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("postUuid", postUuid);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // A missing key is skipped, not written as null, and the result is an empty Bundle.
    if (arguments.containsKey("postUuid")) {
      String postUuid = (String) arguments.get("postUuid");
      __outBundle.putString("postUuid", postUuid);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.toEditVideo;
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
    ToEditVideoAction2 that = (ToEditVideoAction2) object;
    // Comparing containsKey first keeps an absent key from equalling a key explicitly mapped to
    // null, which get cannot tell apart.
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
    // Equals ignores getActionId(), but the getClass check makes getActionId() identical for equal objects. The hash
    // here is 961 + 31*h + actionId.
    result = 31 * result + (getPostUuid() != null ? getPostUuid().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // For postUuid "abc" this yields "ToEditVideo(actionId=<id>){postUuid=abc}", with the numeric
    // resource id in place of <id>.
    return "ToEditVideo(actionId=" + getActionId() + "){"
        + "postUuid=" + getPostUuid()
        + "}";
  }
}
