/*
 * Binds the upgrade screen's views into the activity's fields and sends taps on the back icon and
 * the buy button to the activity's single onViewClicked handler. The constructor fills the fields
 * and keeps the two clickable views. unbind must follow a binding and run only once. It clears the
 * same fields and then detaches both listeners.
 */
package com.talrevo.blw.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

/**
 * Connects UpgradeVersionActivity's fields and click handlers to views in its window;
 * unbind reverses all of it.
 */
public class UpgradeVersionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private UpgradeVersionActivity target;

  /**
   * Held apart from the activity's fields so the views are still reachable once unbind has nulled
   * those fields.
   */
  private View ivBackView;

  private View btnBuyView;

  @UiThread
  public UpgradeVersionActivity_ViewBinding(UpgradeVersionActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeVersionActivity_ViewBinding(final UpgradeVersionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: a tap that comes right after another is dropped. Both views share onViewClicked,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.ivLauncher, "field 'ivLauncher'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivLauncher = null;
    target.ivMore = null;
    target.toolbar = null;
    target.btnBuy = null;

    // Listeners are removed through the views kept here, since the activity's fields are already
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
