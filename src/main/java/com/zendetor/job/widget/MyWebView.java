/*
 * Configures the WebView once in its constructor and routes page events through two clients. The
 * WebViewClient keeps http and https navigations in this view and, once setHideH5Title has been
 * called, injects a style that hides common header bars after each page finishes. The
 * WebChromeClient passes readable page titles to the callback set by setMyWebViewCallback.
 * getHtmlData only builds an HTML string, which the caller loads itself.
 */
package com.zendetor.job.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** WebView for in-app pages: JavaScript on, links stay inside, page titles go to the callback. */
public class MyWebView extends WebView {
    /**
     * Appends a style element to the page's head that marks header, .header, .van-nav-bar and
     * .nav-bar elements display:none, with !important so the page's own rules cannot show them
     * again.
     */
    private static final String HIDE_TITLE_JS = "javascript:(function(){var s=document.createElement('style');"
            + "s.innerHTML='header,.header,.van-nav-bar,.nav-bar{display:none!important}';document.head.appendChild(s);})()";
    private MyWebViewCallback mCallback;
    private boolean mHideH5Title;

    public interface MyWebViewCallback {
        void onTitle(String title);
    }

    public MyWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings s = getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String scheme = request.getUrl().getScheme();
                // Returning false lets the WebView load http and https links itself; any other
                // scheme, or none, returns true, and this view does not load it.
                return !"http".equals(scheme) && !"https".equals(scheme);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mHideH5Title) view.loadUrl(HIDE_TITLE_JS);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mCallback != null && title != null && !title.startsWith("http") && !title.contains("/")) mCallback.onTitle(title);
            }
        });
    }

    public void setMyWebViewCallback(MyWebViewCallback callback) {
        mCallback = callback;
    }

    /** Hides the page's own title bar once it has loaded. */
    public void setHideH5Title() {
        mHideH5Title = true;
    }

    /** Wraps an HTML fragment (rich text from the API) in a page that fits the screen. */
    public String getHtmlData(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto}body{word-wrap:break-word;margin:12px;color:#333}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
