/*
 * Callback contract for writing state into a supplied Bundle.
 */
package app.subtitle;

import android.os.Bundle;

public interface BundleSaver {
   void saveState(Bundle bundle);
}
