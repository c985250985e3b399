/*
 * Connects BleBedMainActivity's @BindView fields and its @OnClick method to views in the layout,
 * and undoes that in unbind. The constructor looks up each id under a source view and casts it to
 * the field's type, throwing if an id is missing or the type differs. Three views also get a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears every field and those
 * three listeners, and works once per binding.
 */
package com.norverio.econtrol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norverio.econtrol.R;
import com.norverio.econtrol.widget.MixEventLinearLayout;

public class BleBedMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as its already-unbound check.
   */
  private BleBedMainActivity target;

  /**
   * Kept, like the next two, so unbind can detach the listener from the same view after the
   * target's field has been cleared.
   */
  private View ivAction2ClickView;

  private View rlStatusClickView;

  private View connectNameClickView;

  /**
   * Uses the window's decor view as the lookup root, so any id anywhere in the activity's
   * hierarchy is found.
   */
  public BleBedMainActivity_ViewBinding(BleBedMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleBedMainActivity_ViewBinding(final BleBedMainActivity target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ivAction1 = Utils.findRequiredViewAsType(source, R.id.iv_action_1, "field 'ivAction1'", ImageView.class);
    // One local is reused for each clickable view: it is found once, cast into the field, stored
    // for unbind, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_action_2, "field 'ivAction2' and method 'onViewClicked'");
    target.ivAction2 = Utils.castView(view, R.id.iv_action_2, "field 'ivAction2'", ImageView.class);
    ivAction2ClickView = view;
    // The debouncing listener drops further clicks on bound views until the current click has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleExit = Utils.findRequiredViewAsType(source, R.id.tv_title_exit, "field 'tvTitleExit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.ivConnectType = Utils.findRequiredViewAsType(source, R.id.iv_connect_type, "field 'ivConnectType'", ImageView.class);
    target.ivConnectStatus = Utils.findRequiredViewAsType(source, R.id.iv_connect_status, "field 'ivConnectStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onViewClicked'");
    target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    rlStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_name, "field 'connectName' and method 'onViewClicked'");
    target.connectName = Utils.castView(view, R.id.connect_name, "field 'connectName'", TextView.class);
    connectNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConnect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.rlBgTop = Utils.findRequiredViewAsType(source, R.id.rl_bg_top, "field 'rlBgTop'", LinearLayout.class);
    target.ivBottomLogo = Utils.findRequiredViewAsType(source, R.id.iv_bottom_logo, "field 'ivBottomLogo'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    // The MixEventLinearLayout rows get no listener here; the activity attaches its own event
    // listener to them in initListener.
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", MixEventLinearLayout.class);
    target.ivMiddle = Utils.findRequiredViewAsType(source, R.id.iv_middle, "field 'ivMiddle'", ImageView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", MixEventLinearLayout.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", MixEventLinearLayout.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", MixEventLinearLayout.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", MixEventLinearLayout.class);
  }

  @Override
  public void unbind() {
    BleBedMainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.ivAction1 = null;
    target.ivAction2 = null;
    target.tvTitleExit = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.toolbar = null;
    target.llTitleBar = null;
    target.ivConnectType = null;
    target.ivConnectStatus = null;
    target.rlStatus = null;
    target.connectName = null;
    target.tvConnect = null;
    target.rlBgTop = null;
    target.ivBottomLogo = null;
    target.ivClose = null;
    target.tvClose = null;
    target.llClose = null;
    target.ivMiddle = null;
    target.tvMiddle = null;
    target.llMiddle = null;
    target.ivOpen = null;
    target.tvOpen = null;
    target.llOpen = null;
    target.ivUp = null;
    target.llUp = null;
    target.ivDown = null;
    target.llDown = null;

    // The stored references are used because the target's fields were nulled above; clearing the
    // listeners stops clicks from reaching the released activity.
    ivAction2ClickView.setOnClickListener(null);
    ivAction2ClickView = null;
    rlStatusClickView.setOnClickListener(null);
    rlStatusClickView = null;
    connectNameClickView.setOnClickListener(null);
    connectNameClickView = null;
  }
}
