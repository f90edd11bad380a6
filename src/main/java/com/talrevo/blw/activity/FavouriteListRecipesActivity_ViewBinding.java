/*
 * Ties FavouriteListRecipesActivity's fields to views found under one root and sends taps on three
 * of those views to its onViewClicked. The two-argument constructor does every lookup in turn and
 * keeps each clickable view in a field of its own. unbind then sets the activity's thirteen bound
 * fields and its own fields to null and removes the three listeners. It may run only once per
 * binding.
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

/**
 * Connects FavouriteListRecipesActivity's fields and click handlers to views in its window; unbind
 * reverses all of it.
 */
public class FavouriteListRecipesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private FavouriteListRecipesActivity target;

  /**
   * Held only so unbind can remove the click listener; ivMoreView and llRetryView serve the same
   * purpose.
   */
  private View ivBackView;

  private View ivMoreView;

  private View llRetryView;

  @UiThread
  public FavouriteListRecipesActivity_ViewBinding(FavouriteListRecipesActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavouriteListRecipesActivity_ViewBinding(final FavouriteListRecipesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the quoted text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so a type change in the layout fails at
    // bind time rather than on first use.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener keeps a quick double tap from reaching onViewClicked twice, and it
    // forwards the tapped view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.ivLauncher, "field 'ivLauncher'", ImageView.class);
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
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.footerView = Utils.findRequiredView(source, R.id.footerView, "field 'footerView'");
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // The retry row routes to the same handler as the two toolbar icons; only the view id tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.llRetry, "field 'llRetry' and method 'onViewClicked'");
    target.llRetry = Utils.castView(view, R.id.llRetry, "field 'llRetry'", LinearLayout.class);
    llRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRetryLayout = Utils.findRequiredViewAsType(source, R.id.llRetryLayout, "field 'llRetryLayout'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rvRecipesList = Utils.findRequiredViewAsType(source, R.id.rvRecipesList, "field 'rvRecipesList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteListRecipesActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivLauncher = null;
    target.ivSearch = null;
    target.ivMore = null;
    target.toolbar = null;
    target.adView = null;
    target.footerView = null;
    target.llMain = null;
    target.llRetry = null;
    target.llRetryLayout = null;
    target.tvEmpty = null;
    target.rvRecipesList = null;

    // Removing the listener drops the activity reference held by the anonymous listener, so a view
    // that outlives the activity no longer keeps it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llRetryView.setOnClickListener(null);
    llRetryView = null;
  }
}
