package com.selviren.mobile.sdk.core.natives.browser

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * A JavaScript interface for printing web pages from a WebView.
 *
 * @param mWebView The WebView instance from which the print functionality is initiated.
 */
internal class WebViewPrintInterface(private val mWebView: WebView) {
    /**
     * Prints the current web page in the WebView.
     *
     * This method is annotated with `@JavascriptInterface` allowing it to be called from JavaScript within the WebView.
     * It initiates the print process using the PrintManager service.
     */
    @JavascriptInterface
    fun print() {
        // PrintManager exists from KitKat; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // JavascriptInterface calls arrive on a background thread, and the WebView must be
            // used on the main thread.
            Handler(Looper.getMainLooper()).post {
                (mWebView.context.getSystemService(Context.PRINT_SERVICE) as PrintManager).also { printManager ->
                    val jobName = mWebView.title ?: "Untitled Web Document"
                    // The adapter overload taking a job name exists only from Lollipop.
                    val printAdapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mWebView.createPrintDocumentAdapter(jobName)
                    } else {
                        mWebView.createPrintDocumentAdapter()
                    }
                    // Create the print job
                    printManager.print(
                        jobName,
                        printAdapter,
                        PrintAttributes.Builder().build()
                    )
                }
            }
        }
    }
}
