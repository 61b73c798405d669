// Replacement for AgentWeb, which is not served: a WebView with the members the app calls.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
