package app.session

import android.content.Context

/**
 * What the component hands ProfileRepository with the application context; the repository only
 * holds it.
 */
class SessionProvider(val context: Context)
