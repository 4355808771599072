/*
 * Loads the given URL in a WebView with JavaScript on and keeps navigation inside the view. A
 * progress bar mirrors loading and hides at 100. Back first walks the WebView's own history before
 * leaving the screen.
 */
package com.syveza.app.mvp.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding.WebPageBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.presenter.EmptyPresenter

/**
 * A web page in the app, with its title bar: extras "url", "title" and "token" (a game's), which
 * the page gets as its "token" query parameter.
 */
class WebActivity : BaseActivity<EmptyPresenter>() {

    private lateinit var binding: WebPageBinding

    override fun createPresenter() = EmptyPresenter()

    override fun createView(): View = WebPageBinding.inflate(layoutInflater).also { binding = it }.root

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewTitleBar.tvTitle.text = intent.getStringExtra("title")
        binding.viewTitleBar.flTitleBack.setOnClickListener { onBackPressed() }
        binding.mWebView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        binding.mWebView.webViewClient = WebViewClient()
        binding.mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.mProgress.progress = newProgress
                binding.mProgress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        // The listeners are set before this check; with no url the screen closes without loading
        // anything.
        val url = intent.getStringExtra("url") ?: return finish()
        val token = intent.getStringExtra("token")
        // Example: a url whose query is a=1, with token t, loads with query a=1&token=t; a null or
        // empty token leaves the url unchanged.
        binding.mWebView.loadUrl(
            if (token.isNullOrEmpty()) url
            else Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString()
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The title bar's back button calls this too, so it also steps back through pages first.
        if (binding.mWebView.canGoBack()) binding.mWebView.goBack() else super.onBackPressed()
    }
}
