package privacy;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Started first thing in App.onCreate: brings up the default FirebaseApp, which the messaging
 * repository needs (FirebaseMessaging.getInstance() throws without it). Without Firebase options
 * in the resources nothing is set up.
 */
public final class PrivacyPolicyEventMapping {
    public static void initialize(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
    }
}
