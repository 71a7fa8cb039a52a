/*
 * Describes a navigation to toPostStatistic that carries one StatisticPostArgs value. The
 * constructor stores the value in the public arguments map. getArguments copies it into a Bundle
 * as Parcelable or Serializable, depending on what the class implements. equals, hashCode and
 * toString compare or print the same map entry.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToPostStatisticAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToPostStatisticAction(@NonNull StatisticPostArgs statisticArgs) {
    // A null statisticArgs is stored as given and is later written to the bundle as a null
    // Parcelable.
    arguments.put("statisticArgs", statisticArgs);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outArguments = new Bundle();
    if (arguments.containsKey("statisticArgs")) {
      StatisticPostArgs statisticArgs = (StatisticPostArgs) arguments.get("statisticArgs");
      // isAssignableFrom tests the declared class, not the stored object, so the branch is the
      // same on every call; the null test lets a null value reach putParcelable whatever the class
      // implements.
      if (Parcelable.class.isAssignableFrom(StatisticPostArgs.class) || statisticArgs == null) {
        __outArguments.putParcelable("statisticArgs", (Parcelable) Parcelable.class.cast(statisticArgs));
      } else if (Serializable.class.isAssignableFrom(StatisticPostArgs.class)) {
        __outArguments.putSerializable("statisticArgs", (Serializable) Serializable.class.cast(statisticArgs));
      } else {
        // Thrown only when the value is non-null and StatisticPostArgs is neither Parcelable nor
        // Serializable, in which case no bundle is returned.
        throw new UnsupportedOperationException(StatisticPostArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.toPostStatistic;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public StatisticPostArgs getStatisticArgs() {
    return (StatisticPostArgs) arguments.get("statisticArgs");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ToPostStatisticAction that = (ToPostStatisticAction) object;
    if (arguments.containsKey("statisticArgs") != that.arguments.containsKey("statisticArgs")) {
      return false;
    }
    // Delegates to StatisticPostArgs.equals, so two actions match only as far as that class
    // defines equality; two nulls count as equal.
    if (getStatisticArgs() != null ? !getStatisticArgs().equals(that.getStatisticArgs()) : that.getStatisticArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null args contribute 0, giving 31*31 + actionId = 961 + actionId.
    result = 31 * result + (getStatisticArgs() != null ? getStatisticArgs().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ToPostStatistic("
        + "actionId=" + getActionId()
        + "){"
        + "statisticArgs=" + getStatisticArgs()
        + "}";
  }
}
