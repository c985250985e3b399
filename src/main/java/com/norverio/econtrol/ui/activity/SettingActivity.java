/*
 * On create, sets the title bar to the settings title with a back icon that finishes this screen,
 * and makes the About us row start AboutUsActivity on top of it. launch is the entry point and
 * puts its type argument into the intent.
 */
package com.norverio.econtrol.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverio.econtrol.R;

/**
 * Settings screen: its one entry opens About us.
 */
public class SettingActivity extends BaseActivity {

    public static void launch(Activity context, int type) {
        Intent it = new Intent(context, SettingActivity.class);
        it.putExtra("type", type);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initImmersionBar();

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.setting);
        ImageView ivAction1 = findViewById(R.id.iv_action_1);
        ivAction1.setImageResource(R.drawable.back);
        // Finishing returns to the screen that started this one.
        ivAction1.setOnClickListener(v -> finish());
        findViewById(R.id.tv_about_us).setOnClickListener(
                v -> startActivity(new Intent(this, AboutUsActivity.class)));
    }
}
