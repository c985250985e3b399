/*
 * Shared base for the app's activities that keeps `ActivityManager` up to date. It registers each
 * activity on create, marks it as current on resume and unregisters it on destroy. It also
 * provides a reusable confirm/cancel notice dialog, a loading dialog and status-bar styling.
 * Subclasses that override these lifecycle methods must call super, or the registry and
 * current-activity tracking go stale.
 */
package com.norverio.econtrol.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.norverio.econtrol.R;
import com.norverio.econtrol.manager.ActivityManager;
import com.norverio.econtrol.widget.GoodAlertDialog;
import com.norverio.econtrol.widget.rxdialog.RxDialogShapeLoading;

public class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first `showNoticeDialog` call and reset to null by `dismissNoticeDialog`;
     * otherwise kept and rebuilt on each show.
     */
    private GoodAlertDialog goodAlertDialog;
    private RxDialogShapeLoading rxDialogShapeLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marking the resumed activity as current decides which activity later notice dialogs
        // attach to.
        ActivityManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }

    public void showNoticeDialog(int title, int msg, View.OnClickListener onClickListener) {
        if (goodAlertDialog == null) {
            // The dialog is bound to the manager's current activity rather than to this one, so it
            // follows whichever activity resumed last.
            goodAlertDialog = new GoodAlertDialog(ActivityManager.getInstance().getCurrentActivity());
        } else {
            // An existing instance is dismissed and then rebuilt through `builder()`, so at most
            // one notice from this activity is on screen.
            goodAlertDialog.dismiss();
        }
        goodAlertDialog.builder()
                .setTitle(title)
                .setMsg(msg)
                .setPositiveButton(R.string.confirm, onClickListener)
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only hides the dialog and keeps the instance for reuse; the
                        // confirm action is left entirely to the caller's listener.
                        goodAlertDialog.dismiss();
                    }
                })
                .show();
    }

    public void dismissNoticeDialog() {
        if (goodAlertDialog != null) {
            goodAlertDialog.dismiss();
            // Clearing the field makes the next show create a fresh dialog against the
            // then-current activity.
            goodAlertDialog = null;
        }
    }

    public void showLoading(String strMessage) {
        // A kept dialog that is not showing is shown again with its old text, ignoring strMessage;
        // if one is already showing, it is closed and a new dialog is created.
        if (null != rxDialogShapeLoading && !rxDialogShapeLoading.isShowing()) {
            rxDialogShapeLoading.show();
        } else {
            if (null != rxDialogShapeLoading) {
                rxDialogShapeLoading.dismiss();
            }
            rxDialogShapeLoading = new RxDialogShapeLoading(this);
            // A tap outside the dialog does not close it, so it stays until `dismissLoading` is
            // called.
            rxDialogShapeLoading.setCanceledOnTouchOutside(false);
            rxDialogShapeLoading.setLoadingText(strMessage);
            rxDialogShapeLoading.show();
        }
    }

    public void dismissLoading() {
        // A dialog that is no longer showing is kept rather than cleared, which is what lets
        // `showLoading` reopen it.
        if (null != rxDialogShapeLoading && rxDialogShapeLoading.isShowing()) {
            rxDialogShapeLoading.dismiss();
            rxDialogShapeLoading = null;
        }
    }

    protected void initImmersionBar() {
        // Gives the bars dark icons and text on the theme's background colour.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.main_bg_theme)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarView(R.id.view)
                .init();
    }

}
