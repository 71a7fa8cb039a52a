/*
 * Describes the navigation action R.id.to_statistic with a single statisticStoryArgs value, which
 * the constructor stores unchecked in the arguments map. getArguments packs it into a Bundle as a
 * Parcelable or a Serializable, depending on what StatisticStoryArgs implements. equals and
 * hashCode compare the value and include the action id.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToStatisticDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ToStatisticDirections(
      StatisticStoryArgs statisticStoryArgs) {
    // A null value is accepted and stored, so getStatisticStoryArgs may return null.
    this.arguments.put("statisticStoryArgs", statisticStoryArgs);
  }

  @SuppressWarnings("unchecked")
  public StatisticStoryArgs getStatisticStoryArgs() {
    return (StatisticStoryArgs) arguments.get("statisticStoryArgs");
  }

  @Override
  public int getActionId() {
    return R.id.to_statistic;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("statisticStoryArgs")) {
      StatisticStoryArgs statisticStoryArgs = (StatisticStoryArgs) arguments.get("statisticStoryArgs");
      // The interface test uses the declared class, so the chosen branch is the same on every
      // call. A null value goes to putParcelable. The UnsupportedOperationException is reached
      // only for a non-null value whose class implements neither interface.
      if (Parcelable.class.isAssignableFrom(StatisticStoryArgs.class) || statisticStoryArgs == null) {
        __result.putParcelable("statisticStoryArgs", (Parcelable) Parcelable.class.cast(statisticStoryArgs));
      } else if (Serializable.class.isAssignableFrom(StatisticStoryArgs.class)) {
        __result.putSerializable("statisticStoryArgs", (Serializable) Serializable.class.cast(statisticStoryArgs));
      } else {
        throw new UnsupportedOperationException(StatisticStoryArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ToStatisticDirections that = (ToStatisticDirections) object;
    if (arguments.containsKey("statisticStoryArgs") != that.arguments.containsKey("statisticStoryArgs")) {
      return false;
    }
    if (getStatisticStoryArgs() != null ? !getStatisticStoryArgs().equals(that.getStatisticStoryArgs()) : that.getStatisticStoryArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null argument contributes 0, so the result is 961 plus the action id. Otherwise it is 31
    // times (31 plus the value's hash), plus the action id.
    result = 31 * result + (getStatisticStoryArgs() != null ? getStatisticStoryArgs().hashCode() : 0);
    result = 31 * result + R.id.to_statistic;
    return result;
  }

  @Override
  public String toString() {
    return "ToStatistic(actionId=" + R.id.to_statistic + "){"
        + "statisticStoryArgs=" + getStatisticStoryArgs()
        + "}";
  }
}
