/*
 * Navigation action that carries one statistics argument under "beldeRelArgs" and turns it into a
 * Bundle for the action id from getActionId(). The constructor always puts the key, so
 * getArguments always writes it. equals, hashCode and toString use the stored value together with
 * the action id.
 */
package app.navigation6;

import android.os.Bundle;
import android.os.Parcelable;

import com.torribex.live.R;
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs;

import androidx.navigation.NavDirections;


import java.io.Serializable;
import java.util.HashMap;

/**
 * Arguments wrapping one BeldeRelStatisticArgs under "beldeRelArgs"; the constructor accepts
 * null without a check.
 */
public final class ToBeldeRelArgs implements NavDirections {
    /**
     * Holds the single entry under "beldeRelArgs", which the constructor puts even when the value
     * is null.
     */
    public final HashMap values;

    public ToBeldeRelArgs(BeldeRelStatisticArgs beldeRelStatisticArgs) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        hashMap.put("beldeRelArgs", beldeRelStatisticArgs);
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("beldeRelArgs")) {
            BeldeRelStatisticArgs beldeRelStatisticArgs = (BeldeRelStatisticArgs) this.values.get("beldeRelArgs");
            // Parcelable is chosen whenever the class implements it. A null value also goes this
            // way, since Parcelable.class.cast(null) yields null and putParcelable stores a null
            // entry.
            if (Parcelable.class.isAssignableFrom(BeldeRelStatisticArgs.class) || beldeRelStatisticArgs == null) {
                bundle.putParcelable("beldeRelArgs", (Parcelable) Parcelable.class.cast(beldeRelStatisticArgs));
            } else if (Serializable.class.isAssignableFrom(BeldeRelStatisticArgs.class)) {
                // Reached only for a non-null value of a class that is Serializable but not
                // Parcelable.
                bundle.putSerializable("beldeRelArgs", (Serializable) Serializable.class.cast(beldeRelStatisticArgs));
            } else {
                // Thrown only when the class implements neither interface and the value is
                // non-null.
                throw new UnsupportedOperationException(BeldeRelStatisticArgs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toBeldeRel;
    }

    public BeldeRelStatisticArgs getBeldeRelArgs() {
        return (BeldeRelStatisticArgs) this.values.get("beldeRelArgs");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ToBeldeRelArgs toBeldeRelArgs = (ToBeldeRelArgs) obj;
        if (this.values.containsKey("beldeRelArgs") != toBeldeRelArgs.values.containsKey("beldeRelArgs")) {
            return false;
        }
        // The two are equal when both hold null or when the values are equal by their own equals.
        if (getBeldeRelArgs() != null ? getBeldeRelArgs().equals(toBeldeRelArgs.getBeldeRelArgs()) : toBeldeRelArgs.getBeldeRelArgs() == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null argument this is (31 + 0) * 31 + R.id.toBeldeRel, that is 961 plus the
        // action id.
        return (31 + (getBeldeRelArgs() != null ? getBeldeRelArgs().hashCode() : 0)) * 31 + R.id.toBeldeRel;
    }

    @Override
    public String toString() {
        return "ToBeldeRel(actionId=" + getActionId() + "){beldeRelArgs=" + getBeldeRelArgs() + "}";
    }
}
