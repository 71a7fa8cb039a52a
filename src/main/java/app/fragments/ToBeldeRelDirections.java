/*
 * Describes the navigation action R.id.to_beldeRel with one beldeRelArgs value, which the
 * constructor stores in the arguments map and getArguments turns into a Bundle. equals and
 * hashCode cover both the argument and the action id, so two instances match only when they carry
 * equal arguments.
 */
package app.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToBeldeRelDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * There is no null check: a null beldeRelArgs is stored and later written as a null Parcelable.
   */
  public ToBeldeRelDirections(
      BeldeRelStatisticArgs beldeRelArgs) {
    this.arguments.put("beldeRelArgs", beldeRelArgs);
  }

  @SuppressWarnings("unchecked")
  public BeldeRelStatisticArgs getBeldeRelArgs() {
    return (BeldeRelStatisticArgs) arguments.get("beldeRelArgs");
  }

  @Override
  public int getActionId() {
    return R.id.to_beldeRel;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("beldeRelArgs")) {
      BeldeRelStatisticArgs beldeRelArgs = (BeldeRelStatisticArgs) arguments.get("beldeRelArgs");
      // The type test uses the declared class, so the branch is fixed for every call. A null value
      // always takes the Parcelable branch, because casting null succeeds and there is nothing to
      // serialize.
      if (Parcelable.class.isAssignableFrom(BeldeRelStatisticArgs.class) || beldeRelArgs == null) {
        __result.putParcelable("beldeRelArgs", (Parcelable) Parcelable.class.cast(beldeRelArgs));
      } else if (Serializable.class.isAssignableFrom(BeldeRelStatisticArgs.class)) {
        __result.putSerializable("beldeRelArgs", (Serializable) Serializable.class.cast(beldeRelArgs));
      } else {
        throw new UnsupportedOperationException(BeldeRelStatisticArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ToBeldeRelDirections that = (ToBeldeRelDirections) object;
    if (arguments.containsKey("beldeRelArgs") != that.arguments.containsKey("beldeRelArgs")) {
      return false;
    }
    if (getBeldeRelArgs() != null ? !getBeldeRelArgs().equals(that.getBeldeRelArgs()) : that.getBeldeRelArgs() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the argument hash (0 when null) is multiplied by 31 and folded with the
    // action id. For example, a null argument gives 961 plus R.id.to_beldeRel.
    result = 31 * result + (getBeldeRelArgs() != null ? getBeldeRelArgs().hashCode() : 0);
    result = 31 * result + R.id.to_beldeRel;
    return result;
  }

  @Override
  public String toString() {
    return "ToBeldeRel(actionId=" + R.id.to_beldeRel + "){"
        + "beldeRelArgs=" + getBeldeRelArgs()
        + "}";
  }
}
