/*
 * Describes the navigation action R.id.toBeldeRel with one argument, beldeRelArgs, held in a map
 * and turned into a Bundle when navigation asks for it. The constructor stores the key even for a
 * null value. getArguments picks Parcelable or Serializable storage from the argument's class, and
 * equals and hashCode combine the argument with the action id.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs;

import java.io.Serializable;
import java.util.HashMap;


public final class ToBeldeRelAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ToBeldeRelAction(BeldeRelStatisticArgs beldeRelStatisticArgs) {
        // The key is stored even when the value is null, so getArguments still writes an entry for
        // it.
        this.arguments.put("beldeRelArgs", beldeRelStatisticArgs);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("beldeRelArgs")) {
            BeldeRelStatisticArgs beldeRelStatisticArgs = (BeldeRelStatisticArgs) this.arguments.get("beldeRelArgs");
            // The test is on the class, and a null value also takes this branch and is written as
            // a null Parcelable.
            if (Parcelable.class.isAssignableFrom(BeldeRelStatisticArgs.class) || beldeRelStatisticArgs == null) {
                bundle.putParcelable("beldeRelArgs", (Parcelable) Parcelable.class.cast(beldeRelStatisticArgs));
            } else if (Serializable.class.isAssignableFrom(BeldeRelStatisticArgs.class)) {
                bundle.putSerializable("beldeRelArgs", (Serializable) Serializable.class.cast(beldeRelStatisticArgs));
            } else {
                // Reached only when the class is neither Parcelable nor Serializable and the value
                // is non-null.
                throw new UnsupportedOperationException(BeldeRelStatisticArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.toBeldeRel;
    }

    public final BeldeRelStatisticArgs getBeldeRelArgs() {
        return (BeldeRelStatisticArgs) this.arguments.get("beldeRelArgs");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ToBeldeRelAction toBeldeRelAction = (ToBeldeRelAction) obj;
            // An action whose map lacks the key never equals one whose map maps the key to null.
            if (this.arguments.containsKey("beldeRelArgs") != toBeldeRelAction.arguments.containsKey("beldeRelArgs")) {
                return false;
            }
            return getBeldeRelArgs() == null ? toBeldeRelAction.getBeldeRelArgs() == null : getBeldeRelArgs().equals(toBeldeRelAction.getBeldeRelArgs());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For a null argument the result is (31 + 0) * 31 + R.id.toBeldeRel, which is 961 plus the
        // action id.
        return (31 + (getBeldeRelArgs() != null ? getBeldeRelArgs().hashCode() : 0)) * 31 + R.id.toBeldeRel;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ToBeldeRel(actionId=" + R.id.toBeldeRel + "){beldeRelArgs=" + getBeldeRelArgs() + "}";
    }
}
