package local

import android.content.Context
import android.content.SharedPreferences

/**
 * The session preferences ("SESSION_PREFS"), kept apart from the app settings in "APP_PREFS":
 * when the last verification code was sent and how many checks followed it.
 */
class EventsDao(val context: Context) {
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("SESSION_PREFS", Context.MODE_PRIVATE)
    }

    /** AuthRepository.saveLastSmsVerifTime stores a missing time as -1. */
    fun getLastSmsVerifTime(): Long? {
        val time = preferences.getLong("LAST_SMS_VERIF_KEY", -1L)
        return if (time == -1L) null else time
    }

    fun getVerifChecksCount(): Int = preferences.getInt("VERIF_CHECKS_COUNT_KEY", 0)

    /** The address the last change-of-email code went to (EmailVerifier resends when it differs). */
    var savedEmail: String?
        get() = preferences.getString("SAVED_EMAIL_KEY", null)
        set(value) = preferences.edit().putString("SAVED_EMAIL_KEY", value).apply()
}
