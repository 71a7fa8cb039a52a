/*
 * Callback contract for saving into a Bundle, with a String key alongside.
 */
package app.subtitle;

import android.os.Bundle;

public interface KeyedBundleSaver {
   void saveStateForKey(Bundle bundle, String key);
}
