/*
 * Displays a web page in a WebView, loading the address passed as the "url" string argument once
 * the view has been created.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dordalin.R
import com.dordalin.ui.abstraction.AbstractFragment

class WebViewFragment: AbstractFragment() {

    override val isLightStatusBar: Boolean
        get() = false

    override val isFullScreen: Boolean
        get() = false

    /**
     * Holds the root inflated in onCreateView, the same view that is later passed to
     * onViewCreated.
     */
    private lateinit var v: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_web_view, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no "url" entry, nothing is loaded and the WebView stays blank.
        arguments?.getString("url")?.let {
            v.findViewById<WebView>(R.id.webView).loadUrl(it)
        }
    }
}
