/*
 * Describes a navigation to toPostsByTag that carries one required tag string. The constructor
 * rejects null and stores the tag in the public arguments map. getArguments copies it into a
 * Bundle under the same key, and equals, hashCode and toString read it back through getTag.
 */
package app.feed.stories;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToPostsByTagAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToPostsByTagAction(@NonNull String tag) {
    // Failing at construction keeps the tag entry non-null unless a caller later edits the public
    // map.
    if (tag == null) {
      throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("tag", tag);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __outArguments.putString("tag", tag);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.toPostsByTag;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTag() {
    return (String) arguments.get("tag");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToPostsByTagAction that = (ToPostsByTagAction) object;
    if (arguments.containsKey("tag") != that.arguments.containsKey("tag")) {
      return false;
    }
    if (getTag() != null ? !getTag().equals(that.getTag()) : that.getTag() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For tag "a", whose String hash is 97: 31*1+97 = 128, then 128*31 + actionId = 3968 +
    // actionId; int overflow simply wraps.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToPostsByTag("
        + "actionId=" + getActionId()
        + "){"
        + "tag=" + getTag()
        + "}";
  }
}
