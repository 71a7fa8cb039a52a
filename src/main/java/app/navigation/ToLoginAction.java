package app.navigation;

import G1.E_2;

import android.os.Bundle;

import java.util.HashMap;

/**
 * No constructor sets isAddAccount; the flag is only read from the public map.
 */
public final class ToLoginAction implements E_2 {
    public final HashMap arguments = new HashMap();

    @Override // G1.E_2
    public Bundle a() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isAddAccount")) {
            bundle.putBoolean("isAddAccount", ((Boolean) this.arguments.get("isAddAccount")).booleanValue());
        } else {
            bundle.putBoolean("isAddAccount", false);
        }
        return bundle;
    }

    @Override // G1.E_2
    public int b() {
        // Same destination id as ToLoginAddAccountAction.
        return 2131363095;
    }

    public boolean getIsAddAccount() {
        return ((Boolean) this.arguments.get("isAddAccount")).booleanValue();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ToLoginAction.class != object.getClass()) {
            return false;
        }
        ToLoginAction toLoginAction = (ToLoginAction) object;
        return this.arguments.containsKey("isAddAccount") == toLoginAction.arguments.containsKey("isAddAccount") && getIsAddAccount() == toLoginAction.getIsAddAccount();
    }

    public int hashCode() {
        return (((getIsAddAccount() ? 1 : 0) + 31) * 31) + 2131363095;
    }

    public String toString() {
        return "ToLogin(actionId=" + b() + "){isAddAccount=" + getIsAddAccount() + "}";
    }
}
