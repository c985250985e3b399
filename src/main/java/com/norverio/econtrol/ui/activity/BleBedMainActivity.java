/*
 * Drives the control screen for a Bluetooth-connected device, started through launch with the
 * device and a connection-type code. On create it installs a fresh all-zero user record in
 * AuthManager, then lets the base class set up the BLE link before showing the connection name.
 * Five press-and-hold rows send fixed command strings through sendBleData while held, and the up
 * and down rows also send a shared string on release. Overridden base-class hooks redraw the
 * connection status and pick one of eight top backgrounds from the user's height values. Back, or
 * a tap on the status area, asks for confirmation and then returns to the connection-type screen.
 */
package com.norverio.econtrol.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverio.econtrol.R;
import com.norverio.econtrol.bean.User;
import com.norverio.econtrol.manager.AuthManager;
import com.norverio.econtrol.sp.AppSharedPreference;
import com.norverio.econtrol.utils.AppLog;
import com.norverio.econtrol.utils.ToastUtils;
import com.norverio.econtrol.utils.ViewUtils;
import com.norverio.econtrol.widget.EditAlertDialog;
import com.norverio.econtrol.widget.MixEventLinearLayout;

/**
 * Serves as the EventViewListener for the five MixEventLinearLayout rows, so once initListener has
 * run, their taps and long presses arrive at onClick, onLongPress and onLongPressUp.
 */
public class BleBedMainActivity extends BleBaseMainActivity implements MixEventLinearLayout.EventViewListener {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title_exit)
    TextView tvTitleExit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.iv_connect_type)
    ImageView ivConnectType;
    @BindView(R.id.iv_connect_status)
    ImageView ivConnectStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.connect_name)
    TextView connectName;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.rl_bg_top)
    LinearLayout rlBgTop;
    @BindView(R.id.iv_bottom_logo)
    ImageView ivBottomLogo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.ll_close)
    MixEventLinearLayout llClose;
    @BindView(R.id.iv_middle)
    ImageView ivMiddle;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.ll_middle)
    MixEventLinearLayout llMiddle;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.ll_open)
    MixEventLinearLayout llOpen;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.ll_up)
    MixEventLinearLayout llUp;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.ll_down)
    MixEventLinearLayout llDown;

    /**
     * Connection-type code taken from the launch intent, 0 if absent; it is handed back to
     * ConnectTypeActivity when the user disconnects.
     */
    private int deviceType;
    /**
     * Held in a field because the positive-button listener is built inside the builder chain,
     * before any local could name the dialog; it reads the field at click time, after the
     * assignment has happened.
     */
    private EditAlertDialog editAlertDialog;

    /**
     * Callers pass the device under BluetoothDevice.EXTRA_DEVICE and the type under the key that
     * onCreate reads back.
     */
    public static void launch(Activity context, BluetoothDevice bluetoothDevice, int deviceType) {
        Intent it = new Intent(context, BleBedMainActivity.class);
        it.putExtra(BluetoothDevice.EXTRA_DEVICE, bluetoothDevice);
        it.putExtra("CONNECT_DEVICE_TYPE", deviceType);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bed);
        ButterKnife.bind(this);

        deviceType = getIntent().getIntExtra("CONNECT_DEVICE_TYPE", 0);
        // Replaces AuthManager's user with a new record whose height fields are all "0" before
        // initData and the base-class setup read from it, so the height parses start from numbers
        // rather than from values left by an earlier screen.
        initUserData();

        initView();
        initData();
        initListener();
    }

    private void initView() {
        initImmersionBar();
        tvTitle.setText(R.string.bed);
        ivAction2.setImageResource(R.drawable.ic_set_icon);
    }

    private void initData() {
        // The base-class BLE setup runs first; the next line then branches on bluetoothDevice.
        initBleData();
        // Shows "N/A" when no device was passed, else the name saved for it by setBleName.
        connectName.setText(bluetoothDevice == null ? "N/A" : AuthManager.getInstance().getUser().getConnectName());
    }

    @Override
    protected void updateConnectUi(boolean connect) {
        AppLog.d("连接状态变化：" + connect);
        // Text and icon are switched from the same flag, so the two always show the same state.
        tvConnect.setText(connect ?
                R.string.connected : R.string.disconnected);

        ivConnectStatus.setImageResource(connect ?
                R.drawable.ic_main_ble_connected : R.drawable.ic_main_ble_not_connected);
    }

    @Override
    protected void updateUnitChange() {
        AppLog.d("单位变化");
    }

    @Override
    protected void changeHeight() {
        // A missing or non-numeric height string makes parseInt throw; the catch only logs it, so
        // the background keeps its previous image.
        try {
            //当前高度
            int up = Integer.parseInt(AuthManager.getInstance().getUser().getHighNormal());
            int down = Integer.parseInt(AuthManager.getInstance().getUser().getBasicHigh());
            down = down * 10;
            int max = Integer.parseInt(AuthManager.getInstance().getUser().getHighest());
            max = max * 10;
            AppLog.d("highNormal:" + up);
            AppLog.d("basicHigh:" + down);
            AppLog.d("highest:" + max);

            // pick one of eight background stages by the current height's position in the range
            float i = (float) (up - down) / ((max - down) / 7);
            AppLog.d("i:" + i);
            // The cast truncates toward zero, and every value of 7 or more falls to default.
            switch ((int) i) {
                case 0:
                    rlBgTop.setBackgroundResource(R.drawable.ic_bg_bed_top1);
                    break;
                case 1:
                    rlBgTop.setBackgroundResource(R.drawable.ic_bg_bed_top2);
                    break;
                case 2:
                    rlBgTop.setBackgroundResource(R.drawable.ic_bg_bed_top3);
                    break;
                case 3:
                    rlBgTop.setBackgroundResource(R.drawable.ic_bg_bed_top4);
                    break;
                case 4:
                    rlBgTop.setBackgroundResource(R.drawable.ic_bg_bed_top5);
                    break;
                case 5:
                    rlBgTop.setBackgroundResource(R.drawable.ic_bg_bed_top6);
                    break;
                case 6:
                    rlBgTop.setBackgroundResource(R.drawable.ic_bg_bed_top7);
                    break;
                default:
                    rlBgTop.setBackgroundResource(R.drawable.ic_bg_bed_top8);
                    break;
            }

        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * This hook and the next four only log.
     */
    @Override
    protected void dataChangeEvent() {
        AppLog.d("dataChangeEvent");
    }

    @Override
    protected void set3DataChange() {
        AppLog.d("记忆位置3");
    }

    @Override
    protected void set2DataChange() {
        AppLog.d("记忆位置2");
    }

    @Override
    protected void set1DataChange() {
        AppLog.d("记忆位置1");
    }

    @Override
    protected void initDataChange() {
        AppLog.d("initDataChange");
    }

    private void initListener() {
        // All five rows report to this activity, which tells them apart by view id in each
        // callback.
        llClose.setEventViewListener(this);
        llMiddle.setEventViewListener(this);
        llOpen.setEventViewListener(this);
        llUp.setEventViewListener(this);
        llDown.setEventViewListener(this);
    }

    private void initUserData() {
        User user = new User();
        user.setBleOrWifi(0);
        user.setSetHigh1("0");
        user.setSetHigh2("0");
        user.setSetHigh3("0");
        user.setDeskHigh("0");
        user.setHighest("0");
        user.setBasicHigh("0");
        user.setHighNormal("0");
        AuthManager.getInstance().setUser(user);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press opens the dialog, and it is consumed so the
        // activity does not close on its own. Auto-repeat events from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showDisconnectNotice();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showDisconnectNotice() {
        // Confirming dismisses the dialog, opens the connection-type screen with the same
        // deviceType and finishes this activity; cancelling leaves the connection as it is.
        showNoticeDialog(R.string.prompt, R.string.are_you_sure_you_want_to_disconnect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissNoticeDialog();
                ConnectTypeActivity.launch(BleBedMainActivity.this, deviceType);
                finish();
            }
        });
    }


    @OnClick({R.id.iv_action_2, R.id.rl_status, R.id.connect_name})
    public void onViewClicked(View view) {
        // Wired by the @OnClick binding; iv_action_2 opens settings with the argument 1.
        switch (view.getId()) {
            case R.id.iv_action_2:
                SettingActivity.launch(this, 1);
                break;
            case R.id.rl_status:
                showDisconnectNotice();
                break;
            case R.id.connect_name:
                updateName();
                break;
        }
    }

    private void updateName() {
        // The edit box starts with the name now shown, trimmed.
        editAlertDialog = new EditAlertDialog(this).builder()
                .setTitle(R.string.input_ble_name)
                .setMsgType(InputType.TYPE_CLASS_TEXT)
                .setMsg(connectName.getText().toString().trim())
                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty entry shows a toast and returns, so neither the label nor the
                        // stored name changes.
                        if (editAlertDialog.getMsg().isEmpty()) {
                            ToastUtils.showShort(R.string.empty);
                            return;
                        }

                        connectName.setText(editAlertDialog.getMsg());
                        //存偏好设置
                        AppSharedPreference.putBleName(AuthManager.getInstance().getUser().getBluetoothDevice().getAddress(),
                                editAlertDialog.getMsg());

                        // Hides the soft keyboard once the new name has been saved.
                        ViewUtils.hiddenSoftBoard(BleBedMainActivity.this);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        editAlertDialog.show();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLongPress(View view) {
        // On a long press each row highlights itself and sends its own fixed string once, at the
        // start of the press.
        switch (view.getId()) {
            case R.id.ll_close:
                setBntPressStatus(llClose, tvClose, R.color.actionsheet_blue, true);
                sendBleData("010610020001");
                break;
            case R.id.ll_middle:
                setBntPressStatus(llMiddle, tvMiddle, R.color.actionsheet_blue, true);
                sendBleData("010610030001");
                break;
            case R.id.ll_open:
                setBntPressStatus(llOpen, tvOpen, R.color.actionsheet_blue, true);
                sendBleData("010610040001");
                break;
            case R.id.ll_up:
                // The up and down rows have no label field, so null is passed and only their
                // pressed state changes.
                setBntPressStatus(llUp, null, R.color.actionsheet_blue, true);
                sendBleData("010610010001");
                break;
            case R.id.ll_down:
                setBntPressStatus(llDown, null, R.color.actionsheet_blue, true);
                sendBleData("010610010003");
                break;
        }
    }

    @Override
    public void onLongPressUp(View view) {
        // On release, up and down first send the same string as each other and then restore the
        // row. Close, middle and open send nothing here; they only restore their look.
        switch (view.getId()) {
            case R.id.ll_close:
                setBntPressStatus(llClose, tvClose, R.color.textColorPrimary, false);
                break;
            case R.id.ll_middle:
                setBntPressStatus(llMiddle, tvMiddle, R.color.textColorPrimary, false);
                break;
            case R.id.ll_open:
                setBntPressStatus(llOpen, tvOpen, R.color.textColorPrimary, false);
                break;
            case R.id.ll_up:
                sendBleData("010610010002");
                setBntPressStatus(llUp, null, R.color.textColorPrimary, false);
                break;
            case R.id.ll_down:
                sendBleData("010610010002");
                setBntPressStatus(llDown, null, R.color.textColorPrimary, false);
                break;
        }
    }

    /**
     * Press true uses the highlight color and false the primary text color; either argument may be
     * null, and that part is then skipped.
     */
    private void setBntPressStatus(MixEventLinearLayout ll, TextView tv, int color, boolean press) {
        if (tv != null)
            tv.setTextColor(getResources().getColor(color));
        if (ll != null)
            ll.setPressed(press);
    }
}
