package app.shareapps

import android.content.Context
import android.content.pm.PackageManager

/** Tells whether the app of [packageName] is installed on the device. */
class AppChecker(private val context: Context, private val packageName: String) {
    fun isAvailable(): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
