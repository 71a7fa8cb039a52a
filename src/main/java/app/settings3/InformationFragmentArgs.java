/*
 * Holds the single required String navigation argument infoType in a map. It is built from either
 * a Bundle or a SavedStateHandle under the same rule: the key must be present with a non-null
 * value, or an IllegalArgumentException is thrown. equals, hashCode and toString all derive from
 * that one entry.
 */
package app.settings3;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class InformationFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static InformationFragmentArgs fromBundle(Bundle bundle) {
    InformationFragmentArgs result = new InformationFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read.
    bundle.setClassLoader(InformationFragmentArgs.class.getClassLoader());
    // The key is checked before the value, so a missing key and a key mapped to null give
    // different messages.
    if (bundle.containsKey("infoType")) {
      String infoType;
      // getString returns null both for a null value and for a value of another type, so a
      // non-String infoType also reaches the non-null exception.
      infoType = bundle.getString("infoType");
      if (infoType == null) {
        throw new IllegalArgumentException("Argument \"infoType\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("infoType", infoType);
    } else {
      throw new IllegalArgumentException("Required argument \"infoType\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  public String getInfoType() {
    return (String) arguments.get("infoType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    InformationFragmentArgs that = (InformationFragmentArgs) object;
    // Key presence is compared first, so an instance without infoType equals only another without
    // it.
    if (arguments.containsKey("infoType") != that.arguments.containsKey("infoType")) {
      return false;
    }
    if (getInfoType() != null ? !getInfoType().equals(that.getInfoType()) : that.getInfoType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null infoType gives 31*1 + 0 = 31; otherwise the result is 31 plus the string's hash,
    // wrapping on int overflow.
    result = 31 * result + (getInfoType() != null ? getInfoType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InformationFragmentArgs{"
        + "infoType=" + getInfoType()
        + "}";
  }

  /** The same argument, read from the view model's saved state (the navigation arguments). */
  @SuppressWarnings("unchecked")
  public static InformationFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    InformationFragmentArgs result = new InformationFragmentArgs();
    if (!savedStateHandle.contains("infoType")) {
      throw new IllegalArgumentException("Required argument \"infoType\" is missing and does not have an android:defaultValue");
    }
    // get is generic, so a stored value that is not a String throws ClassCastException here,
    // before the null check is reached.
    String infoType = savedStateHandle.get("infoType");
    if (infoType == null) {
      throw new IllegalArgumentException("Argument \"infoType\" is marked as non-null but was passed a null value.");
    }
    result.arguments.put("infoType", infoType);
    return result;
  }
}
