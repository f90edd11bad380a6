/*
 * Ties RecipesActivity's nine bound fields, including the tab strip and the pager, to views under
 * one root, and routes back and menu taps to onViewClicked. The constructor throws on the first
 * missing or wrongly typed view. unbind must be called at most once; it nulls those fields and
 * removes both listeners.
 */
package com.talrevo.blw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.talrevo.blw.R;
import com.google.android.gms.ads.AdView;

/**
 * Connects RecipesActivity's fields and click handlers to views in its window;
 * unbind reverses all of it.
 */
public class RecipesActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which makes a second unbind throw.
   */
  private RecipesActivity target;

  /**
   * This field and ivMoreView are kept only so unbind can clear their listeners.
   */
  private View ivBackView;

  private View ivMoreView;

  @UiThread
  public RecipesActivity_ViewBinding(RecipesActivity target) {
    // Looks up views from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipesActivity_ViewBinding(final RecipesActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.ivLauncher, "field 'ivLauncher'", ImageView.class);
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
    // Fails here if the view with this id is not a PagerSlidingTabStrip.
    target.tabTabs = Utils.findRequiredViewAsType(source, R.id.tab_tabs, "field 'tabTabs'", PagerSlidingTabStrip.class);
    target.tabViewpager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", ViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // Bound without a cast, so any view type is accepted.
    target.footerView = Utils.findRequiredView(source, R.id.footerView, "field 'footerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesActivity target = this.target;
    // Refuses a second unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivLauncher = null;
    target.ivMore = null;
    target.toolbar = null;
    target.tabTabs = null;
    target.tabViewpager = null;
    target.adView = null;
    target.footerView = null;

    // Clearing the listeners drops their captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
