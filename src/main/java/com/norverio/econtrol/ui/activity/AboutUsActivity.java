/*
 * Shows the about screen: a title, a version label built as "V" plus `Utils.getPackageVersion()`,
 * and a privacy-policy link that opens a bundled HTML page in `WebViewActivity`. Both the back
 * icon and the exit text close the activity. `onCreate` sets the layout first, then finds the
 * views, fills them and attaches listeners; each later step relies on the fields the earlier one
 * set.
 */
package com.norverio.econtrol.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverio.econtrol.R;
import com.norverio.econtrol.utils.Utils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTv_title, tv_title_exit;
    private ImageView iv_action_1;
    private ProgressDialog mProgressDialog;
    private TextView tv_check_version, tv_privacy_policy;
    private LinearLayout ll_new_version;
    private TextView tv_new_version, tv_unit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initView();
        initData();
        initListner();
    }

    private void initView() {
        // Must run after `setContentView`, because the immersion bar looks up `R.id.view` in this
        // layout.
        initImmersionBar();

        mTv_title = findViewById(R.id.tv_title);
        tv_title_exit = findViewById(R.id.tv_title_exit);
        tv_check_version = findViewById(R.id.tv_check_version);
        ll_new_version = findViewById(R.id.ll_new_version);
        tv_new_version = findViewById(R.id.tv_new_version);
        tv_privacy_policy = findViewById(R.id.tv_privacy_policy);
        iv_action_1 = findViewById(R.id.iv_action_1);

        tv_title_exit.setVisibility(View.VISIBLE);
    }

    private void initData() {
        mTv_title.setText(R.string.about_us);
        iv_action_1.setImageResource(R.drawable.back);
        // A package version of "1.2.0" is shown as "V1.2.0".
        tv_check_version.setText(String.format("V%s", Utils.getPackageVersion()));

        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the page from the app's assets folder, not from the network.
                WebViewActivity.launch(AboutUsActivity.this, "file:///android_asset/PrivacyPolicy.html");
            }
        });
    }

    private void initListner() {
        iv_action_1.setOnClickListener(this);
        tv_title_exit.setOnClickListener(this);
        ll_new_version.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back and exit ids are handled here; any other view registered with this
        // listener falls through with no action.
        if (id == R.id.iv_action_1 || id == R.id.tv_title_exit) {
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The super call is what removes this activity from `ActivityManager`'s registry.
        super.onDestroy();
    }
}
