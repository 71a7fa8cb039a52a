/*
 * Turns a tag string into the to_posts_by_tag navigation action. The constructor stores the tag in
 * the public arguments map, and getArguments() copies it into a Bundle under "tag". The getter,
 * equals, hashCode and toString read the same map.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.torribex.live.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

@SuppressWarnings("ALL")
public final class ToPostsByTagAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToPostsByTagAction(@NonNull String tag) {
    // A null tag throws IllegalArgumentException, so an instance starts with a non-null tag; an
    // empty string is accepted.
    if (tag == null) {
      throw new IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("tag", tag);
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // If the "tag" key has been removed from the map, the returned Bundle is empty.
    if (arguments.containsKey("tag")) {
      String tag = (String) arguments.get("tag");
      __outBundle.putString("tag", tag);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.to_posts_by_tag;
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
    // Presence is checked first so that a removed key and a key mapped to null compare unequal.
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
    // For tag hash h the result is 961 + 31*h + actionId.
    result = 31 * result + (getTag() != null ? getTag().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // For tag "cats" this gives "ToPostsByTag(actionId=<id>){tag=cats}", with the numeric resource
    // id in place of <id>.
    return "ToPostsByTag(actionId=" + getActionId() + "){"
        + "tag=" + getTag()
        + "}";
  }
}
