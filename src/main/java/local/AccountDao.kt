package local

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Tells whether Google Play services can be used on this device (the messaging token needs them).
 */
class AccountDao(val availability: GoogleApiAvailability, val app: Context) {
    /**
     * Status 0 is the success result, meaning the services are usable at the required version.
     */
    fun isPlayServicesAvailable(): Boolean {
        val versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
        return availability.isGooglePlayServicesAvailable(app, versionCode) == 0
    }
}
