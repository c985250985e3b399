package com.norverio.econtrol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.norverio.econtrol.R;
import com.norverio.econtrol.sp.AppSharedPreference;
import com.norverio.econtrol.stub.StandInBed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectTypeActivityTest {

    @Test
    public void theLauncherListsBedsUnderTheirSavedNamesAndOpensTheOneTapped() {
        StandInBed named = new StandInBed("00:11:22:33:44:55", "Bed one");
        new StandInBed("00:11:22:33:44:66", "Bed two");
        // The saved name is keyed by the device address, so the first bed should be listed as
        // "Bedroom", while the second, with no saved name, keeps "Bed two".
        AppSharedPreference.putBleName(named.device.getAddress(), "Bedroom");
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ConnectTypeActivity.class.getName(), launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(ConnectTypeActivity.class, launcher).setup().get();
        // Advances the main looper's clock three seconds, so work posted with delays up to then
        // runs before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // the 720x1280 design (360x640 dp) fits the 320x470 dp screen by its height
        assertEquals(470 / 640f, activity.getResources().getDisplayMetrics().density, 1e-6f);
        ListView list = activity.findViewById(R.id.lv_device);
        assertEquals(2, list.getCount());
        // The test does not rely on the order of the two rows: it finds the row of "Bedroom", and
        // the other row must then be "Bed two".
        int index = "Bedroom".equals(list.getItemAtPosition(0)) ? 0 : 1;
        assertEquals("Bed two", list.getItemAtPosition(1 - index));
        shadowOf(list).performItemClick(index);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BleBedMainActivity.class.getName(), next.getComponent().getClassName());
        assertSame(named.device, next.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        assertEquals(0, next.getIntExtra("CONNECT_DEVICE_TYPE", -1));
        assertTrue(activity.isFinishing());
    }
}
