/*
 * Wraps an AppInfo's package name and app name as a diffable list item. Identity is decided by
 * package name alone, while content equality compares both fields through equals.
 */
package app.appinfo

import app.adapters.DiffComparable
import app.adapters.DiffItem
import com.torribex.live.domain.models.AppInfo

class AppInfoUiModel(
    appInfo: AppInfo,
) : DiffItem {
    companion object {
        val messengerPackages = listOf(
            "com.whatsapp",                // WhatsApp
            "org.telegram.messenger",      // Telegram
            "com.vkontakte.android",       // VK
            "com.instagram.android",       // Instagram
            "ru.ok.android"                // Odnoklassniki
        )
    }

    val packageName = appInfo.packageName
    val appName = appInfo.appName

    /**
     * Any other DiffComparable type is never the same item. An app whose name changed under the
     * same package stays the same item but fails isSameContent.
     */
    override fun isSame(item: DiffComparable): Boolean {
        if (item is AppInfoUiModel) {
            return packageName == item.packageName
        }
        return false
    }

    override fun isSameContent(item: DiffComparable): Boolean {
        if (item is AppInfoUiModel) {
            // Structural equality via the overridden equals, so two separate instances with equal
            // package name and app name count as unchanged content.
            return this == item
        }
        return false
    }

    override fun toString(): String =
        "AppInfoUiModel(packageName=$packageName, appName=$appName)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppInfoUiModel) {
            return false
        }
        if (packageName != other.packageName) {
            return false
        }
        if (appName != other.appName) {
            return false
        }
        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal models always produce equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + appName.hashCode()
        return result
    }

}
