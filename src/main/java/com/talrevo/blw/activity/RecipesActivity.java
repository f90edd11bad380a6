/*
 * Shows a toolbar over a view pager whose pages come from ViewPageAdapter, with a tab strip bound
 * to that pager. onCreate sets the pager's adapter before attaching the tab strip, then decides
 * whether the banner ad shows. The back and menu icons both go through onViewClicked.
 */
package com.talrevo.blw.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.talrevo.blw.R;
import com.talrevo.blw.adapter.ViewPageAdapter;
import com.talrevo.blw.database.DatabaseManager;
import com.talrevo.blw.localizationactivity.ui.LocalizationActivity;
import com.talrevo.blw.utils.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Holds the Explore and Popular pages in a pager under a tab strip.
 */
public class RecipesActivity extends LocalizationActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLauncher)
    ImageView ivLauncher;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_tabs)
    PagerSlidingTabStrip tabTabs;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewpager;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.footerView)
    View footerView;

    /**
     * The pages call this when they find no network.
     */
    public static void showNetworkDialog(Context context) {
        // Hands the caller's context to MainActivity.showNetworkDialog, so this screen and
        // MainActivity show the same dialog.
        MainActivity.showNetworkDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before content is set, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_recipes);
        ButterKnife.bind(this);
        // The Popular page's rows read the favourites from the database.
        DatabaseManager.init(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        ivLauncher.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.recipes));
        // The adapter must be in place before setViewPager, because the tab strip reads its tabs
        // from the pager's adapter and throws without one.
        tabViewpager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), this));
        tabTabs.setViewPager(tabViewpager);
        // Runs after binding, since it uses footerView and adView.
        admobView();
    }

    @OnClick({R.id.ivBack, R.id.ivMore})
    public void onViewClicked(View view) {
        // Both bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMore:
                WebViewActivity.popUpMenu(this, ivMore);
                break;
        }
    }

    private void admobView() {
        // Defaults to false, so with no stored value the footer and the ad are shown.
        if (Preferences.getPreferenceBoolean(this, "IS_SUBSCRIBE", false)) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            // An ad failure is only logged; the pager keeps working.
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception e) {
                Log.d("My AD ERROR", "" + e);
            }
        }
    }
}
