package app.webview

import androidx.fragment.app.Fragment

/**
 * The object the web view screen exposes to its page's scripts as "Android". No caller names a
 * method of it, so it exposes none; it keeps the screen that hosts the page.
 */
class WebBridge(val fragment: Fragment)
