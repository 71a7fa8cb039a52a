/*
 * Carries one StatisticPostArgs value for the navigation action R.id.toStatistic. The constructor
 * stores it under statisticArgs without any null check. getArguments writes it to a Bundle as a
 * Parcelable or a Serializable, depending on the class, and equals and hashCode compare it
 * together with the action id.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs;

import java.io.Serializable;
import java.util.HashMap;

public final class ToStatisticDirections implements NavDirections {
    /**
     * Raw map from argument name to value; getStatisticArgs casts on read and returns null when
     * the key is missing.
     */
    public final HashMap arguments;

    public ToStatisticDirections(StatisticPostArgs statisticPostArgs) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // There is no null check: a null argument is still stored and later written as a null
        // Parcelable.
        hashMap.put("statisticArgs", statisticPostArgs);
    }

    @Override
    // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("statisticArgs")) {
            StatisticPostArgs statisticPostArgs = (StatisticPostArgs) this.arguments.get("statisticArgs");
            // The class test does not look at the value, and null always goes to putParcelable.
            if (Parcelable.class.isAssignableFrom(StatisticPostArgs.class) || statisticPostArgs == null) {
                bundle.putParcelable("statisticArgs", (Parcelable) Parcelable.class.cast(statisticPostArgs));
            } else if (Serializable.class.isAssignableFrom(StatisticPostArgs.class)) {
                bundle.putSerializable("statisticArgs", (Serializable) Serializable.class.cast(statisticPostArgs));
            } else {
                // Reached only for a non-null value whose class is neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(StatisticPostArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.toStatistic;
    }

    public StatisticPostArgs getStatisticArgs() {
        return (StatisticPostArgs) this.arguments.get("statisticArgs");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ToStatisticDirections.class != obj.getClass()) {
            return false;
        }
        ToStatisticDirections toStatisticDirections = (ToStatisticDirections) obj;
        // Key presence is compared before the values, so a missing key and a stored null are
        // unequal.
        if (this.arguments.containsKey("statisticArgs") != toStatisticDirections.arguments.containsKey("statisticArgs")) {
            return false;
        }
        if (getStatisticArgs() != null) {
            if (!getStatisticArgs().equals(toStatisticDirections.getStatisticArgs())) {
                return false;
            }
        } else if (toStatisticDirections.getStatisticArgs() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null argument gives (31 + 0) * 31 + R.id.toStatistic = 961 +
        // R.id.toStatistic.
        return ((31 + (getStatisticArgs() != null ? getStatisticArgs().hashCode() : 0)) * 31) + R.id.toStatistic;
    }

    @Override
    public String toString() {
        return "ToStatistic(actionId=" + R.id.toStatistic + "){statisticArgs=" + getStatisticArgs() + "}";
    }
}
