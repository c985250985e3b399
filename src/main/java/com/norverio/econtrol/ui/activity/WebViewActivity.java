/*
 * Loads the page named by the url extra, which launch puts into the intent, into the screen's
 * WebView. The title bar above it has a back icon that finishes the screen and returns to the one
 * that started it.
 */
package com.norverio.econtrol.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverio.econtrol.R;

/**
 * Shows one page, such as the bundled privacy policy, under the title bar.
 */
public class WebViewActivity extends BaseActivity {

    public static void launch(Activity context, String url) {
        Intent it = new Intent(context, WebViewActivity.class);
        it.putExtra("url", url);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initImmersionBar();

        TextView tvTitle = findViewById(R.id.tv_title);
        // The title reads privacy policy whatever url is given.
        tvTitle.setText(R.string.privacy_policy);
        ImageView ivAction1 = findViewById(R.id.iv_action_1);
        ivAction1.setImageResource(R.drawable.back);
        ivAction1.setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
