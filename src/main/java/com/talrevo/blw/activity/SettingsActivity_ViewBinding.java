/*
 * Ties SettingsActivity's eight bound fields to views under one root and routes back and retry
 * taps to its onViewClicked. ivMore is bound with no listener. The constructor throws on the first
 * missing or wrongly typed view. unbind nulls the fields, clears both listeners, and throws if
 * called again.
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

/**
 * Connects SettingsActivity's fields and click handlers to views in its window;
 * unbind reverses all of it.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null makes a repeat call throw.
   */
  private SettingsActivity target;

  /**
   * This field and llRetryView exist only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View llRetryView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches from the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a burst of taps reaches onViewClicked once, with the view passed so the
    // handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.ivLauncher, "field 'ivLauncher'", ImageView.class);
    // Bound for its field only; no click is wired, to match the handler's two cases.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvLanguages = Utils.findRequiredViewAsType(source, R.id.rvLanguages, "field 'rvLanguages'", RecyclerView.class);
    target.llRetryLayout = Utils.findRequiredViewAsType(source, R.id.llRetryLayout, "field 'llRetryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llRetry, "field 'llRetry' and method 'onViewClicked'");
    target.llRetry = Utils.castView(view, R.id.llRetry, "field 'llRetry'", LinearLayout.class);
    llRetryView = view;
    // The retry row shares the handler with the back icon; the two are told apart by id.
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
    SettingsActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivLauncher = null;
    target.ivMore = null;
    target.toolbar = null;
    target.rvLanguages = null;
    target.llRetryLayout = null;
    target.llRetry = null;

    // Removing the listeners drops their captured activity reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRetryView.setOnClickListener(null);
    llRetryView = null;
  }
}
