package app.navigation;

import android.os.Bundle;
import androidx.navigation.NavDirections;

/**
 * A navigation action whose arguments its toBundle() gives (the start screen's ToDetailedFlipsArgs):
 * the NavController takes it as its directions.
 */
public interface NavigationAction extends NavDirections {
    Bundle toBundle();

    @Override
    default Bundle getArguments() {
        return toBundle();
    }
}
