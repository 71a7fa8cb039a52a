/*
 * Classifies a path string as Remote, Content or Local by its scheme prefix.
 */
package com.torribex.live.domain.models

enum class PathType {
    Local,
    Content,
    Remote;
    companion object {
        fun fromPath(path: String): PathType {
            return when {
                path.startsWith("https://") or path.startsWith("http://") -> Remote
                path.startsWith("content://") -> Content
                else -> Local
            }
        }
    }
}
