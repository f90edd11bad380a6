/*
 * Shows one recipe fetched from the server by the id in the launching intent: a header, badges, a
 * hero image and a two-page pager of ingredient and direction fragments. onCreate binds the views,
 * sets up the ad footer and, when online, calls getSpecificRecipesDetail. Its callback passes the
 * result to getData, which fills the screen and starts a worker thread that downloads the share
 * image into lstShareBitmap for the share button to read later. The isIngredient flag follows the
 * pager page and sets updateUi's highlight of the tablet side pane. The heart button reads and
 * writes local favourites through DatabaseManager by the same id, and one ProgressDialog is shown
 * and hidden around the load and the share.
 */
package com.talrevo.blw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.talrevo.blw.R;
import com.talrevo.blw.adapter.PagerAdapter;
import com.talrevo.blw.api.RestApi;
import com.talrevo.blw.database.DatabaseManager;
import com.talrevo.blw.fragment.DirectionsFragment;
import com.talrevo.blw.fragment.IngredientsFragment;
import com.talrevo.blw.localizationactivity.ui.LocalizationActivity;
import com.talrevo.blw.model.Detail.CategoryDetail;
import com.talrevo.blw.restModel.RestResponse;
import com.talrevo.blw.utils.Global;
import com.talrevo.blw.utils.Preferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself on the app bar so that onOffsetChanged can scale the share button away once the
 * header has collapsed past a threshold.
 */
public class DescriptionActivity extends LocalizationActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvItemName)
    TextView tvItemName;
    @BindView(R.id.ivFavourite)
    ImageView ivFavourite;
    @BindView(R.id.tvItemSummery)
    TextView tvItemSummery;
    @BindView(R.id.tvServings)
    TextView tvServings;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llEasy)
    LinearLayout llEasy;
    @BindView(R.id.llRetryLayout)
    LinearLayout llRetryLayout;
    @BindView(R.id.llRetry)
    LinearLayout llRetry;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivIngredient)
    ImageView ivIngredient;
    @BindView(R.id.tvIngredient)
    TextView tvIngredient;
    @BindView(R.id.llIngredient)
    LinearLayout llIngredient;
    @BindView(R.id.ivDirection)
    ImageView ivDirection;
    @BindView(R.id.tvDirections)
    TextView tvDirections;
    @BindView(R.id.llDirections)
    LinearLayout llDirections;
    @BindView(R.id.llDescription)
    LinearLayout llDescription;
    @BindView(R.id.maincontent)
    CoordinatorLayout maincontent;
    @BindView(R.id.maincontent_linear)
    LinearLayout maincontent_linear;
    @BindView(R.id.fabShare)
    FloatingActionButton fabShare;
    @BindView(R.id.tab_tabs)
    PagerSlidingTabStrip tabTabs;
    @BindView(R.id.tab_viewpager)
    ViewPager tabViewpager;
    @BindView(R.id.llVeg)
    LinearLayout llVeg;
    @BindView(R.id.llPopular)
    LinearLayout llPopular;
    @BindView(R.id.llLeftPane)
    LinearLayout llLeftPane;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.footerView)
    View footerView;
    /**
     * Retrofit service built in onCreate; getSpecificRecipesDetail makes its only call.
     */
    private RestApi api;
    /**
     * Stays null until a successful response; shareIntent checks it for null before building the
     * share text.
     */
    private CategoryDetail mCategoryDetail;
    /**
     * Built on the first showDialog call and reused, so one dialog instance serves every loading
     * step.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Recipe id from the intent extra, used for the server request and the favourites lookups, and
     * parsed as an int when a favourite is deleted.
     */
    private String id;
    private PagerAdapter pagerAdapter;
    /**
     * True while the ingredients page at index 0 is selected; page changes and tablet pane clicks
     * set it, and updateUi reads it.
     */
    private boolean isIngredient = true;
    /**
     * Turns the ingredient and direction lists into JSON strings for the fragments' argument
     * bundles.
     */
    private Gson gson = new Gson();
    private String category_name;
    /**
     * Filled by createShareImage on a worker thread; while it is null, a share shows a message
     * and sends nothing.
     */
    private volatile Bitmap lstShareBitmap;

    /**
     * Percent of the app bar's total scroll range at which the share button scales away; with a
     * 300 px range the switch comes at an offset of 60 px.
     */
    private static final int PERCENTAGE_TO_SHOW_IMAGE = 20;

    /**
     * Total scroll range, read on the first offset callback that still finds it zero.
     */
    private int mMaxScrollSize;
    /**
     * Whether the share button is scaled down; it guards the animations so each runs once each
     * time the threshold is crossed.
     */
    private boolean mIsImageHidden;

    /**
     * This is showing no network dialog
     *
     * @param context Context
     */
    public static void showNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.no_network));
        // The OK button only dismisses the dialog; no request is retried from here.
        builder.setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Sets up the favourites store before getData or the heart button call
        // DatabaseManager.getInstance.
        DatabaseManager.init(DescriptionActivity.this);
        // The permissive thread policy turns off StrictMode's checks on the main thread; the
        // share image itself is fetched on a worker thread (see getData).
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_description_new);
        // Binds the @BindView fields and the @OnClick handler; every view access below depends on
        // this running after setContentView.
        ButterKnife.bind(this);
        api = Global.initRetrofit(this);
        admobView();
        // getStringExtra gives null when an extra is missing, and that id is then sent with the
        // request as it is.
        id = getIntent().getStringExtra("recipe_id");
        category_name = getIntent().getStringExtra("category_name");
        Log.e("category_name", "onCreate: "+category_name );
        tvTitle.setText(category_name);
        // The request starts only when online; when offline, updateUiNetwork shows the retry row,
        // and a click on it in onViewClicked runs this same check again.
        if (updateUiNetwork()) {
            if (Global.isNetworkAvailable(this)) {
                getSpecificRecipesDetail();
            } else {
                DescriptionActivity.showNetworkDialog(this);
            }
        }

        // setOnClickListener replaces the listener ButterKnife set on ivBack and ivMore; both
        // routes do the same thing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popUpMenu(ivMore);
            }
        });

        // From here on, every change in the app bar's offset calls onOffsetChanged.
        appbar.addOnOffsetChangedListener(this);

        // lstShareBitmap is read when the button is clicked, not now, so an image whose download
        // ends after this line is still picked up.
        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               shareIntent(lstShareBitmap);
            }
        });

        // Keeps isIngredient in step with swipes so that the side-pane highlight matches the page;
        // page 0 is ingredients and any other page is directions.
        tabViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    isIngredient = true;
                } else {
                    isIngredient = false;
                }
                updateUi();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Tablets may rotate and get a clickable left pane; phones are held in portrait and use
        // only the tab strip.
        if (getResources().getBoolean(R.bool.isTablet)) {
            // Each pane click sets the flag, moves the pager and recolours at once; setCurrentItem
            // may also fire onPageSelected, which sets the same value.
            llIngredient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isIngredient = true;
                    tabViewpager.setCurrentItem(0);
                    updateUi();
                }
            });
            llDirections.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isIngredient = false;
                    tabViewpager.setCurrentItem(1);
                    updateUi();
                }
            });
            // Paints the first highlight on ingredients, since isIngredient starts true.
            updateUi();

            // The orientation at start picks the layout; onConfigurationChanged applies the same
            // rule whenever it is called.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                llLeftPane.setVisibility(View.GONE);
                tabTabs.setVisibility(View.VISIBLE);
            } else {
                llLeftPane.setVisibility(View.VISIBLE);
                tabTabs.setVisibility(View.GONE);
            }

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            llLeftPane.setVisibility(View.GONE);
            tabTabs.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Blocking download, run on a worker thread by getData. On IOException lstShareBitmap keeps
     * its earlier value. decodeStream gives null for data it cannot decode.
     */
    private void createShareImage(String urlImage) {
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it lands
            // in the catch below.
            URL url = new URL(urlImage);
            Log.e("SHareURL", "onClick: "+ url );
            InputStream in = url.openConnection().getInputStream();
            Bitmap bmp = BitmapFactory.decodeStream(in);
            in.close();
            // The bitmap is assigned as the last step and the field is volatile, so the UI thread
            // sees either the old value or the complete new bitmap.
            lstShareBitmap = bmp;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Until the detail and its share image have loaded, a click shows a message and shares
     * nothing.
     */
    private void shareIntent(Bitmap bitmap) {
        Log.e("FabClick...", "shareIntent: Welcome");
        if (mCategoryDetail == null || bitmap == null) {
            showToast(getString(R.string.share_failed));
            return;
        }
        // The dialog covers writing the PNG; the catch does not return, so hideDialog at the end
        // runs whether the share worked or failed.
        showDialog(getString(R.string.loading));
        // The share text puts the app name, the recipe title and two store lines each on its own
        // line.
        String urlCom = "Google Play: https://play.google.com/store/apps/details?id=" + getPackageName();
        String title =
                getString(R.string.app_name)
                        + "\n" + mCategoryDetail.getTitle() + "\n" + urlCom + "\nApp Store: https://apps.apple.com/us/app/baby-led-weaning/id1366679578";
        try {
            // The file name in the external cache is fixed, so each share overwrites the image
            // written by the one before.
            File _file = new File(getExternalCacheDir(), "BabyLedWaning.png");
            FileOutputStream fOut = new FileOutputStream(_file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            _file.setReadable(true, false);
            // The authority must match a FileProvider declared for this app, or getUriForFile
            // throws; that is caught below, nothing is shared and a message is shown.
            Uri uri = FileProvider.getUriForFile(
                    this,
                    "blw.babyledweaning.recipes.provider",
                    _file);
            final Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, title);
            // Lets the app that receives the intent read the content URI passed as the stream.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // startActivity returns at once, so hideDialog below runs while the chooser is still
            // open.
            startActivity(Intent.createChooser(share, getString(R.string.share_recipe)));
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.share_failed));
        }
        hideDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the tab strip and hides the side pane; any other orientation does the
        // reverse.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            llLeftPane.setVisibility(View.GONE);
            tabTabs.setVisibility(View.VISIBLE);
        } else {
            llLeftPane.setVisibility(View.VISIBLE);
            tabTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the active side-pane entry the accent colour and the other entry black, for both text
     * and icon; only colours change, not the pager page.
     */
    private void updateUi() {
        if (isIngredient) {
            tvIngredient.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            tvDirections.setTextColor(ContextCompat.getColor(this, R.color.black));
            ivIngredient.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
            ivDirection.setColorFilter(ContextCompat.getColor(this, R.color.black));
        } else {
            tvIngredient.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvDirections.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            ivIngredient.setColorFilter(ContextCompat.getColor(this, R.color.black));
            ivDirection.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
        }
    }


    /**
     * This is use to update ui
     *
     * @return boolean
     */
    private boolean updateUiNetwork() {
        // Offline hides the directions entry and shows the retry row, online reverses that, and
        // the return value lets callers skip the request.
        if (Global.isNetworkAvailable(this)) {
            llDirections.setVisibility(View.VISIBLE);
            llRetryLayout.setVisibility(View.GONE);
            return true;
        } else {
            llDirections.setVisibility(View.GONE);
            llRetryLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Loads the recipe image and shares it; not used
     */
    private void shareBitmap() {
        showDialog(getString(R.string.loading));
        Picasso.with(this)
                .load(mCategoryDetail.getImage_path())
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        hideDialog();
                        try {
                            File _file = new File(getExternalCacheDir(), "BabyLedWaning.png");
                            try {
                                FileOutputStream fOut = new FileOutputStream(_file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                                fOut.flush();
                                fOut.close();
                                _file.setReadable(true, false);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            String urlCom = "Google Play: https://play.google.com/store/apps/details?id=" + DescriptionActivity.this.getPackageName();
                            String title =
                                    getString(R.string.app_name) + " " + mCategoryDetail.getTitle()
                                            + " " + urlCom + " App Store: https://apps.apple.com/us/app/baby-led-weaning/id1366679578";
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(_file));
                            shareIntent.setType("image/png");
                            shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name) + "\n");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.Recipe_Detail));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, title);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_recipe)));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        hideDialog();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }


    /**
     * This is showing advertisement
     */
    private void admobView() {
        // Subscribers, marked by the IS_SUBSCRIBE preference (false when unset), get no footer and
        // no ad request.
        boolean isSubscribe = Preferences.getPreferenceBoolean(this, "IS_SUBSCRIBE", false);
        if (isSubscribe) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            // Any exception from building or loading the request is logged, and the footer stays
            // visible.
            try {
                final AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // The listener is attached after loadAd and only passes both events on to the base
                // class.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });


            } catch (Exception ex) {
                Log.d("My AD ERROR", "" + ex);
            }
        }
    }

    /**
     * This is use to get the recipe detail from server
     */
    private void getSpecificRecipesDetail() {
        // Every path closes the dialog opened here: getData on success, or the else branch and
        // onFailure otherwise.
        showDialog(getString(R.string.loading));
        // The stored language code, en when none is saved, is sent with the recipe id.
        String languageCode = Preferences.getPreferenceString(this, "LANGUAGE_CODE", "en");
        // enqueue runs the call off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, so they can touch views directly.
        api.getSpecificRecipesDetail(id,languageCode).enqueue(new Callback<RestResponse<CategoryDetail>>() {
            @Override
            public void onResponse(Call<RestResponse<CategoryDetail>> call, Response<RestResponse<CategoryDetail>> response) {
                // A false flag means the server refused the request; its message is shown and the
                // description block is hidden. An error status has no body and shows the
                // connection error instead.
                if (response.body() != null && response.body().getFlag()) {
                    llDescription.setVisibility(View.VISIBLE);
                    // Stored before getData so that a share click can go ahead once the share
                    // image also exists.
                    mCategoryDetail = response.body().getData();
                    getData(mCategoryDetail);
                } else {
                    hideDialog();
                    DescriptionActivity.this.showToast(response.body() != null
                            ? response.body().getMessage() : getString(R.string.connection_error));
                    llDescription.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RestResponse<CategoryDetail>> call, Throwable t) {
                hideDialog();
                t.printStackTrace();
                showToast(getString(R.string.connection_error));
            }

        });
    }

    /**
     * Inserting the returned data
     *
     * @param categoryDetail CategoryDetail
     */
    private void getData(CategoryDetail categoryDetail) {
        // Page order is fixed, ingredients at 0 and directions at 1, and both onPageSelected and
        // the tablet pane clicks depend on it.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());

        IngredientsFragment ingredientsFragment = new IngredientsFragment();
        Bundle args = new Bundle();
        // Each fragment receives its list as a JSON string under its own key, ingredients or
        // directions, and must read it back under the same key.
        args.putString("ingredients", gson.toJson(categoryDetail.getIngredients()));
        ingredientsFragment.setArguments(args);
        pagerAdapter.addFragment(ingredientsFragment, getString(R.string.ingredients));

        DirectionsFragment directionsFragment = new DirectionsFragment();
        Bundle args1 = new Bundle();
        args1.putString("directions", gson.toJson(categoryDetail.getDirections()));
        directionsFragment.setArguments(args1);
        pagerAdapter.addFragment(directionsFragment, getString(R.string.directions));

        tabViewpager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabViewpager.setAdapter(pagerAdapter);
        // The tab strip takes its titles from the adapter set just above, so this has to follow
        // setAdapter.
        tabTabs.setViewPager(tabViewpager);
        // Turns 4 dp into pixels for the screen density; at density 2.0 this gives 8 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                .getDisplayMetrics());
        tabViewpager.setPageMargin(pageMargin);

        // The share image downloads on a worker thread, so binding does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                createShareImage(categoryDetail.getImage_path());
            }
        }).start();

        // The spinner stays up until Picasso reports success or error, and both callbacks hide it.
        progress.setVisibility(View.VISIBLE);
        Picasso.with(this).load(categoryDetail.getImage_path()).into(ivImage, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                progress.setVisibility(View.GONE);
            }
        });
        // A non-empty favourites lookup for this id gives the orange heart; a null or empty result
        // gives the grey one.
        ArrayList<CategoryDetail> categoryDetails = DatabaseManager.getInstance().getAllFavouriteById(id);
        if (categoryDetails != null && categoryDetails.size() > 0) {
            ivFavourite.setImageResource(R.drawable.ic_heart_orange);
        } else {
            ivFavourite.setImageResource(R.drawable.ic_heart_gray);
        }
        tvItemName.setText(categoryDetail.getTitle());
        tvItemSummery.setText(categoryDetail.getSummery());
        tvServings.setText(categoryDetail.getServings());
        // The popular, easy and veg flags are strings: "0" hides a badge and any other value shows
        // it.
        if (categoryDetail.getIs_popular().equals("0")) {
            llPopular.setVisibility(View.GONE);
        } else {
            llPopular.setVisibility(View.VISIBLE);
        }
        if (categoryDetail.getIs_easy().equals("0")) {
            llEasy.setVisibility(View.GONE);
        } else {
            llEasy.setVisibility(View.VISIBLE);
        }
        if (categoryDetail.getIs_veg().equals("0")) {
            llVeg.setVisibility(View.GONE);
        } else {
            llVeg.setVisibility(View.VISIBLE);
        }
        tvTime.setText(categoryDetail.getTime());
        // Closes the dialog opened by getSpecificRecipesDetail; the share image may still be
        // downloading.
        hideDialog();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The total range is read once; the offset is negative while the bar collapses, which is
        // why Math.abs is used below.
        if (mMaxScrollSize == 0)
            mMaxScrollSize = appBarLayout.getTotalScrollRange();

        // Integer percent of collapse: an offset of -90 over a 300 px range gives 9000 / 300 = 30,
        // which hides the button.
        int currentScrollPercentage = (Math.abs(offset) * 100)
                / mMaxScrollSize;

        // At 20 percent or more the button scales to zero, and its click moves to the directions
        // page instead of sharing.
        if (currentScrollPercentage >= PERCENTAGE_TO_SHOW_IMAGE) {
            if (!mIsImageHidden) {
                mIsImageHidden = true;
                ViewCompat.animate(fabShare)
                        .scaleY(0)
                        .scaleX(0)
                        .start();
                // While the button is hidden, this listener jumps to page 1 rather than sharing.
                fabShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tabViewpager.setCurrentItem(1);
                    }
                });
            }
        }

        // Falling back under 20 percent restores the scale and the share listener, which again
        // reads lstShareBitmap when clicked.
        if (currentScrollPercentage < PERCENTAGE_TO_SHOW_IMAGE) {
            if (mIsImageHidden) {
                mIsImageHidden = false;
                ViewCompat.animate(fabShare)
                        .scaleY(1)
                        .scaleX(1)
                        .start();
                fabShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareIntent(lstShareBitmap);
                    }
                });
            }
        }
    }

    /**
     * This is use to show loading dialog
     *
     * @param message String
     */
    protected void showDialog(String message) {
        // Only the first call builds the dialog, and later calls change the message and show it
        // again; it is cancelable, so back closes it without stopping the work.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(DescriptionActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * This is use for hide loading dialog
     */
    protected void hideDialog() {
        // Does nothing when no dialog was built or it is already hidden, so callers on any path
        // can call it without checking first.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Toast message
     *
     * @param message String
     */
    public void showToast(String message) {
        Toast.makeText(DescriptionActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This is use for perform menu operation
     */
    public void popUpMenu(ImageView ivDots) {
        final PopupMenu popup = new PopupMenu(DescriptionActivity.this, ivDots);
        final MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                // Disclaimer opens the web view with the link key disclaimer and a title, settings
                // opens its screen, and any other item does nothing but still counts as handled.
                if (i == R.id.disclaimer) {
                    Intent intent = new Intent(DescriptionActivity.this, WebViewActivity.class);
                    intent.putExtra("link", "disclaimer");
                    intent.putExtra("toolbar_title", getString(R.string.Disclaimer));
                    startActivity(intent);

                } else if (i == R.id.settings) {
                    Intent intent = new Intent(DescriptionActivity.this, SettingsActivity.class);
                    startActivity(intent);

                }
                return true;
            }
        });
        popup.show();
    }


    /**
     * ButterKnife wires this to the four ids; for ivBack and ivMore, the setOnClickListener calls
     * made later in onCreate take over.
     */
    @OnClick({R.id.ivBack, R.id.ivMore, R.id.llRetry, R.id.ivFavourite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMore:
                popUpMenu(ivMore);
                break;
            case R.id.ivFavourite:
                // The heart toggles by the stored state, not by the icon: an existing favourite is
                // deleted, and otherwise one is added.
                ArrayList<CategoryDetail> categoryDetails = DatabaseManager.getInstance().getAllFavouriteById(id);
                if (categoryDetails != null && categoryDetails.size() > 0) {
                    deleteFromFavourite();
                } else {
                    saveInToFavourite();
                }
                break;
            // Retry runs the same network check and request as onCreate.
            case R.id.llRetry:
                if (updateUiNetwork()) {
                    if (Global.isNetworkAvailable(this)) {
                        getSpecificRecipesDetail();
                    } else {
                        showNetworkDialog(this);
                    }
                }
                break;
        }
    }

    private void saveInToFavourite() {
        // The heart turns orange first and goes back to grey if addFavourite returns null; only
        // the id is set on the stored record.
        ivFavourite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_heart_orange));
        CategoryDetail categoryDetail = new CategoryDetail();
        categoryDetail.setId(id);
        if (DatabaseManager.getInstance().addFavourite(categoryDetail) == null) {
            ivFavourite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_heart_gray));
        }
    }

    private void deleteFromFavourite() {
        // The heart turns grey before the delete; the id must be numeric here, since
        // Integer.parseInt turns it into the key.
        ivFavourite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_heart_gray));
        CategoryDetail categoryDetail = new CategoryDetail();
        categoryDetail.setId(id);
        DatabaseManager.getInstance().deleteFavourite(Integer.parseInt(id));
    }

    @Override
    public void onAfterLocaleChanged() {
        super.onAfterLocaleChanged();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty intent flagged CLEAR_TOP, then finishes and plays the
        // same transition as on entry.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

}
