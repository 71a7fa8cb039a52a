/*
 * Full-screen web page opened through navigation arguments: the back icon pops the back stack, and
 * the WebView loads the url from WebArgs with JavaScript on and a WebBridge bound to this
 * fragment.
 */
package com.torribex.live.presentation.fragments.webview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torribex.live.presentation.fragments.base.BaseFragment
import app.ui.binding.WebPanelBinding
import app.webview.WebArgs
import app.webview.WebBridge
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment<WebViewViewModel, WebPanelBinding>() {

    override val viewModel: WebViewViewModel by viewModels()

    private val navArgs: WebArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener { findNavController().navigateUp() }

        binding.webView.run {
            // JavaScript is enabled before the url loads, and page scripts reach the WebBridge
            // through the global object named Android.
            settings.javaScriptEnabled = true
            addJavascriptInterface(WebBridge(this@WebViewFragment), "Android")
            loadUrl(navArgs.url)
        }
    }

}
