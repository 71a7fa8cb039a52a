/*
 * Rebuilds the isPrivate navigation argument from a Bundle on the receiving side. fromBundle
 * throws IllegalArgumentException when the key is missing and otherwise stores the boolean. An
 * instance from the public no-arg constructor holds no key, so isPrivate would throw on unboxing
 * null. equals and hashCode use only this value.
 */
package app.settings3;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public final class PrivacyFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public PrivacyFragmentArgs() {
    }

    public static PrivacyFragmentArgs fromBundle(Bundle bundle) {
        PrivacyFragmentArgs privacyFragmentArgs = new PrivacyFragmentArgs();
        // Bundle uses this class loader when it unparcels its contents, so it is set before the
        // first read.
        bundle.setClassLoader(PrivacyFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("isPrivate")) {
            throw new IllegalArgumentException("Required argument \"isPrivate\" is missing and does not have an android:defaultValue");
        }
        privacyFragmentArgs.arguments.put("isPrivate", Boolean.valueOf(bundle.getBoolean("isPrivate")));
        return privacyFragmentArgs;
    }

    public boolean isPrivate() {
        return ((Boolean) this.arguments.get("isPrivate")).booleanValue();
    }

    public String toString() {
        return "PrivacyFragmentArgs{isPrivate=" + isPrivate() + "}";
    }

    public int hashCode() {
        // true gives 32 and false gives 31; unlike the directions classes, no action id is mixed
        // in.
        return (isPrivate() ? 1 : 0) + 31;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PrivacyFragmentArgs privacyFragmentArgs = (PrivacyFragmentArgs) obj;
        return this.arguments.containsKey("isPrivate") == privacyFragmentArgs.arguments.containsKey("isPrivate") && isPrivate() == privacyFragmentArgs.isPrivate();
    }
}
