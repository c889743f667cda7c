/*
 * Shows either a remote page or an HTML string in a WebView under a title bar, with a progress bar
 * while loading. initData reads the "title" extra and either the "url" or the "text" extra. It
 * then sets up JavaScript, DOM storage, zoom, dark rendering and a default zoom chosen by screen
 * density. initViews makes the status bar and WebView transparent and sets the title. loadData
 * loads the URL when it is non-empty, otherwise the text as HTML. Inside the page, http(s) links
 * load in the same view, a few app schemes open outside and close the screen, and other schemes
 * are dropped. Back steps through page history before leaving.
 */
package com.evdevan.xunoversea.mibrofit.view.tip;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class WebActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView2 mTopBar;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private String title;
    private String url;
    private String text;

    @Override
    protected int setLayout() {
        return R.layout.app_activity_web;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        // Placeholder title only; initViews overwrites it with the "title" extra.
        mTopBar.setTitle(StringDao.getStringId(R.string.setting_shezhi));

        Intent intent = getIntent();
        title = intent.getStringExtra("title");

        // Only one source is read: when a "url" extra exists, "text" is never read, so an empty
        // url makes loadData pass null as the HTML.
        if (intent.hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        } else {
            text = getIntent().getStringExtra("text");
        }

        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);

        // On Android 13 and later the page may be darkened by the system. On Android 10 to 12,
        // force dark follows the app's night-mode flag. Older versions get no dark handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 切换到深色模式(白转黑)，文字转换
            settings.setAlgorithmicDarkeningAllowed(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settings.setForceDark(
                NightModeManager.isNightModeYes(activity) ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }

        //让文字自适应屏幕大小，根据屏幕密度
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // Maps screen density to a default zoom: 240 dpi, xhigh (320) and tv (213) use FAR, 160
        // uses MEDIUM and 120 uses CLOSE. Any other value, such as 480 dpi, falls back to MEDIUM.
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);//默认
        }
    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        LeoSupport.setParams(statusBar, RelativeLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        setTransparent();

        // Sets the extra's title even when it is null; onPageFinished then fills an empty title
        // from the loaded page.
        mTopBar.setTitle(title);

    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // A null base URL loads the string with no page origin; the 220 percent text zoom is
            // set only in this inline-HTML branch.
            mWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
            WebSettings mWebSettings = mWebView.getSettings();
            mWebSettings.setTextZoom(220);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, so only back on the first page leaves the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // Title-bar back follows the same history-first rule.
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
                try {
                    // These schemes are sent to the system as a VIEW intent and the screen closes.
                    // If starting the intent throws, the exception is caught and the URL falls
                    // through to the check below, which consumes it without loading.
                    if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("weixin")) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        activity.finish();
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The "http" prefix also matches https. Such URLs reload in this same view, and
                // every other scheme returns true, so nothing is loaded.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The page's own title is used only when the caller gave no title.
                if (TextUtils.isEmpty(title)) {
                    String sTitle = view.getTitle();
                    if (!TextUtils.isEmpty(sTitle)) {
                        mTopBar.setTitle(sTitle);
                    }
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView views, int progress) {
                super.onProgressChanged(views, progress);

                // The bar hides at 100 and shows again with the current value while any later page
                // loads.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }
        });
    }

    /**
     * Clears the WebView's opaque default background so whatever is behind it shows through, and
     * draws it on a hardware layer.
     */
    private void setTransparent() {
        mWebView.setBackgroundColor(Color.parseColor("#00000000"));
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
