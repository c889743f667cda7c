/*
 * Screen that shows either a remote page or an HTML string in a WebView, chosen by which extra was
 * used to start it. The two static openers put a title and either a url or a text extra into the
 * bundle. initData reads them and configures the WebView; initViews sets the title bar; loadData
 * loads the URL, or falls back to the HTML text at a larger text zoom. Navigation inside the page
 * is intercepted so that some schemes open in an outside app, other non-web links are dropped, and
 * back steps through page history before closing the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.HashMap;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class WebActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Exactly one of url and text is filled from the intent; loadData tests url to decide which to
     * show.
     */
    private String title;
    private String url;
    private String text;

    /**
     * Starts the screen in URL mode; the title shows in the top bar.
     */
    public static void openByUrl(Activity activity, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        JumpUtil.go(activity, WebActivity.class, bundle);
    }

    /**
     * Starts the screen in HTML mode; text is the markup itself, not a link.
     */
    public static void openByText(Activity activity, String title, String text) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("text", text);
        JumpUtil.go(activity, WebActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // This title is only a placeholder; initViews replaces it with the title extra.
        mTopBar.setTitle(StringDao.getString("setting_shezhi"));
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // The presence of the url extra, not its value, picks the mode, so text is read only when
        // no url extra was passed.
        if (intent.hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        } else {
            text = getIntent().getStringExtra("text");
        }

        WebSettings webSettings = mWebView.getSettings();
        // Caching is turned off, so each load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setDomStorageEnabled(true);

        //设置渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        // 支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Maps the standard screen densities to a default zoom: 120 dpi gets CLOSE, 160 dpi and
        // any unlisted density get MEDIUM, and 213, 240 and 320 dpi get FAR.
        if (mDensity == 240) {   //要根据密度来具体设置
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        // Makes the WebView background transparent before any content is loaded.
        setTransparent();
        mTopBar.setTitle(title);
    }

    @Override
    protected void loadData() {
        // An empty or missing url switches to HTML mode.
        if (!Is.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // A null base URL loads the markup with no origin, so relative links in it have
            // nothing to resolve against.
            mWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            // Text zoom 220 renders the HTML text at 220% of its normal size; it is set only in
            // HTML mode.
            mWebView.getSettings().setTextZoom(220);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through the pages opened inside the WebView, and closes the
        // activity only when there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();//返回上一页面
        } else
            super.onBackPressed();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // The title bar's left button goes through the same history-aware back handling as
                // the system back key.
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                XunLogUtil.e("WebActivity", "shouldOverrideUrlLoading url : " + url);
                //支付宝/微信链接交给外部应用打开
                try {
                    // For these scheme prefixes the link is handed to an outside app and the
                    // screen closes. If no app can handle it, the exception is caught, the code
                    // falls through, and the non-web check below drops the link.
                    if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin")) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        activity.finish();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returning true drops any link that is not http or https, so the WebView never
                // tries to load it itself.
                if (!(url.startsWith("http") || url.startsWith("https"))) {
                    return true;
                }

                // Links containing this substring are reloaded with an added Referer header; every
                // other web link is loaded as is.
                if (url.contains("tenpay")) {
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://referer.example");//设置Referer的值
                    view.loadUrl(url, extraHeaders);
                } else {
                    view.loadUrl(url);
                }

                // The load was already started by hand above, so true stops the WebView from
                // loading the same URL a second time.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden once the page reports 100% and shown again when a new load
                // reports lower progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

        });
    }

    /**
     * Fully transparent background drawn on a hardware layer, so the status bar color set in
     * initViews shows through behind the page.
     */
    private void setTransparent() {
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
