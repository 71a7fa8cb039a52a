/*
 * Holds the five string arguments of the nickname registration step, email, surname, name, date
 * and password, rebuilt from a navigation Bundle. fromBundle fills the map only when every key is
 * present with a non-null value, so an instance it returns has all five set. The keys match those
 * written by ToNicknameDirections.getArguments, so renaming one key means changing both classes.
 * Getters read the shared values map, and equals, hashCode and toString all go through those
 * getters.
 */
package app.registration;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class RegistrationNicknameFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names and values are Strings. The getters cast on read, so a value of
     * another type stored under a key throws ClassCastException when it is read.
     */
    public final HashMap values = new HashMap();

    public static RegistrationNicknameFragmentArgs fromBundle(Bundle bundle) {
        RegistrationNicknameFragmentArgs registrationNicknameFragmentArgs = new RegistrationNicknameFragmentArgs();
        // The class loader is set before any read so the bundle can unparcel its contents with
        // this app's classes.
        bundle.setClassLoader(RegistrationNicknameFragmentArgs.class.getClassLoader());
        // Keys are checked in the order email, surname, name, date, password. The first failure
        // throws and later keys are never examined. Example: a bundle lacking both email and date
        // reports only email.
        if (!bundle.containsKey("email")) {
            throw new IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("email") == null) {
            throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
        } else {
            registrationNicknameFragmentArgs.values.put("email", bundle.getString("email"));
            if (!bundle.containsKey("surname")) {
                throw new IllegalArgumentException("Required argument \"surname\" is missing and does not have an android:defaultValue");
            } else if (bundle.getString("surname") == null) {
                throw new IllegalArgumentException("Argument \"surname\" is marked as non-null but was passed a null value.");
            } else {
                registrationNicknameFragmentArgs.values.put("surname", bundle.getString("surname"));
                if (!bundle.containsKey("name")) {
                    throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
                } else if (bundle.getString("name") == null) {
                    throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
                } else {
                    registrationNicknameFragmentArgs.values.put("name", bundle.getString("name"));
                    if (!bundle.containsKey("date")) {
                        throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
                    } else if (bundle.getString("date") == null) {
                        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
                    } else {
                        registrationNicknameFragmentArgs.values.put("date", bundle.getString("date"));
                        if (!bundle.containsKey("password")) {
                            throw new IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue");
                        } else if (bundle.getString("password") != null) {
                            registrationNicknameFragmentArgs.values.put("password", bundle.getString("password"));
                            return registrationNicknameFragmentArgs;
                        } else {
                            throw new IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null if the key is absent, which cannot happen for an unmodified instance from
     * fromBundle.
     */
    public final String getDate() {
        return (String) this.values.get("date");
    }

    public final String getEmail() {
        return (String) this.values.get("email");
    }

    public final String getName() {
        return (String) this.values.get("name");
    }

    public final String getPassword() {
        return (String) this.values.get("password");
    }

    public final String getSurname() {
        return (String) this.values.get("surname");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so only exact instances of this class can be
        // equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RegistrationNicknameFragmentArgs registrationNicknameFragmentArgs = (RegistrationNicknameFragmentArgs) obj;
        HashMap hashMap = this.values;
        // For each key, presence must agree before the values are compared. An absent key and a
        // key mapped to null are therefore unequal, even though both getters return null.
        if (hashMap.containsKey("email") != registrationNicknameFragmentArgs.values.containsKey("email")) {
            return false;
        }
        if (getEmail() == null) {
            if (registrationNicknameFragmentArgs.getEmail() != null) {
                return false;
            }
        } else if (!getEmail().equals(registrationNicknameFragmentArgs.getEmail())) {
            return false;
        }
        if (hashMap.containsKey("surname") != registrationNicknameFragmentArgs.values.containsKey("surname")) {
            return false;
        }
        if (getSurname() == null) {
            if (registrationNicknameFragmentArgs.getSurname() != null) {
                return false;
            }
        } else if (!getSurname().equals(registrationNicknameFragmentArgs.getSurname())) {
            return false;
        }
        if (hashMap.containsKey("name") != registrationNicknameFragmentArgs.values.containsKey("name")) {
            return false;
        }
        if (getName() == null) {
            if (registrationNicknameFragmentArgs.getName() != null) {
                return false;
            }
        } else if (!getName().equals(registrationNicknameFragmentArgs.getName())) {
            return false;
        }
        if (hashMap.containsKey("date") != registrationNicknameFragmentArgs.values.containsKey("date")) {
            return false;
        }
        if (getDate() == null) {
            if (registrationNicknameFragmentArgs.getDate() != null) {
                return false;
            }
        } else if (!getDate().equals(registrationNicknameFragmentArgs.getDate())) {
            return false;
        }
        if (hashMap.containsKey("password") != registrationNicknameFragmentArgs.values.containsKey("password")) {
            return false;
        }
        if (getPassword() == null) {
            if (registrationNicknameFragmentArgs.getPassword() != null) {
                return false;
            }
        } else if (!getPassword().equals(registrationNicknameFragmentArgs.getPassword())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the five hashes in the order equals uses, with null counting as 0:
        // ((((e+31)*31+s)*31+n)*31+d)*31+p. Example: all null gives 31^5 = 28629151. Presence is
        // left out, so an absent key and a null value hash alike, a case equals still tells apart.
        return (((((((((getEmail() != null ? getEmail().hashCode() : 0) + 31) * 31) + (getSurname() != null ? getSurname().hashCode() : 0)) * 31) + (getName() != null ? getName().hashCode() : 0)) * 31) + (getDate() != null ? getDate().hashCode() : 0)) * 31) + (getPassword() != null ? getPassword().hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every value, password included, in declaration order.
        return "RegistrationNicknameFragmentArgs{email=" + getEmail() + ", surname=" + getSurname() + ", name=" + getName() + ", date=" + getDate() + ", password=" + getPassword() + "}";
    }
}
