/*
 * Describes a navigation to toTaggedProfiles that carries one HumanTags value. The constructor
 * places the value in the public arguments map. getArguments writes it into a Bundle as Parcelable
 * or Serializable, according to what HumanTags implements. equals, hashCode and toString read the
 * same entry through getTags.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.viewmodels.common.HumanTags;

import java.io.Serializable;
import java.util.HashMap;

public final class ToTaggedProfilesAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToTaggedProfilesAction(@NonNull HumanTags tags) {
    // Stored without a null check; a null tags entry is later written as an explicit null
    // Parcelable and compares equal to another null.
    this.arguments.put("tags", tags);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("tags")) {
      HumanTags tags = (HumanTags) arguments.get("tags");
      // Because the decision tests HumanTags.class, every non-null value follows the same branch;
      // the Serializable and exception branches are used only if HumanTags is not Parcelable.
      if (Parcelable.class.isAssignableFrom(HumanTags.class) || tags == null) {
        __outArguments.putParcelable("tags", (Parcelable) Parcelable.class.cast(tags));
      } else if (Serializable.class.isAssignableFrom(HumanTags.class)) {
        __outArguments.putSerializable("tags", (Serializable) Serializable.class.cast(tags));
      } else {
        throw new UnsupportedOperationException(HumanTags.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.toTaggedProfiles;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public HumanTags getTags() {
    return (HumanTags) arguments.get("tags");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToTaggedProfilesAction that = (ToTaggedProfilesAction) object;
    if (arguments.containsKey("tags") != that.arguments.containsKey("tags")) {
      return false;
    }
    // Value equality is delegated to HumanTags.equals.
    if (getTags() != null ? !getTags().equals(that.getTags()) : that.getTags() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null tags adds 0, giving 961 + actionId; otherwise the result is 31*(31 + tags.hashCode()) +
    // actionId.
    result = 31 * result + (getTags() != null ? getTags().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToTaggedProfiles("
        + "actionId=" + getActionId()
        + "){"
        + "tags=" + getTags()
        + "}";
  }
}
