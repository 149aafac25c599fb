/*
 * A compound view inflates a title bar, progress bar, refresh button and CustomWebView from one
 * layout and wires them together in init, which every constructor reaches. Its web view client
 * resets the progress bar to visible and zero at each page start. The left title-bar controls
 * close the web view. onDestroy clears and destroys the web view and then nulls it, and the null
 * checks in the other methods make later calls do nothing.
 */
package com.talvatia.pay.saas.views.webView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.listener.OnHTMLActionListener;
import com.talvatia.pay.saas.views.TitleBarView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ProgressbarWebView extends LinearLayout implements OnHTMLActionListener {
    private View rootView;
    private TitleBarView titleBarView;
    private ProgressBar progressBar;
    private CustomWebView webView;
    private ImageView leftImgView;
    protected ImageView refreshBtn;
    private Context mContext;

    /**
     * Forwards the listener to the inner web view; after onDestroy the field is null and the call
     * is ignored.
     */
    public void setListener(OnHTMLActionListener listener) {
        if (webView != null) {
            webView.setListener(listener);
        }
    }

    public ProgressbarWebView(Context context) {
        this(context, null);
    }

    public ProgressbarWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressbarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    protected void init() {
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below search that inflated layout.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_web_view, this);
        titleBarView = rootView.findViewById(R.id.titleBar);
        progressBar = rootView.findViewById(R.id.progressBar);
        webView = rootView.findViewById(R.id.cWebView);
        refreshBtn = rootView.findViewById(R.id.refreshBtn);

        // All four title-bar controls share onClickListener, which acts only on the leftImgView
        // and leftTitle ids.
        leftImgView = titleBarView.findViewById(R.id.leftImgView);
        leftImgView.setOnClickListener(onClickListener);
        titleBarView.findViewById(R.id.leftTitle).setOnClickListener(onClickListener);
        titleBarView.findViewById(R.id.rightImgView).setOnClickListener(onClickListener);
        titleBarView.findViewById(R.id.rightTitle).setOnClickListener(onClickListener);

        // Replaces any client set on the web view; only onPageStarted adds behavior, and the other
        // two overrides just call super.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Progress restarts at zero for every page that starts loading in this view,
                // including in-page navigations that start a new page.
                progressBar.setProgress(0);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        webView.setOnScrollChangedCallBack(onScrollChangedCallBack);
    }

    public void setTitle(String title) {
        titleBarView.setTitle(title);
    }

    public void setTitbleBarHide(boolean hide) {
        // GONE rather than INVISIBLE, so a hidden title bar takes no space in the layout.
        titleBarView.setVisibility(hide ? GONE : VISIBLE);
    }

    public void load(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void close() {
        if (webView != null) {
            webView.close();
        }
    }

    /**
     * Steps back through the web history when there is any; with no history left it closes the web
     * view instead.
     */
    private void back() {
        if (webView == null)
            return;

        if (webView.canGoBack())
            webView.goBack();
        else
            close();
    }

    public void cleadCache() {
        if (webView == null)
            return;
        webView.clearCache(true);
    }

    public void clearFormData() {
        if (webView == null)
            return;
        webView.clearFormData();
    }

    public void clearHistory() {
        if (webView == null)
            return;
        webView.clearHistory();
    }

    public void clearCookies() {
        // createInstance must run before getInstance, which needs an existing instance; only
        // session cookies are removed, persistent cookies are kept.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    public void callOnClickBak() {
        // Runs the left image's click listener, so it behaves like a tap on the back control and
        // closes the web view.
        leftImgView.callOnClick();
    }

    /**
     * Order matters: cache, history and cookies are cleared while webView is still non-null, then
     * it is destroyed and nulled so the guarded methods become no-ops.
     */
    public void onDestroy() {
        removeAllViews();
        cleadCache();
        clearHistory();
        clearCookies();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public CustomWebView getWebView() {
        return webView;
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getId();
            int id = view.getId();
            // Whether or not the web view can go back, a tap on the left image or left title
            // closes it.
            if (id == R.id.leftImgView || id == R.id.leftTitle) {
                if (webView.canGoBack()) {
                    close();
                } else {
                    close();
                }
            }
        }
    };

    /**
     * Registered with the web view in init; both callbacks have empty bodies, so scroll events are
     * received and dropped.
     */
    CustomWebView.OnScrollChangedCallBack onScrollChangedCallBack = new CustomWebView.OnScrollChangedCallBack() {
        @Override
        public void onWebViewScrollToEnd() {
            //滚动到底部
        }

        @Override
        public void onWebViewScroll(int l, int t) {
            //监听滚动
        }
    };
}
