// Replacement for AgentWeb, which is not served: a WebView with the members the app calls.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
