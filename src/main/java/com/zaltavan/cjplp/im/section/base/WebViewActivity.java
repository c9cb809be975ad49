/*
 * Shows either the url passed through actionStart or, when that extra is null or empty, protocol
 * text fetched from the server with LoginP.getProtocol. The fetched text arrives as request code 5
 * and is loaded as text/plain, so any markup in it is displayed literally. The title is shown
 * unless showTitle is false.
 */
package com.zaltavan.cjplp.im.section.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltavan.cjplp.R;
import com.zaltavan.cjplp.base.BaseActivity;
import com.zaltavan.cjplp.presenter.LoginP;
import com.zhy.http.okhttp.utils.TextUtils;

/**
 * 网页：url 为空时显示后台的用户协议（type 0）或隐私政策（type 1）
 */
public class WebViewActivity extends BaseActivity<LoginP> {

    private WebView webView;

    /**
     * type is used only when url is null or empty: 0 requests the user agreement, 1 the privacy
     * policy.
     */
    public static void actionStart(Context context, String url, boolean showTitle, String title, int type) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url)
                .putExtra("showTitle", showTitle).putExtra("title", title).putExtra("type", type));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected int getTitleBarType() {
        return -1;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void init() {
        presenter = new LoginP(this, this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // A missing showTitle extra defaults to visible. actionStart always sets it.
        tvTitle.setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        webView = findViewById(R.id.web_view);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            presenter.getProtocol(getIntent().getIntExtra("type", 0));
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void returnData(int requestCode, Object data) {
        // A refusal arrives as code -1 and leaves the page blank.
        if (requestCode == 5) {
            webView.loadDataWithBaseURL(null, (String) data, "text/plain", "utf-8", null);
        }
    }
}
