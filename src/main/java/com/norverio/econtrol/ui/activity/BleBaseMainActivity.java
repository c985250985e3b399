/*
 * Connects to one BLE device taken from the launching intent, keeps the link polled, and turns its
 * hex replies into values on the shared user object and static fields. initBleData must run first:
 * it builds the handler, utility and port, then connects after 400 ms. While opening, ProgressTask
 * counts seconds toward a timeout. Once the port opens, two setup frames are written, and
 * SendDataTask polls every second until pause, failure or close. Each reply is hex-encoded,
 * matched by prefix or whole string, and stored; then the abstract hooks let subclasses refresh
 * their views.
 */
package com.norverio.econtrol.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.norverio.econtrol.AppContext;
import com.norverio.econtrol.R;
import com.norverio.econtrol.ble.ACSUtility;
import com.norverio.econtrol.ble.BluetoothManager;
import com.norverio.econtrol.manager.AuthManager;
import com.norverio.econtrol.sp.AppSharedPreference;
import com.norverio.econtrol.utils.AppLog;
import com.norverio.econtrol.utils.UnitUtils;
import com.norverio.econtrol.utils.Utils;
import com.norverio.econtrol.widget.LineAlertDialog;
import com.norverio.econtrol.widget.rxdialog.RxDialogShapeLoading;

public abstract class BleBaseMainActivity extends BaseActivity {

    /**
     * Read from the intent extra in setBleName; stays null if the extra is missing.
     */
    public BluetoothDevice bluetoothDevice;
    /**
     * Seconds counted by ProgressTask since the current connect attempt; reset by startReConnect
     * and ProgressTask.stop.
     */
    public int connectTime;

    /**
     * True while connecting or connected, false after a failed open or a close; onResume resumes
     * polling only while it is true.
     */
    public boolean isConnect;
    /**
     * Used only by ProgressTask in this class, so ProgressTask.stop can clear all of its callbacks
     * at once.
     */
    public Handler bleHandler;
    public ACSUtility bleUtil;
    /**
     * BLE port of the selected device
     */
    public ACSUtility.blePort mSelectedPort;


    /**
     * Last height as text, in inches or centimetres depending on which reply set it; unlike the
     * static fields below, it belongs to this instance.
     */
    private String mHeight = "0";
    /**
     * Static, so the last parsed values outlive this activity and are shared with every subclass
     * instance.
     */
    public static String mMm = "0";
    public static String mSet1 = "0";
    public static String mSet2 = "0";
    public static String mSet3 = "0";
    public static String mWarning;
    public static String mHighest = "0";
    public static String mMinHeight = "0";
    /**
     * Set from the open/close callbacks; connectBle closes the port when it is true instead of
     * opening it again.
     */
    public boolean isPortOpen = false;
    private ProgressTask mProgressTask;
    private SendDataTask mSendDataTask;
    private RxDialogShapeLoading rxDialogShapeLoading;
    private static final int REQUEST_ENABLE_BT = 11;
    public BluetoothAdapter mBluetoothAdapter;
    private LineAlertDialog mAlertDialog;

    /**
     * Callbacks from ACSUtility that drive the connection state and parse every received packet.
     */
    private ACSUtility.IACSUtilityCallback userCallback = new ACSUtility.IACSUtilityCallback() {
        @Override
        public void heartbeatDebug() {

        }

        @Override
        public void utilReadyForUse() {

        }

        public void didFoundPort(ACSUtility.blePort bleport) {
            AppLog.d("发现端口" + bleport);
        }

        public void didFinishedEnumPorts() {
            AppLog.d("完成了端口");
        }

        public void didOpenPort(ACSUtility.blePort bleport, Boolean bl) {
            AppLog.d("端口是否打开： " + bl);
            // On success the timeout counter is stopped first, so ProgressTask cannot raise the
            // fail dialog over a live link.
            if (bl) {
                isPortOpen = true;
                if (mProgressTask != null) {
                    mProgressTask.stop();
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        isConnect = true;
                        AuthManager.getInstance().getUser().setConnectState(true);
                        updateConnectUi(true);

                        //连接成功后，启动发送数据
                        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bleUtil.writePort(Utils.sendData("010320010008"));//初始化信息+单位
                            }
                        }, 300);
                        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bleUtil.writePort(Utils.sendData("010610060001"));
                            }
                        }, 700);
                        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The first time, run() is called directly, which sends a poll at
                                // once and then repeats every 1000 ms; a reused task waits 1000 ms
                                // before its first poll.
                                if (mSendDataTask == null) {
                                    mSendDataTask = new SendDataTask();
                                    mSendDataTask.run();
                                } else {
                                    mSendDataTask.start();
                                }
                            }
                        }, 800);
                    }
                });
                dismissMyLoading();
            } else {
                // A failed open clears both tasks so neither the timeout nor the polling keeps
                // running behind the fail dialog.
                isConnect = false;
                AuthManager.getInstance().getUser().setConnectState(false);
                updateConnectUi(false);
                if (mProgressTask != null) {
                    mProgressTask.stop();
                }
                if (mSendDataTask != null) {
                    mSendDataTask.stop();
                }
                showFailDialog();
            }
        }

        public void didClosePort(ACSUtility.blePort bleport) {
            // Bluetooth is switched back on if it was turned off, so that a reconnect from the
            // fail dialog can work.
            if (!BluetoothManager.isBluetoothEnabled()) {
                BluetoothManager.turnOnBluetooth();
            }
            dismissMyLoading();
            isPortOpen = false;
            if (mProgressTask != null) {
                mProgressTask.stop();
            }
            isConnect = false;
            AuthManager.getInstance().getUser().setConnectState(false);

            showFailDialog();

            if (mSendDataTask != null) {
                mSendDataTask.stop();
            }
            updateConnectUi(false);
        }

        // Each byte becomes exactly two lowercase hex characters: 0x0A gives val 10, which is at
        // most 0xf, so "0" is prepended and the result is "0a"; byte -1 masks to 255 and gives
        // "ff".
        public void didPackageReceived(ACSUtility.blePort bleport, byte[] bytes) {
            StringBuilder bu = new StringBuilder();

            for (byte b : bytes) {
                short val = (short) (b & 0xff);
                if (val <= 0xf) {
                    //少于两位时补0
                    bu.append("0");
                }
                bu.append(Integer.toHexString(val));
            }
            try {
                String receivedData = bu.toString().replace("null", "").replace(" ", "");
                AppLog.d("收到：" + receivedData);
                // Every branch reads at least the first six characters, so shorter packets are
                // dropped here.
                if (receivedData.length() < 6) {
                    AppLog.d("垃圾数据：" + receivedData);
                    return;
                }
                // Height replies are checked first and return early, so they call changeHeight but
                // never dataChangeEvent.
                if (receivedData.substring(0, 6).equals("010304")) {
                    changeUnit(receivedData);

                    AppLog.d("mReceivedData,高度=" + mHeight + ",毫米：" + mMm);
                    // The status is the four characters at 10 to 13, stored upper-case in
                    // mWarning.
                    AppLog.d("mReceivedData,状态=" + receivedData.substring(10, 14));
                    mWarning = receivedData.substring(10, 14).toUpperCase();
                    EventNotice(mWarning);
                    changeHeight();
                    return;
                }

                AppLog.d("mReceivedData,receivedData=》" + receivedData);

                // The eight-character prefix tests below need at least eight characters; a shorter
                // packet throws in substring and ends in the catch, which skips dataChangeEvent.
                if (receivedData.substring(0, 8).equals("01032008")) {
                    AppLog.d("mReceivedData,单位设定：" + receivedData.substring(9, 12));
                } else if (receivedData.substring(0, 6).toUpperCase().equals("010310")) {
                    //初始化信息
                    String set1 = receivedData.substring(6, 10);
                    // The reply is read as fixed four-character fields: set values at 6, 10 and
                    // 14, height at 18, status at 22, highest at 26, minimum at 30 and unit at 34.
                    String set2 = receivedData.substring(10, 14);
                    String set3 = receivedData.substring(14, 18);
                    // The raw hex of each set value goes to the NormalHigh setters, and the
                    // converted text goes to the SetHigh setters.
                    mSet1 = UnitUtils.mmTocm(receivedData.substring(6, 10));
                    mSet2 = UnitUtils.mmTocm(receivedData.substring(10, 14));
                    mSet3 = UnitUtils.mmTocm(receivedData.substring(14, 18));
                    // This height is always converted with mmTocm, while changeUnit picks inches
                    // or centimetres from the stored unit.
                    mHeight = UnitUtils.mmTocm(receivedData.substring(18, 22));
                    mMm = UnitUtils.hexTomm(receivedData.substring(18, 22));
                    mWarning = receivedData.substring(22, 26).toUpperCase();
                    mHighest = UnitUtils.mmTocm(receivedData.substring(26, 30));
                    mMinHeight = UnitUtils.mmTocm(receivedData.substring(30, 34));
                    AppLog.d("setBasicHigh,receivedData=》" + mHighest);
                    AppLog.d("setBasicHigh,receivedData=》" + mMinHeight);
                    AuthManager.getInstance().getUser().setSetNormalHigh1(set1);
                    AuthManager.getInstance().getUser().setSetNormalHigh2(set2);
                    AuthManager.getInstance().getUser().setSetNormalHigh3(set3);

                    AuthManager.getInstance().getUser().setSetHigh1(mSet1);
                    AuthManager.getInstance().getUser().setSetHigh2(mSet2);
                    AuthManager.getInstance().getUser().setSetHigh3(mSet3);
                    AuthManager.getInstance().getUser().setDeskHigh(mHeight);
                    AuthManager.getInstance().getUser().setErrCode(mWarning);
                    AuthManager.getInstance().getUser().setHighest(mHighest);
                    AuthManager.getInstance().getUser().setBasicHigh(mMinHeight);
                    AuthManager.getInstance().getUser().setHighNormal(mMm);


                    // The unit field at 34 to 37 sets the unit only when it is 0001 or 0002; any
                    // other value leaves it as it was.
                    setUnitChange(1, receivedData, 34, 38);

                    EventNotice(mWarning);

                    initDataChange();
                    AppLog.d("mReceivedData,读取初始化信息=" + set1 + ";" + set2 + ";" + set3 + ";" + mSet1 + ";" + mSet2 + ";" + mSet3 + ";" + mHeight + ";0" + mWarning + ";" + mHighest + ";" + mMinHeight + ";" + receivedData.substring(34, 38));

                } else if (receivedData.substring(0, 8).equals("01062001")) {
                    //设定值1
                    AuthManager.getInstance().getUser().setSetNormalHigh1(receivedData.substring(8, 12));
                    // Each set-value echo stores the four characters after the eight-character
                    // prefix, both raw and converted, then calls the matching setNDataChange hook.
                    AuthManager.getInstance().getUser().setSetHigh1(UnitUtils.mmTocm(receivedData.substring(8, 12)));
                    set1DataChange();
                    AppLog.d("mReceivedData,写入设置1信息=" + receivedData.substring(8, 12));
                } else if (receivedData.substring(0, 8).equals("01062002")) {
                    //设定值2
                    AuthManager.getInstance().getUser().setSetNormalHigh2(receivedData.substring(8, 12));
                    AuthManager.getInstance().getUser().setSetHigh2(UnitUtils.mmTocm(receivedData.substring(8, 12)));
                    set2DataChange();
                    AppLog.d("mReceivedData,写入高度2信息=" + receivedData.substring(8, 12));
                } else if (receivedData.substring(0, 8).equals("01062003")) {
                    //设定值3
                    AuthManager.getInstance().getUser().setSetNormalHigh3(receivedData.substring(8, 12));
                    AuthManager.getInstance().getUser().setSetHigh3(UnitUtils.mmTocm(receivedData.substring(8, 12)));
                    set3DataChange();
                    AppLog.d("mReceivedData,写入高度3信息=" + receivedData.substring(8, 12));
                } else if ("01062008".equals(receivedData.substring(0, 8))) {
                    //单位设定
                    setUnitChange(2, receivedData, 8, 12);
                } else if (receivedData.substring(0, 6).equals("010302")) {
                    AppLog.d("mReceivedData,receivedData=" + receivedData.substring(6, 10));
                    // Only 0000 and 0001 change the low-power switch here; any other value leaves
                    // it untouched.
                    if ("0000".equals(receivedData.substring(6, 10))) {
                        AuthManager.getInstance().getUser().setLowPowerSwitch(false);
                        AppLog.d("mReceivedData,低功耗关=》");
                    } else if ("0001".equals(receivedData.substring(6, 10))) {
                        AppLog.d("mReceivedData,低功耗开=》");
                        AuthManager.getInstance().getUser().setLowPowerSwitch(true);
                    }
                } else if ("01064003".equals(receivedData.substring(0, 8))) {
                    //低功耗开关
                    if ("0000".equals(receivedData.substring(8, 12))) {
                        AppLog.d("mReceivedData,低功耗关1=》");
                        AuthManager.getInstance().getUser().setLowPowerSwitch(false);
                    } else {
                        AppLog.d("mReceivedData,低功耗开1=》");
                        AuthManager.getInstance().getUser().setLowPowerSwitch(true);
                    }
                } else if (receivedData.substring(0, 6).equals("01030a") && 30 == receivedData.length()) {
                    AuthManager.getInstance().getUser().setUpOrDownSensitivity(receivedData);
                    AppLog.d("mReceivedData,灵敏度=》" + receivedData);
                } else if ("0106100a00014a72".equals(receivedData)) {
                    //上灵敏度
                    AuthManager.getInstance().getUser().setUpCollisionSensitivity(1);
                }else if ("0106100a00027a11".equals(receivedData)) {
                    //上灵敏度
                    AuthManager.getInstance().getUser().setUpCollisionSensitivity(2);
                }else if ("0106100a00036a30".equals(receivedData)) {
                    //上灵敏度
                    AuthManager.getInstance().getUser().setUpCollisionSensitivity(3);
                }else if ("0106100900011322".equals(receivedData)) {
                    //下灵敏度
                    AuthManager.getInstance().getUser().setDownCollisionSensitivity(1);
                }else if ("0106100900022341".equals(receivedData)) {
                    //下灵敏度
                    AuthManager.getInstance().getUser().setDownCollisionSensitivity(2);
                }else if ("0106100900033360".equals(receivedData)) {
                    //下灵敏度
                    AuthManager.getInstance().getUser().setDownCollisionSensitivity(3);
                } else if ("010610010004EA26".equals(receivedData.toUpperCase())) {
                    //还原高度
                    AppLog.d("mReceivedData,还原高度=》");
                }
                // Runs for every packet that got past the length check without an exception,
                // including packets that matched no branch.
                dataChangeEvent();

            } catch (Exception e) {
                // Any exception while parsing is only printed, so one bad packet never stops the
                // callback.
                e.printStackTrace();
            }
        }

        public void didPackageSended(boolean bl) {
            if (!bl) {
                AppLog.d("mReceivedData,send data error");
            }
        }
    };

    /**
     * setBleName must run before the port is built, because the port wraps bluetoothDevice; the
     * 400 ms delay lets the port object exist before connectBle opens it.
     */
    public void initBleData() {
        setBleName();
        bleHandler = new Handler();
        bleUtil = new ACSUtility(this, userCallback);
        mSelectedPort = bleUtil.new blePort(bluetoothDevice);
        AppContext.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                connectBle();//连接蓝牙
            }
        }, 400);
    }

    /**
     * 获取device
     */
    public void setBleName() {
        try {
            // An exception here, such as getAddress on a missing device, is only logged, so
            // bluetoothDevice may stay null.
            bluetoothDevice = getIntent().getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            AuthManager.getInstance().getUser().setBluetoothDevice(bluetoothDevice);
            String bleName = AppSharedPreference.getBleName(bluetoothDevice.getAddress(), "");
            AppLog.d("bleName:" + bleName + ",getName:" + bluetoothDevice.getName());
            // A name saved under the device address wins; an empty stored name falls back to the
            // name the device reports.
            AuthManager.getInstance().getUser().setConnectName(bleName.isEmpty()?bluetoothDevice.getName():bleName);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
    }

    /**
     * With the port open, this call closes it; otherwise it starts a new attempt, so the dialog's
     * connect button either closes or opens.
     */
    private void connectBle() {
        if (isPortOpen) {
            bleUtil.closePort();
        } else {
            if (mSelectedPort != null) {
                startReConnect();
            }
        }
    }

    /**
     * Timeout trace: connectTime is 0; a new task's run() makes it 1 and reposts; the later reset
     * returns it to 0; ticks at 1 s to 10 s take it to 10, so the attempt fails about 10 s after
     * openPort. A reused task, started after 1 s, also reaches 10 at about 10 s.
     */
    private void startReConnect() {
        isConnect = true;//正在连接
        connectTime = 0;
        AppLog.d("startReConnect=");
        bleUtil.openPort(mSelectedPort);

        showMyLoading(getString(R.string.connecting));
        if (mProgressTask == null) {
            mProgressTask = new ProgressTask();
            mProgressTask.run();
        } else {
            mProgressTask.start();
        }
        connectTime = 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLog.d("BleMainActivity,onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d("BleMainActivity,onResume");
        // If the adapter is missing or off, the system enable request is started, with result code
        // REQUEST_ENABLE_BT.
        final android.bluetooth.BluetoothManager bluetoothManager = (android.bluetooth.BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }

        // stop before start removes any pending poll, so resuming never leaves two polling chains
        // queued on the app handler.
        if (mSendDataTask != null && isConnect) {
            mSendDataTask.stop();
            mSendDataTask.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // An exception here, including bleUtil still null before initBleData, is printed and
            // the pause continues.
            bleUtil.writePort(Utils.sendData("010610010002"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mSendDataTask != null) {
            mSendDataTask.stop();
        }
    }


    /**
     * 显示连接失败dialog
     */
    private void showFailDialog() {
        // The same frame that onPause writes is sent before the dialog is shown.
        bleUtil.writePort(Utils.sendData("010610010002"));
        AppLog.d("showFailDialog,sendData:010610010002");
        // One dialog instance is reused; its title, text and buttons are set again on every call.
        if (mAlertDialog == null) {
            mAlertDialog = new LineAlertDialog(this).builder();
        }
        mAlertDialog.setTitle(R.string.disconnected_connection);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setMsg(R.string.bluetooth_reconnect);
        mAlertDialog.setPositiveButton(R.string.connect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                connectBle();
            }
        });
        mAlertDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                finish();
            }
        });
        mAlertDialog.show();
    }


    /**
     * Runs on bleHandler once per second while a connection attempt is pending; it is stopped by a
     * successful open, a failed open, a close or its own timeout.
     */
    private class ProgressTask implements Runnable {

        @Override
        public void run() {
            connectTime++;
            AppLog.d("连接状态：" + isConnect + ",连接时间=" + connectTime);
            // At exactly 10 ticks the attempt is abandoned: the counter stops, an open port is
            // closed, and the fail dialog appears.
            if (connectTime == 10) {
                stop();
                if (isPortOpen) {
                    bleUtil.closePort();
                }
                dismissMyLoading();
                showFailDialog();
            } else {
                bleHandler.postDelayed(ProgressTask.this, 1000);
            }
        }

        public void start() {
            bleHandler.postDelayed(ProgressTask.this, 1000);
        }

        /**
         * Clears every callback and message on bleHandler, not just this task, and resets the
         * counter for the next attempt.
         */
        public void stop() {
            connectTime = 0;
            bleHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示loading
     *
     * @param msg 加载提示文字
     */
    public void showMyLoading(String msg) {
        // A hidden existing dialog is reshown with its old text; msg applies only when a new
        // dialog is built, and a showing one is closed first so that none is left behind.
        if (rxDialogShapeLoading != null && !rxDialogShapeLoading.isShowing()) {
            rxDialogShapeLoading.show();
            return;
        }
        if (rxDialogShapeLoading != null) {
            rxDialogShapeLoading.dismiss();
        }
        // Built so that touches and back presses cannot dismiss it; only dismissMyLoading closes
        // it.
        rxDialogShapeLoading = new RxDialogShapeLoading(this);
        rxDialogShapeLoading.setCanceledOnTouchOutside(false);
        rxDialogShapeLoading.setCancelable(false);
        rxDialogShapeLoading.setLoadingText(msg);
        rxDialogShapeLoading.show();
    }

    /**
     * 隐藏loading
     */
    public void dismissMyLoading() {
        if (rxDialogShapeLoading != null && rxDialogShapeLoading.isShowing()) {
            rxDialogShapeLoading.dismiss();
            // The field is cleared, so the next showMyLoading builds a new dialog with its new
            // text rather than reshowing the old one.
            rxDialogShapeLoading = null;
        }
    }

    /**
     * Polls the device every 1000 ms on the app-wide handler; each reply with the 010304 prefix
     * updates the height.
     */
    private class SendDataTask implements Runnable {
        @Override
        public void run() {
            bleUtil.writePort(Utils.sendData("010320040002"));
            // run() checks for a handler before reposting, but start and stop assume the app
            // handler is not null.
            if (AppContext.getInstance().getHandler() != null) {
                AppContext.getInstance().getHandler().postDelayed(SendDataTask.this, 1000);
            }
        }

        public void start() {
            AppContext.getInstance().getHandler().postDelayed(SendDataTask.this, 1000);
        }

        /**
         * Removes only this runnable, leaving anything else posted to the shared app handler.
         */
        public void stop() {
            AppContext.getInstance().getHandler().removeCallbacks(this);
        }
    }

    /**
     * 根据返回数据中的单位值设置单位
     */
    private void setUnitChange(int flag, String value, int start, int end) {
        // Maps the four characters from start to end: 0001 gives unit 0 (cm) and 0002 gives unit 1
        // (inch), each followed by updateUnitChange; any other value changes nothing.
        if (value.substring(start, end).equals("0001")) {
            AuthManager.getInstance().getUser().setUnit(0);
            AppLog.d("mReceivedData,单位设定2：cm");
            updateUnitChange();

        } else if (value.substring(start, end).equals("0002")) {
            AuthManager.getInstance().getUser().setUnit(1);
            AppLog.d("mReceivedData,单位设定2：Inch");
            updateUnitChange();
        }
    }

    //按当前单位换算高度
    private void changeUnit(String value) {
        // Converts the three characters at 7 to 9 of a height reply; the millimetre text is always
        // derived as well and stored beside the display height.
        if (AuthManager.getInstance().getUser().getUnit() == 1) {//Inch
            mHeight = UnitUtils.hexToInch(value.substring(7, 10));
        } else {
            mHeight = UnitUtils.mmTocm(value.substring(7, 10));
        }
        mMm = UnitUtils.hexTomm(value.substring(7, 10));
        AuthManager.getInstance().getUser().setDeskHigh(mHeight);
        AuthManager.getInstance().getUser().setHighNormal(mMm);
    }

    /**
     * 发送数据
     */
    public void sendBleData(String data) {
        // Does nothing before initBleData has created bleUtil.
        if (bleUtil == null) {
            return;
        }
        bleUtil.writePort(Utils.sendData(data));
    }

    private void EventNotice(String mWarning) {

    }

    /**
     * Called after each non-height packet is parsed, once the shared values have been updated.
     */
    protected abstract void dataChangeEvent();

    /**
     * Called only when a reply sets the unit to centimetres or inches.
     */
    protected abstract void updateUnitChange();

    protected abstract void set3DataChange();

    protected abstract void set2DataChange();

    protected abstract void set1DataChange();

    /**
     * Called after the 010310 reply fills every static field.
     */
    protected abstract void initDataChange();

    /**
     * Called after each height poll reply has updated mHeight and mMm.
     */
    protected abstract void changeHeight();

    /**
     * Called with true after a successful open, and with false after a failed open or a close.
     */
    protected abstract void updateConnectUi(boolean connect);
}
