/*
 * Opens a private SharedPreferences file lazily and writes strings to it, and declares the key
 * names and a two-case result type used with stored values.
 */
package app.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PreferencesStore(val context: Context) {
    /**
     * The file is opened only on the first read of value, and later reads reuse the same instance.
     */
    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(TOKEN_PREFS_FILE, Context.MODE_PRIVATE)
    }

    fun saveString(key: String?, value: String?) {
        // Passing commit = true writes synchronously and waits for the write to finish, instead of
        // queuing it in the background.
        preferences.value.edit(commit = true) {
            putString(key, value)
        }
    }
}

const val TOKEN_PREFS_FILE = "token"
const val TOKEN_PREFS_KEY = "token"
const val REFRESH_PREFS_KEY = "refresh_token"

const val REFERER_ID = "referer_id"
const val IS_FIRST_START = "is_first_start"
const val REFERRAL = "referral"
const val TRACKER_TOKEN = "tracker_token"
const val TRACKER_NAME = "tracker_name"
const val GOAL_ID = "goal_id"


/**
 * Because the type is declared out, Empty, typed as StoreResult<Nothing>, can stand in for any
 * StoreResult<T>, while Valid carries the data that was found.
 */
sealed class StoreResult<out Target> {
    object Empty : StoreResult<Nothing>()
    class Valid<out Target>(val data: Target) : StoreResult<Target>()
}
