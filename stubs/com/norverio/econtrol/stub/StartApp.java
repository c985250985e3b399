package com.norverio.econtrol.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.norverio.econtrol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part of starting the app, not a test: Robolectric is the host. It puts the stand-in
 * bed in range, starts the launcher activity that the manifest names, taps the bed once the scan
 * has finished and prints what the screens show. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        new StandInBed("00:11:22:33:44:55", "Stand-in bed");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity list = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ListView devices = list.findViewById(R.id.lv_device);
        System.out.println("Launcher " + list.getClass().getSimpleName() + " lists:");
        for (int i = 0; i < devices.getCount(); i++) {
            System.out.println("  " + devices.getItemAtPosition(i));
        }
        shadowOf(devices).performItemClick(0);
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity bed = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("Bed screen " + bed.getClass().getSimpleName() + ": title "
                + text(bed, R.id.tv_title) + ", name " + text(bed, R.id.connect_name)
                + ", " + text(bed, R.id.tv_connect));
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
