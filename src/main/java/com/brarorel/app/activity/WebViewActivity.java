/*
 * Displays a web page in an embedded WebView with JavaScript enabled, titled from the launching
 * intent. start packs the title and URL as extras, and initData reads them back and loads the
 * page. MyWebClient keeps each navigation inside this view and hides the progress bar once a page
 * finishes. WebJsOperation is exposed to page scripts as "Share", so a page can open the invite QR
 * screen or read the stored user id.
 */
package com.brarorel.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.TitleBar;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.web_view_progress)
    public ProgressBar progressBar;

    /**
     * 页面标题
     */
    public String title = "";

    /**
     * Callers should use this so the "title" and "url" keys match what initData reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebClient());
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.addJavascriptInterface(new WebJsOperation(), "Share");
        Bundle bundle = getIntent().getExtras();
        // Without a "url" extra nothing is loaded, and the title and progress bar keep their
        // layout defaults. The bar shown here is hidden again in onPageFinished.
        if (bundle != null && bundle.containsKey("url")) {
            final String url = bundle.getString("url");
            webView.loadUrl(url);
            title = bundle.getString("title");
            titleBar.setTitle(title);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public class MyWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading in the same view keeps followed links from opening in
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    public class WebJsOperation {

        @JavascriptInterface
        public void postMessage(String type) {
            // Only "invite" does anything and any other type is ignored. A null type would throw,
            // because a switch on a String calls hashCode.
            switch (type){
                case "invite": {
                    activity.startActivity(new Intent(activity, QRCodeActivity.class));
                }
                break;
            }
        }

        @JavascriptInterface
        public String getUserID(String type) {
            // An empty stored id logs the user out. It clears preferences and the cache, starts
            // LoginActivity as the root of a new task that replaces the current one, and still
            // returns the empty id to the page.
            String id =(String) SPUtils.get("userId", "");
            if(TextUtils.isEmpty(id))
            {
                SPUtils.remove(ChaApplication.appContext, "userId");
                SPUtils.clear(ChaApplication.appContext);
                ACache.get(ChaApplication.appContext).clear();

                Intent intent = new Intent();
                intent.setClass(ChaApplication.appContext, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            return id;
        }
    }
}
