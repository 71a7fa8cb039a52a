/*
 * Builds the navigation action to the post statistics screen, carrying one StatisticPostArgs
 * value. The constructor stores the value with no null check, so the key is present after
 * construction and getArguments writes it, as a null parcelable when the value is null. equals and
 * hashCode follow that value and R.id.toStatistic.
 */
package app.directions;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class ToStatisticDirections implements NavDirections {
    public final HashMap arguments;

    public ToStatisticDirections(StatisticPostArgs statisticPostArgs) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Null is accepted here and stored as is; unlike the string arguments in the other
        // directions, nothing is thrown.
        hashMap.put("statisticArgs", statisticPostArgs);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("statisticArgs")) {
            StatisticPostArgs statisticPostArgs = (StatisticPostArgs) this.arguments.get("statisticArgs");
            // The declared class decides between putParcelable and putSerializable, so every
            // non-null value takes the same branch; UnsupportedOperationException is thrown only
            // if the class is neither type.
            if (Parcelable.class.isAssignableFrom(StatisticPostArgs.class) || statisticPostArgs == null) {
                bundle.putParcelable("statisticArgs", (Parcelable) Parcelable.class.cast(statisticPostArgs));
            } else if (Serializable.class.isAssignableFrom(StatisticPostArgs.class)) {
                bundle.putSerializable("statisticArgs", (Serializable) Serializable.class.cast(statisticPostArgs));
            } else {
                throw new UnsupportedOperationException(StatisticPostArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.toStatistic;
    }

    public final StatisticPostArgs getStatisticArgs() {
        return (StatisticPostArgs) this.arguments.get("statisticArgs");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ToStatisticDirections.class == obj.getClass()) {
            ToStatisticDirections toStatisticDirections = (ToStatisticDirections) obj;
            // A missing key and a key holding null are treated as different.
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
        return false;
    }

    public final int hashCode() {
        int argsHash;
        if (getStatisticArgs() != null) {
            argsHash = getStatisticArgs().hashCode();
        } else {
            argsHash = 0;
        }
        // Worked example: null args give (0 + 31) * 31 = 961, plus the action id.
        return ((argsHash + 31) * 31) + R.id.toStatistic;
    }

    public final String toString() {
        return "ToStatistic(actionId=2131363139){statisticArgs=" + getStatisticArgs() + "}";
    }
}
