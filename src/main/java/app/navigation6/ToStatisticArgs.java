/*
 * Navigation action that carries one story statistics argument under "statisticStoryArgs" and
 * writes it into a Bundle for the action id from getActionId(). The key is put by the constructor
 * even for a null value, so getArguments always writes an entry. Equality, hash and text form use
 * the stored value and the action id.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs;

import androidx.navigation.NavDirections;


import java.io.Serializable;
import java.util.HashMap;

public final class ToStatisticArgs implements NavDirections {
    /**
     * Holds the one entry the constructor puts; the value is not checked for null.
     */
    public final HashMap values;

    public ToStatisticArgs(StatisticStoryArgs statisticStoryArgs) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        hashMap.put("statisticStoryArgs", statisticStoryArgs);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("statisticStoryArgs")) {
            StatisticStoryArgs statisticStoryArgs = (StatisticStoryArgs) this.values.get("statisticStoryArgs");
            // A Parcelable class is written as a parcelable. A null value is too, since casting
            // null succeeds and putParcelable stores a null entry.
            if (Parcelable.class.isAssignableFrom(StatisticStoryArgs.class) || statisticStoryArgs == null) {
                bundle.putParcelable("statisticStoryArgs", (Parcelable) Parcelable.class.cast(statisticStoryArgs));
            } else if (Serializable.class.isAssignableFrom(StatisticStoryArgs.class)) {
                // Reached only for a non-null value whose class is Serializable but not
                // Parcelable.
                bundle.putSerializable("statisticStoryArgs", (Serializable) Serializable.class.cast(statisticStoryArgs));
            } else {
                // Thrown only when the class implements neither interface and the value is
                // non-null.
                throw new UnsupportedOperationException(StatisticStoryArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toStatistic;
    }

    public StatisticStoryArgs getStatisticStoryArgs() {
        return (StatisticStoryArgs) this.values.get("statisticStoryArgs");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToStatisticArgs toStatisticArgs = (ToStatisticArgs) obj;
        if (this.values.containsKey("statisticStoryArgs") != toStatisticArgs.values.containsKey("statisticStoryArgs")) {
            return false;
        }
        // The two are equal when both hold null or when the values match by their own equals.
        if (getStatisticStoryArgs() != null ? getStatisticStoryArgs().equals(toStatisticArgs.getStatisticStoryArgs()) : toStatisticArgs.getStatisticStoryArgs() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null argument this is 31 * 31 + R.id.toStatistic, that is 961 plus the action id.
        return (31 + (getStatisticStoryArgs() != null ? getStatisticStoryArgs().hashCode() : 0)) * 31 + R.id.toStatistic;
    }

    @Override
    public String toString() {
        return "ToStatistic(actionId=" + getActionId() + "){statisticStoryArgs=" + getStatisticStoryArgs() + "}";
    }
}
