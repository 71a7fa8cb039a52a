/*
 * Pairs an app's package name with its app name.
 */
package com.torribex.live.domain.models

data class AppInfo(
    val packageName: String,
    val appName: String
)
