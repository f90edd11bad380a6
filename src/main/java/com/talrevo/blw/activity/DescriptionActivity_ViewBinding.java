/*
 * Connects a DescriptionActivity to the views of its layout and later disconnects it. The
 * constructor looks up each view by resource id under a root view and stores it in the matching
 * activity field. It also wires four views so that a click is forwarded to the activity's
 * onViewClicked, and keeps those four views here so unbind can detach their listeners. unbind
 * nulls every bound field and may run only once, so the activity must not use these fields after
 * it.
 */
package com.talrevo.blw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.talrevo.blw.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Unbinder for DescriptionActivity. The single target field also marks whether bindings are still
 * live, because unbind sets it to null.
 */
public class DescriptionActivity_ViewBinding implements Unbinder {
    private DescriptionActivity target;

    /**
     * Holds the favourite icon so unbind can remove the click listener attached to it. The next
     * three fields do the same for the back icon, the more icon and the retry layout.
     */
    private View view7f0a00a2;

    private View view7f0a009d;

    private View view7f0a00a8;

    private View view7f0a00c2;

    /**
     * Uses the window's decor view as the lookup root, so any id in the activity's content view
     * can be found. Call it only after setContentView, or the required lookups below throw.
     */
    public DescriptionActivity_ViewBinding(DescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DescriptionActivity_ViewBinding(final DescriptionActivity target, View source) {
        this.target = target;

        // Optional lookups return null when the id is absent from the layout, so a field bound
        // this way may be null in a layout that lacks it.
        target.llDescription = Utils.findOptionalViewAsType(source, R.id.llDescription, "field 'llDescription'", LinearLayout.class);
        target.ivImage = Utils.findOptionalViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        View view;
        // A required lookup throws when the id is missing, with a message naming the onViewClicked
        // method that depends on it. The same view is then cast into the field, kept for unbind,
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.ivFavourite, "method 'onViewClicked'");
        target.ivFavourite = Utils.castView(view, R.id.ivFavourite, "field 'ivFavourite'", ImageView.class);
        view7f0a00a2 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it
        // has just accepted. Each of the four listeners passes the clicked view on, so the
        // activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabTabs = Utils.findOptionalViewAsType(source, R.id.tab_tabs, "field 'tabTabs'", PagerSlidingTabStrip.class);
        target.appbar = Utils.findOptionalViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.tabViewpager = Utils.findOptionalViewAsType(source, R.id.tab_viewpager, "field 'tabViewpager'", ViewPager.class);
        target.tvItemName = Utils.findOptionalViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvItemSummery = Utils.findOptionalViewAsType(source, R.id.tvItemSummery, "field 'tvItemSummery'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f0a009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMore, "method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        view7f0a00a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fabShare = Utils.findOptionalViewAsType(source, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
        target.tvServings = Utils.findOptionalViewAsType(source, R.id.tvServings, "field 'tvServings'", TextView.class);
        target.adView = Utils.findOptionalViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        // Plain findViewById with no type check or error, so the field gets null if the layout has
        // no such id.
        target.footerView = source.findViewById(R.id.footerView);
        target.maincontent = Utils.findOptionalViewAsType(source, R.id.maincontent, "field 'maincontent'", CoordinatorLayout.class);
        target.progress = Utils.findOptionalViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.tvIngredient = Utils.findOptionalViewAsType(source, R.id.tvIngredient, "field 'tvIngredient'", TextView.class);
        target.tvDirections = Utils.findOptionalViewAsType(source, R.id.tvDirections, "field 'tvDirections'", TextView.class);
        target.llIngredient = Utils.findOptionalViewAsType(source, R.id.llIngredient, "field 'llIngredient'", LinearLayout.class);
        target.llDirections = Utils.findOptionalViewAsType(source, R.id.llDirections, "field 'llDirections'", LinearLayout.class);
        target.llLeftPane = Utils.findOptionalViewAsType(source, R.id.llLeftPane, "field 'llLeftPane'", LinearLayout.class);
        target.ivDirection = Utils.findOptionalViewAsType(source, R.id.ivDirection, "field 'ivDirection'", ImageView.class);
        target.ivIngredient = Utils.findOptionalViewAsType(source, R.id.ivIngredient, "field 'ivIngredient'", ImageView.class);
        target.maincontent_linear = Utils.findOptionalViewAsType(source, R.id.maincontent_linear, "field 'maincontent_linear'", LinearLayout.class);
        target.llRetryLayout = Utils.findOptionalViewAsType(source, R.id.llRetryLayout, "field 'llRetryLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llRetry, "method 'onViewClicked'");
        target.llRetry = Utils.castView(view, R.id.llRetry, "field 'llRetry'", LinearLayout.class);
        view7f0a00c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the optional lookups above, these four are required: a layout missing any of
        // these ids makes construction throw.
        target.llEasy = Utils.findRequiredViewAsType(source, R.id.llEasy, "field 'llEasy'", LinearLayout.class);
        target.llPopular = Utils.findRequiredViewAsType(source, R.id.llPopular, "field 'llPopular'", LinearLayout.class);
        target.llVeg = Utils.findRequiredViewAsType(source, R.id.llVeg, "field 'llVeg'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so a second call sees null and
        // throws instead of nulling the fields again.
        DescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the view tree.
        target.llDescription = null;
        target.ivImage = null;
        target.ivFavourite = null;
        target.toolbar = null;
        target.tabTabs = null;
        target.appbar = null;
        target.tabViewpager = null;
        target.tvItemName = null;
        target.tvItemSummery = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivMore = null;
        target.fabShare = null;
        target.tvServings = null;
        target.adView = null;
        target.footerView = null;
        target.maincontent = null;
        target.progress = null;
        target.tvIngredient = null;
        target.tvDirections = null;
        target.llIngredient = null;
        target.llDirections = null;
        target.llLeftPane = null;
        target.ivDirection = null;
        target.ivIngredient = null;
        target.maincontent_linear = null;
        target.llRetryLayout = null;
        target.llRetry = null;
        target.llEasy = null;
        target.llPopular = null;
        target.llVeg = null;
        target.tvTime = null;

        // Each anonymous listener holds the activity. Without removing them, the views would keep
        // the activity reachable after unbind.
        view7f0a00a2.setOnClickListener(null);
        view7f0a00a2 = null;
        view7f0a009d.setOnClickListener(null);
        view7f0a009d = null;
        view7f0a00a8.setOnClickListener(null);
        view7f0a00a8 = null;
        view7f0a00c2.setOnClickListener(null);
        view7f0a00c2 = null;
    }
}
