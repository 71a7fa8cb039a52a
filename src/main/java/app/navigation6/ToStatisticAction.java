/*
 * Describes the navigation action R.id.toStatistic with a single StatisticStoryArgs argument kept
 * in a map. The constructor stores it under statisticStoryArgs even when it is null. getArguments
 * writes it into a Bundle as a Parcelable or Serializable, chosen from the class, and equals and
 * hashCode combine the argument with the action id.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs;

import java.io.Serializable;
import java.util.HashMap;


public final class ToStatisticAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToStatisticAction(StatisticStoryArgs statisticStoryArgs) {
        // No null check: a null argument is kept, and the key is still present for getArguments
        // and equals.
        this.arguments.put("statisticStoryArgs", statisticStoryArgs);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("statisticStoryArgs")) {
            StatisticStoryArgs statisticStoryArgs = (StatisticStoryArgs) this.arguments.get("statisticStoryArgs");
            // The class is tested first, and a null value skips the class question and is written
            // as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(StatisticStoryArgs.class) || statisticStoryArgs == null) {
                bundle.putParcelable("statisticStoryArgs", (Parcelable) Parcelable.class.cast(statisticStoryArgs));
            } else if (Serializable.class.isAssignableFrom(StatisticStoryArgs.class)) {
                // Used only when StatisticStoryArgs is not Parcelable but is Serializable and the
                // value is non-null.
                bundle.putSerializable("statisticStoryArgs", (Serializable) Serializable.class.cast(statisticStoryArgs));
            } else {
                // Thrown at navigation time, not at construction, when the class supports neither
                // interface.
                throw new UnsupportedOperationException(StatisticStoryArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.toStatistic;
    }

    public final StatisticStoryArgs getStatisticStoryArgs() {
        return (StatisticStoryArgs) this.arguments.get("statisticStoryArgs");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ToStatisticAction toStatisticAction = (ToStatisticAction) obj;
            // An action whose key was removed from the public map never equals one that still
            // holds it, even with a null value.
            if (this.arguments.containsKey("statisticStoryArgs") != toStatisticAction.arguments.containsKey("statisticStoryArgs")) {
                return false;
            }
            return getStatisticStoryArgs() == null ? toStatisticAction.getStatisticStoryArgs() == null : getStatisticStoryArgs().equals(toStatisticAction.getStatisticStoryArgs());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null argument gives (31 + 0) * 31 + R.id.toStatistic, which is 961 plus the action id.
        return (31 + (getStatisticStoryArgs() != null ? getStatisticStoryArgs().hashCode() : 0)) * 31 + R.id.toStatistic;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ToStatistic(actionId=" + R.id.toStatistic + "){statisticStoryArgs=" + getStatisticStoryArgs() + "}";
    }
}
