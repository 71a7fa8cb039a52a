/*
 * Navigation directions for the toLogin action with one optional boolean, isAddAccount, which the
 * constructor never sets, so it reads as false. getArguments always writes the flag into the
 * Bundle. isAddAccount, equals, hashCode and toString read it back from the arguments map.
 */
package app.navigation4;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.torribex.live.R;

import java.util.HashMap;

public final class ToLoginArgs implements NavDirections {
    public final HashMap arguments;

    public ToLoginArgs() {
        super();
        this.arguments = new HashMap();
    }

    @Override
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // The cast unboxes the stored value, so a null or non-Boolean entry under this key throws.
        // Without the key, the Bundle still gets false.
        if (this.arguments.containsKey("isAddAccount")) {
            bundle.putBoolean("isAddAccount", (boolean)this.arguments.get("isAddAccount"));
        }
        else {
            bundle.putBoolean("isAddAccount", false);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.toLogin;
    }

    public boolean isAddAccount() {
        // Boolean.TRUE.equals turns a missing or null entry into false instead of throwing.
        return Boolean.TRUE.equals(this.arguments.get("isAddAccount"));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && this.getClass() == o.getClass()) {
            final ToLoginArgs toLoginArgs = (ToLoginArgs)o;
            // Presence of the key is compared as well as the value, so an explicit false entry
            // does not equal an empty map.
            return this.arguments.containsKey("isAddAccount") == toLoginArgs.arguments.containsKey("isAddAccount") && this.isAddAccount() == toLoginArgs.isAddAccount();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // false gives 31 * 31 + actionId = 961 + actionId; true gives 992 + actionId.
        return ((this.isAddAccount() ? 1 : 0) + 31) * 31 + this.getActionId();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ToLogin(actionId=");
        sb.append(this.getActionId());
        sb.append("){isAddAccount=");
        sb.append(this.isAddAccount());
        sb.append("}");
        return sb.toString();
    }
}
