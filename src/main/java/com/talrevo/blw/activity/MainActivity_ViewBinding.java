/*
 * Connects MainActivity's annotated fields to views found under a root view and routes clicks on
 * its four clickable views to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. The two-argument constructor looks up each id, casts it to the
 * field's type, and keeps the clickable views. unbind clears every field and listener and may run
 * once per binding; a second call throws IllegalStateException.
 */
package com.talrevo.blw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrevo.blw.R;
import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The four clickable views are kept here as well as on the target. unbind nulls the target's
   * fields first and still needs these references to detach the listeners.
   */
  private View ivBackView;

  private View ivMoreView;

  private View btnCommunitSupportView;

  private View btnUpgradeView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.ivLauncher, "field 'ivLauncher'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCommunitSupport, "field 'btnCommunitSupport' and method 'onViewClicked'");
    target.btnCommunitSupport = Utils.castView(view, R.id.btnCommunitSupport, "field 'btnCommunitSupport'", LinearLayout.class);
    btnCommunitSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onViewClicked'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", LinearLayout.class);
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // Bound as a plain View with no cast, matching the field's declared type.
    target.footerView = Utils.findRequiredView(source, R.id.footerView, "field 'footerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivLauncher = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivMore = null;
    target.toolbar = null;
    target.rvMenu = null;
    target.btnCommunitSupport = null;
    target.btnUpgrade = null;
    target.adView = null;
    target.footerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    btnCommunitSupportView.setOnClickListener(null);
    btnCommunitSupportView = null;
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
