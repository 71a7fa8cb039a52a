/*
 * Navigation action to the detailed flips screen. It keeps its arguments in a map keyed by name
 * and writes them into a Bundle for the toDetailedFlips action id. The constructor sets three
 * arguments. Two boolean flags fall back to defaults (postponeEnterTransition true, fromDb false)
 * whenever they are absent from the map. The getters, equals, hashCode and toString all read that
 * same map, so equality depends both on which keys are present and on their values.
 */
package app.startscreen;

import app.navigation.NavigationAction;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.flips.args.FlipsArg;

import java.io.Serializable;
import java.util.HashMap;

public final class ToDetailedFlipsArgs implements NavigationAction {
    public final HashMap values;

    /**
     * flipsUuid and profileUuid must be non-null, and flipsUuid is checked first. flipsArg may be
     * null and is stored as given. If profileUuid is null, the exception leaves the first two
     * entries in the map, but the object is never handed out.
     */
    public ToDetailedFlipsArgs(String flipsUuid, FlipsArg flipsArg, String profileUuid) {
        this.values = new HashMap();
        if (flipsUuid == null) {
            throw new IllegalArgumentException("Argument \"flipsUuid\" is marked as non-null but was passed a null value.");
        } else {
            values.put("flipsUuid", flipsUuid);
            values.put("flips", flipsArg);
            if (profileUuid == null) {
                throw new IllegalArgumentException("Argument \"profileUuid\" is marked as non-null but was passed a null value.");
            } else {
                values.put("profileUuid", profileUuid);
                return;
            }
        }
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (values.containsKey("flipsUuid")) {
            bundle.putString("flipsUuid", (String)values.get("flipsUuid"));
        }
        // A null flips is still written, as a null Parcelable, because the null test sends it down
        // the first branch. A non-null value is stored as Parcelable or Serializable, whichever
        // FlipsArg implements. The exception is reached only when it implements neither.
        if (values.containsKey("flips")) {
            FlipsArg flipsArg = (FlipsArg)values.get("flips");
            if (Parcelable.class.isAssignableFrom(FlipsArg.class) || flipsArg == null) {
                bundle.putParcelable("flips", (Parcelable)Parcelable.class.cast(flipsArg));
            }
            else if (Serializable.class.isAssignableFrom(FlipsArg.class)) {
                bundle.putSerializable("flips", (Serializable)Serializable.class.cast(flipsArg));
            }
            else {
                throw new UnsupportedOperationException(FlipsArg.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (values.containsKey("profileUuid")) {
            bundle.putString("profileUuid", (String)values.get("profileUuid"));
        }
        // The constructor never stores postponeEnterTransition or fromDb, so unless the public map
        // is changed the bundle always gets true and false for them.
        if (values.containsKey("postponeEnterTransition")) {
            bundle.putBoolean("postponeEnterTransition", ((Boolean)values.get("postponeEnterTransition")).booleanValue());
        }
        else {
            bundle.putBoolean("postponeEnterTransition", true);
        }
        if (values.containsKey("fromDb")) {
            bundle.putBoolean("fromDb", ((Boolean)values.get("fromDb")).booleanValue());
        }
        else {
            bundle.putBoolean("fromDb", false);
        }
        return bundle;
    }


    @Override
    public final int getActionId() {
        return R.id.toDetailedFlips;
    }

    public final FlipsArg getFlips() {
        return ((FlipsArg)values.get("flips"));
    }

    public final String getFlipsUuid() {
        return ((String)values.get("flipsUuid"));
    }

    public final boolean getFromDb() {
        return values.containsKey("fromDb") ? ((Boolean)values.get("fromDb")).booleanValue() : false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        else if (other == null || ToDetailedFlipsArgs.class != other.getClass()) {
            return false;
        }

        else {
            ToDetailedFlipsArgs args = (ToDetailedFlipsArgs)other;
            // Each argument is compared in two steps: first whether both maps hold its key, then
            // its value with null-safe equals. So a missing key and a key mapped to null are not
            // equal.
            if (values.containsKey("flipsUuid") != args.values.containsKey("flipsUuid")) {
                return false;
            }

            else if (getFlipsUuid() != null ? !getFlipsUuid().equals(args.getFlipsUuid()) : args.getFlipsUuid() != null) {
                return false;
            }

            else if (values.containsKey("flips") != args.values.containsKey("flips")) {
                return false;
            }

            else if (getFlips() != null ? !getFlips().equals(args.getFlips()) : args.getFlips() != null) {
                return false;
            }

            else if (values.containsKey("profileUuid") != args.values.containsKey("profileUuid")) {
                return false;
            }

            else if (getProfileUuid() != null ? !getProfileUuid().equals(args.getProfileUuid()) : args.getProfileUuid() != null) {
                return false;
            }

            else if (values.containsKey("postponeEnterTransition") != args.values.containsKey("postponeEnterTransition")) {
                return false;
            }

            else if (getPostponeEnterTransition() != args.getPostponeEnterTransition()) {
                return false;
            }

            else if (values.containsKey("fromDb") != args.values.containsKey("fromDb")) {
                return false;
            }

            else if (getFromDb() != args.getFromDb()) {
                return false;
            }

            else {
                return true;
            }
        }
    }

    /**
     * An absent key yields true. equals still checks key presence separately, so an absent key and
     * a key stored as true compare unequal.
     */
    public final boolean getPostponeEnterTransition() {
        return values.containsKey("postponeEnterTransition") ? ((Boolean)values.get("postponeEnterTransition")).booleanValue() : true;
    }


    public final String getProfileUuid() {
        return ((String)values.get("profileUuid"));
    }

    @Override
    public final int hashCode() {
        // Folds the three object arguments with multiplier 31, counting null as 0, then the two
        // flags as 1 or 0, then adds the action id. With hashes 1, 0 and 2: ((1 + 31) * 31 + 0) *
        // 31 = 30752; adding 2 gives 30754, and times 31 gives 953374. Then (1 + 953374) * 31 =
        // 29554625 for postponeEnterTransition true, and that is multiplied by 31 again for fromDb
        // false before the id is added.
        int result = ((((getFlipsUuid() != null ? this.getFlipsUuid().hashCode() : 0) + 31) * 31 + (getFlips() != null ? getFlips().hashCode() : 0)) * 31 + (getProfileUuid() != null ? this.getProfileUuid().hashCode() : 0)) * 31;
        result = ((getPostponeEnterTransition() ? 1 : 0) + result) * 31;
        return ((this.getFromDb() ? 1 : 0) + result) * 31 + R.id.toDetailedFlips;
    }

    @Override
    public final String toString() {
        return "ToDetailedFlips(actionId=2131363077){flipsUuid=" + this.getFlipsUuid() + ", flips=" + this.getFlips() + ", profileUuid=" + this.getProfileUuid() + ", postponeEnterTransition=" + this.getPostponeEnterTransition() + ", fromDb=" + this.getFromDb() + "}";
    }
}
