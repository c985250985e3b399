/*
 * Runs BleBedMainActivity under Robolectric against a bed object that answers on its own address
 * and keeps values in registers. Its received list holds, in order, each frame written to it as
 * lowercase hex, and it can drop its link. Each test opens the screen through
 * BleBedMainActivity.launch, then moves the main looper's clock with idle so that posted Bluetooth
 * callbacks and the activity's timers run. Assertions read the bed's frames, the activity's views
 * and dialogs, the User held by AuthManager and saved names.
 */
package com.norverio.econtrol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norverio.econtrol.R;
import com.norverio.econtrol.bean.User;
import com.norverio.econtrol.manager.AuthManager;
import com.norverio.econtrol.sp.AppSharedPreference;
import com.norverio.econtrol.stub.StandInBed;
import com.norverio.econtrol.widget.MixEventLinearLayout;
import com.norverio.econtrol.widget.rxdialog.RxDialogShapeLoading;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleBedMainActivityTest {
    /**
     * The frame sent every second once connected; commands() removes it so that only commands are
     * compared.
     */
    private static final String POLL = "0103200400026eae";
    /**
     * Sent when the screen pauses and when a held up or down button is released.
     */
    private static final String STOP = "0106100100028ae0";
    private StandInBed bed;
    private ActivityController<BleBedMainActivity> controller;
    private BleBedMainActivity activity;

    @Before
    public void setUp() {
        // A new bed for each test; Bed one is the name the rename dialog starts from.
        bed = new StandInBed("00:11:22:33:44:55", "Bed one");
    }

    /**
     * ConnectTypeActivity only hosts the launch call with device type 3. The bed screen is built
     * from the intent launch started, so it gets that extra.
     */
    private void open(BluetoothDevice device) {
        Activity host = Robolectric.buildActivity(ConnectTypeActivity.class).setup().get();
        BleBedMainActivity.launch(host, device, 3);
        activity = (controller = Robolectric.buildActivity(BleBedMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup()).get();
    }

    /**
     * Runs every post and delayed post due within millis on the main looper, such as ACSUtility's
     * callbacks and the activity's timers; nothing runs without it.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The 100 ms idle lets the click's posted work finish before the next assertion.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(100);
    }

    /** The frames the bed received, less the polls. */
    private List<String> commands() {
        List<String> commands = new ArrayList<>(bed.received);
        commands.removeIf(POLL::equals);
        return commands;
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }

    private static void touch(MixEventLinearLayout button, int action) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void connectingSendsTheStartFramesThenPollsEverySecond() {
        open(bed.device);
        // 1500 ms covers connecting, the two start frames and the first poll; one more second adds
        // exactly one poll.
        idle(1500);
        // The first dialog shown is the loading dialog of the connection, and it must be hidden
        // once connected.
        RxDialogShapeLoading loading = (RxDialogShapeLoading) ShadowDialog.getShownDialogs().get(0);
        assertFalse(loading.isShowing());
        assertEquals("Connected", activity.tvConnect.getText().toString());
        assertEquals(R.drawable.ic_main_ble_connected, shadowOf(activity.ivConnectStatus.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList("0103200100082414", "0106100600013f13", POLL), bed.received);
        idle(1000);
        assertEquals(Arrays.asList("0103200100082414", "0106100600013f13", POLL, POLL), bed.received);
    }

    @Test
    public void repliesFillTheUserAndTheHeightMovesThePicture() {
        bed.registers.put(0x2008, 2);
        open(bed.device);
        idle(1500);
        User user = AuthManager.getInstance().getUser();
        assertEquals(Arrays.asList("02bc", "0384", "044c"), Arrays.asList(user.getSetNormalHigh1(), user.getSetNormalHigh2(), user.getSetNormalHigh3()));
        // Each expected centimetre value is the hex millimetre value above divided by ten and
        // rounded down, as UnitUtils.mmTocm does: 0x02bc is 700 mm, which gives 70.
        assertEquals(Arrays.asList("70", "90", "110"), Arrays.asList(user.getSetHigh1(), user.getSetHigh2(), user.getSetHigh3()));
        // 31.5 is 800 mm in inches to one decimal: 800 / 25.4 = 31.496, which UnitUtils.hexToInch
        // prints as 31.5.
        assertEquals(Arrays.asList("120", "60", "0000", "800", "31.5"), Arrays.asList(user.getHighest(), user.getBasicHigh(), user.getErrCode(), user.getHighNormal(), user.getDeskHigh()));
        assertEquals(1, user.getUnit());
        assertEquals(R.drawable.ic_bg_bed_top3, shadowOf(activity.rlBgTop.getBackground()).getCreatedFromResId());
        bed.registers.put(0x2004, 1200);
        idle(1000);
        assertEquals(R.drawable.ic_bg_bed_top8, shadowOf(activity.rlBgTop.getBackground()).getCreatedFromResId());
    }

    @Test
    public void echoesOfSettingsSetLowPowerAndCollisionSensitivity() {
        open(bed.device);
        idle(1500);
        activity.sendBleData("010640030001");
        activity.sendBleData("0106100a0002");
        activity.sendBleData("010610090003");
        // Lets the bed's replies reach the activity as posted callbacks before the User is
        // checked.
        idle(100);
        User user = AuthManager.getInstance().getUser();
        assertTrue(user.isLowPowerSwitch());
        assertEquals(2, user.getUpCollisionSensitivity());
        assertEquals(3, user.getDownCollisionSensitivity());
    }

    @Test
    public void aDroppedLinkAsksToConnectAgainOrClose() {
        open(bed.device);
        idle(1500);
        // ACSUtility holds a characteristic by now, so the drop reaches the activity as
        // didClosePort; the screen shows Disconnected and an alert.
        bed.dropLink();
        idle(100);
        assertEquals("Disconnected", activity.tvConnect.getText().toString());
        assertTrue(dialog().isShowing());
        // Connect again reaches Connected within 1.5 s, and on the next drop the negative button
        // finishes the screen.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        idle(1500);
        assertEquals("Connected", activity.tvConnect.getText().toString());
        bed.dropLink();
        idle(100);
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noConnectionWithinTenSecondsAsksToConnectAgain() {
        // No bed answers on this address, so the connection never completes. At 9 s the loading
        // dialog is still the latest dialog, and by 11 s it is hidden and the reconnect alert
        // shows, so the ten-second limit falls between the two.
        open(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"));
        idle(9000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RxDialogShapeLoading);
        idle(2000);
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        assertEquals("Connect", dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void aFailedOpenAsksToConnectAgainAndLeavesNoLoadingShowing() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        open(device);
        idle(500);
        // A failed status while no characteristic is set takes ACSUtility's failOpen path, which
        // reports didOpenPort false.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        idle(100);
        // A retry on the same silent address ends in the alert again after the ten seconds.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        idle(11000);
        assertTrue(dialog().isShowing());
        // Two shows followed by one dismiss must leave no loading dialog showing.
        activity.showLoading("first");
        activity.showLoading("second");
        activity.dismissLoading();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof RxDialogShapeLoading && shown.isShowing());
        }
    }

    @Test
    public void pauseStopsTheBedAndThePollUntilResume() {
        open(bed.device);
        idle(1500);
        // STOP is written at once, as the assertion comes before any idle, and no frame follows
        // for 3 s, so polling stops as well.
        controller.pause();
        assertEquals(STOP, last(bed.received));
        int sent = bed.received.size();
        idle(3000);
        assertEquals(sent, bed.received.size());
        // With Bluetooth off, resume asks the system to enable it through ACTION_REQUEST_ENABLE,
        // and polling starts again within 1.5 s.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        controller.resume();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        idle(1500);
        assertEquals(POLL, last(bed.received));
    }

    @Test
    public void holdingAButtonSendsItsFrameOnceAndReleasingUpOrDownStops() {
        open(bed.device);
        idle(1500);
        // Each row holds a button, its label or null, the frame a hold must send, and for up and
        // down the STOP that their release adds to the final list.
        Object[][] buttons = {
                {activity.llClose, activity.tvClose, "010610020001e3d3"},
                {activity.llMiddle, activity.tvMiddle, "010610030001d4e3"},
                {activity.llOpen, activity.tvOpen, "0106100400015173"},
                {activity.llUp, null, "010610010001ba83", STOP},
                {activity.llDown, null, "0106100100039ac1", STOP}};
        int blue = activity.getResources().getColor(R.color.actionsheet_blue);
        int primary = activity.getResources().getColor(R.color.textColorPrimary);
        for (Object[] b : buttons) {
            MixEventLinearLayout button = (MixEventLinearLayout) b[0];
            TextView label = (TextView) b[1];
            touch(button, MotionEvent.ACTION_DOWN);
            // 1000 ms outlasts the long-press timeout, so the hold becomes onLongPress and its
            // frame is sent; the label turns actionsheet_blue until release.
            idle(1000);
            assertEquals(b[2], last(commands()));
            assertTrue(button.isPressed());
            assertTrue(label == null || label.getCurrentTextColor() == blue);
            touch(button, MotionEvent.ACTION_UP);
            idle(100);
            assertFalse(button.isPressed());
            assertTrue(label == null || label.getCurrentTextColor() == primary);
        }
        // A tap shorter than the timeout sends nothing, as the final list shows: it holds only the
        // frames of the holds and the STOPs after up and down, with none after close, middle or
        // open.
        touch(activity.llUp, MotionEvent.ACTION_DOWN);
        touch(activity.llUp, MotionEvent.ACTION_UP);
        idle(1000);
        assertEquals(Arrays.asList("0103200100082414", "0106100600013f13", "010610020001e3d3", "010610030001d4e3",
                "0106100400015173", "010610010001ba83", STOP, "0106100100039ac1", STOP), commands());
    }

    @Test
    public void renamingShowsAndSavesTheNameAndRefusesAnEmptyOne() {
        open(bed.device);
        idle(1500);
        // Confirming an empty name gives a toast, a cancelled name is dropped, and a confirmed
        // name is kept. Each round's field starts at Bed one, so the first two rounds left the
        // name unchanged.
        String[] names = {"", "Bedroom", "Bedroom"};
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int i = 0; i < names.length; i++) {
            activity.connectName.performClick();
            idle(100);
            EditText field = dialog().findViewById(android.R.id.edit);
            assertEquals("Bed one", field.getText().toString());
            field.setText(names[i]);
            click(dialog(), buttons[i]);
        }
        assertEquals("The name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Bedroom", activity.connectName.getText().toString());
        // The name is saved under the bed's address, so a new screen for the same bed shows it
        // after this one is destroyed.
        assertEquals("Bedroom", AppSharedPreference.getBleName(bed.device.getAddress(), ""));
        controller.pause().stop().destroy();
        open(bed.device);
        assertEquals("Bedroom", activity.connectName.getText().toString());
    }

    @Test
    public void disconnectAsksFirstAndConfirmReturnsToTheConnectionScreen() {
        open(bed.device);
        idle(1500);
        // Tapping the status area asks before disconnecting, and the negative button leaves the
        // screen open.
        activity.rlStatus.performClick();
        idle(100);
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
        // Back asks the same question; confirming starts ConnectTypeActivity with device type 3
        // and finishes this screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("CONNECT_DEVICE_TYPE", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsLeadToAboutUsAndThePrivacyPolicyAndEachClosesItself() throws Exception {
        open(bed.device);
        activity.ivAction2.performClick();
        Activity settings = next(activity, SettingActivity.class);
        settings.findViewById(R.id.tv_about_us).performClick();
        Activity about = next(settings, AboutUsActivity.class);
        assertEquals("V2.3.1", ((TextView) about.findViewById(R.id.tv_check_version)).getText().toString());
        about.findViewById(R.id.tv_privacy_policy).performClick();
        Activity web = next(about, WebViewActivity.class);
        assertEquals("file:///android_asset/PrivacyPolicy.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Reading one byte checks that the bundled page exists and is not empty, beyond the URL
        // the WebView was given.
        assertTrue(web.getAssets().open("PrivacyPolicy.html").read() > 0);
        for (Activity screen : new Activity[]{settings, about, web}) {
            screen.findViewById(R.id.iv_action_1).performClick();
            assertTrue(screen.isFinishing());
        }
        Activity exit = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        exit.findViewById(R.id.tv_title_exit).performClick();
        assertTrue(exit.isFinishing());
    }

    /**
     * Checks which activity from started, then builds it from that intent so that it gets the
     * extras the starting screen set.
     */
    private static Activity next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
