/*
 * Creates ACSUtility on create and starts a three-second scan when it reports ready. Each found
 * device is appended to devices, and its display name from AppSharedPreference.getBleName for its
 * address is appended to the adapter, so both stay in the same order. A tap launches
 * BleBedMainActivity with that device and the device type from this screen's intent, then finishes
 * this screen.
 */
package com.norverio.econtrol.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norverio.econtrol.R;
import com.norverio.econtrol.ble.ACSUtility;
import com.norverio.econtrol.sp.AppSharedPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection screen and the app's start: lists the beds in range, each under the name saved
 * for it, and opens the bed screen for the one tapped.
 */
public class ConnectTypeActivity extends BaseActivity implements ACSUtility.IACSUtilityCallback {

    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ACSUtility bleUtil;
    private int deviceType;

    public static void launch(Activity context, int deviceType) {
        Intent it = new Intent(context, ConnectTypeActivity.class);
        it.putExtra("CONNECT_DEVICE_TYPE", deviceType);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_type);
        // Defaults to 0 when the intent lacks the extra; the value is only passed on to the bed
        // screen.
        deviceType = getIntent().getIntExtra("CONNECT_DEVICE_TYPE", 0);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView lvDevice = findViewById(R.id.lv_device);
        lvDevice.setAdapter(adapter);
        lvDevice.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes devices because each found device adds one entry to both lists.
            BleBedMainActivity.launch(this, devices.get(position), deviceType);
            finish();
        });
        bleUtil = new ACSUtility(this, this);
    }

    @Override
    public void utilReadyForUse() {
        // didFinishedEnumPorts does nothing, so the list comes from this single scan.
        bleUtil.enumAllPorts(3);
    }

    @Override
    public void didFoundPort(ACSUtility.blePort bleport) {
        BluetoothDevice device = bleport._device;
        devices.add(device);
        adapter.add(AppSharedPreference.getBleName(device.getAddress(), device.getName()));
    }

    /**
     * Only scanning is used on this screen, so the remaining callbacks are left empty.
     */
    @Override
    public void heartbeatDebug() {
    }

    @Override
    public void didFinishedEnumPorts() {
    }

    @Override
    public void didOpenPort(ACSUtility.blePort bleport, Boolean bl) {
    }

    @Override
    public void didClosePort(ACSUtility.blePort bleport) {
    }

    @Override
    public void didPackageReceived(ACSUtility.blePort bleport, byte[] bytes) {
    }

    @Override
    public void didPackageSended(boolean bl) {
    }
}
