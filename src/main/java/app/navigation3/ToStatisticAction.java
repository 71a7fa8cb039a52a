/*
 * Describes a navigation to R.id.to_statistic carrying one StatisticPostArgs value. The
 * constructor stores it without a null check, and getArguments puts it into the Bundle under
 * "statisticArgs". equals and hashCode both go through getStatisticArgs(), so two actions built
 * from equal arguments are equal and hash the same.
 */
package app.navigation3;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs;

import java.io.Serializable;
import java.util.HashMap;


public final class ToStatisticAction implements NavDirections {

    /**
     * Public and mutable, so the key checks in getArguments and equals can find the entry missing.
     */
    public final HashMap arguments = new HashMap();

    public ToStatisticAction(
            StatisticPostArgs statisticArgs
    ) {
            // Null is accepted and stored, so the key is present even without a value, and
            // getArguments then writes a null Parcelable.
            arguments.put("statisticArgs", statisticArgs);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __results = new Bundle();
        if (arguments.containsKey("statisticArgs")) {
            StatisticPostArgs statisticArgs = (StatisticPostArgs) arguments.get("statisticArgs");
            // Parcelable is tried first, and Serializable only if StatisticPostArgs is not
            // Parcelable. If it is neither, getArguments() throws when the Bundle is built.
            if (Parcelable.class.isAssignableFrom(StatisticPostArgs.class) || statisticArgs == null) {
                __results.putParcelable("statisticArgs", Parcelable.class.cast(statisticArgs));
            } else
                if (Serializable.class.isAssignableFrom(StatisticPostArgs.class)) {
                    __results.putSerializable("statisticArgs", Serializable.class.cast(statisticArgs));
                } else
                    throw new UnsupportedOperationException(StatisticPostArgs.class.getName()+" must implement Parcelable or Serializable or must be an Enum.");
        }
        return __results;
    }

    @Override
    public int getActionId() {
        return R.id.to_statistic;
    }

    @SuppressWarnings("unchecked")
    public StatisticPostArgs getStatisticArgs() {
        return (StatisticPostArgs) arguments.get("statisticArgs");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object == null || getClass() != object.getClass()) {
                return false;
            } else {
                ToStatisticAction that = (ToStatisticAction) object;
                // Key presence is compared first. The value comparison after it relies on
                // StatisticPostArgs.equals.
                if (arguments.containsKey("statisticArgs") != that.arguments.containsKey("statisticArgs")) {
                    return false;
                }
                if (getStatisticArgs() != null ? !getStatisticArgs().equals(that.getStatisticArgs()) : that.getStatisticArgs() != null) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Example: null statisticArgs gives (31 + 0) * 31 + actionId = 961 + actionId.
     */
    @Override
    public int hashCode() {
        // The seed is the constant 31 because there is one argument. The args hash is 0 when null,
        // and getActionId() is passed in too.
        return (31 + (getStatisticArgs() != null ? getStatisticArgs().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        // Prints as ToStatistic(actionId=N){statisticArgs=...}, using the argument's own toString,
        // or null.
        return "ToStatistic("+"actionId=" + getActionId() + ")" + "{" +
                "statisticArgs=" + getStatisticArgs() +
                "}";
    }

}
