/*
 * Navigation action to the statistic destination with one StatisticStoryArgs argument. The
 * constructor stores it without a null check. getArguments writes it as a Parcelable or a
 * Serializable depending on the class. equals and hashCode compare and hash it, and hashCode also
 * adds R.id.to_statistic.
 */
package app.feed.stories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;


import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToStatisticDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToStatisticDirections(StatisticStoryArgs statisticStoryArgs) {
        // There is no null check here. A null value is stored under the key, so containsKey is
        // true and getArguments writes null.
        this.arguments.put("statisticStoryArgs", statisticStoryArgs);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("statisticStoryArgs")) {
            StatisticStoryArgs statisticStoryArgs = (StatisticStoryArgs) hashMap.get("statisticStoryArgs");
            // The test is on the class, not the value, so a non-null value takes the same branch
            // on every call. Because of the ||, null always goes to putParcelable.
            if (Parcelable.class.isAssignableFrom(StatisticStoryArgs.class) || statisticStoryArgs == null) {
                bundle.putParcelable("statisticStoryArgs", (Parcelable) Parcelable.class.cast(statisticStoryArgs));
            } else if (Serializable.class.isAssignableFrom(StatisticStoryArgs.class)) {
                bundle.putSerializable("statisticStoryArgs", (Serializable) Serializable.class.cast(statisticStoryArgs));
            } else {
                // Thrown only when a non-null value is given and StatisticStoryArgs is neither
                // Parcelable nor Serializable.
                throw new UnsupportedOperationException(StatisticStoryArgs.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.to_statistic;
    }

    public final StatisticStoryArgs getStatisticStoryArgs() {
        return (StatisticStoryArgs) this.arguments.get("statisticStoryArgs");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToStatisticDirections toStatisticDirections = (ToStatisticDirections) obj;
        if (this.arguments.containsKey("statisticStoryArgs") != toStatisticDirections.arguments.containsKey("statisticStoryArgs")) {
            return false;
        }
        // Null-safe: two actions built with null args are equal.
        if (getStatisticStoryArgs() == null ? toStatisticDirections.getStatisticStoryArgs() != null : !getStatisticStoryArgs().equals(toStatisticDirections.getStatisticStoryArgs())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: with null args the hash is (31 + 0) * 31 + action id = 961 + action id.
        return (31 + (getStatisticStoryArgs() != null ? getStatisticStoryArgs().hashCode() : 0)) * 31 + R.id.to_statistic;
    }

    @Override
    public final String toString() {
        return "ToStatistic(actionId=2131363139){statisticStoryArgs=" + getStatisticStoryArgs() + "}";
    }
}
