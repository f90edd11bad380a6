/*
 * Fetches one category's recipes from the server, lists them, and opens a recipe's detail screen
 * when a row is tapped. onCreate reads the category from the intent and loads only when a network
 * is found; otherwise it shows the retry layout, and a retry tap repeats that check. A successful
 * load shows a spinner and then builds a new adapter over the returned list. A result of RESULT_OK
 * from the detail screen redraws the rows. The banner ad loads only while IS_SUBSCRIBE is false.
 */
package com.talrevo.blw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrevo.blw.R;
import com.talrevo.blw.adapter.RecipesListAdapter;
import com.talrevo.blw.api.RestApi;
import com.talrevo.blw.database.DatabaseManager;
import com.talrevo.blw.localizationactivity.ui.LocalizationActivity;
import com.talrevo.blw.model.Detail.CategoryDetail;
import com.talrevo.blw.restModel.ListResponse;
import com.talrevo.blw.utils.Global;
import com.talrevo.blw.utils.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the recipes of the category given by the "category_id" and "category_name" extras.
 */
public class ListRecipesActivity extends LocalizationActivity {
    /**
     * Passed when a recipe is opened; onActivityResult reacts to resultCode alone.
     */
    private static final int REQUEST_CODE = 34;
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
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.footerView)
    View footerView;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llRetry)
    LinearLayout llRetry;
    @BindView(R.id.llRetryLayout)
    LinearLayout llRetryLayout;
    @BindView(R.id.rvRecipesList)
    RecyclerView rvRecipesList;
    RecipesListAdapter recipesListAdapter;
    /**
     * Replaced by the server's list on each successful load; the row click indexes this field, so
     * it must stay the list the adapter was built from.
     */
    private ArrayList<CategoryDetail> mCategoryDetail = new ArrayList<>();
    private RestApi api;
    private ProgressDialog mProgressDialog;
    private String categoryId;
    private String categoryName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because a window feature can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_list_recipes);
        // Binding needs the layout set above, since every bound view is required.
        ButterKnife.bind(this);
        // The list rows read the favourites from the database.
        DatabaseManager.init(this);
        api = Global.initRetrofit(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Clearing the action bar title leaves tvTitle as the only title on the toolbar.
            getSupportActionBar().setTitle(null);
        }
        admobView();
        ivLauncher.setVisibility(View.GONE);
        // If either extra is missing, getStringExtra returns null and the title shows no text.
        categoryId = getIntent().getStringExtra("category_id");
        categoryName = getIntent().getStringExtra("category_name");
        tvTitle.setText(categoryName);
        rvRecipesList.setLayoutManager(new LinearLayoutManager(this));
        // The request starts only when online; otherwise the retry layout waits for a tap.
        if (updateUi()) {
            getRecipesDetail();
        }
    }

    @OnClick({R.id.ivBack, R.id.ivMore, R.id.llRetry})
    public void onViewClicked(View view) {
        // All three bound clicks arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMore:
                WebViewActivity.popUpMenu(this, ivMore);
                break;
            // Retry repeats onCreate's check, so a tap while still offline just keeps the retry
            // layout showing.
            case R.id.llRetry:
                if (updateUi()) {
                    getRecipesDetail();
                }
                break;
        }
    }

    /**
     * Shows the list when online and the retry layout when offline. Returns true only when online.
     */
    private boolean updateUi() {
        if (Global.isNetworkAvailable(this)) {
            llMain.setVisibility(View.VISIBLE);
            llRetryLayout.setVisibility(View.GONE);
            return true;
        } else {
            llMain.setVisibility(View.GONE);
            llRetryLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Retrofit's enqueue runs the call off the main thread and delivers the callback on the main
     * thread on Android, so the callback may touch views.
     */
    private void getRecipesDetail() {
        showDialog(getString(R.string.loading));
        // The language code is read at call time, so a language picked in settings applies to the
        // next load; with nothing stored, "en" is sent.
        api.getRecipesDetail(categoryId, Preferences.getPreferenceString(this, "LANGUAGE_CODE", "en")).enqueue(new Callback<ListResponse<CategoryDetail>>() {
            @Override
            public void onResponse(Call<ListResponse<CategoryDetail>> call, Response<ListResponse<CategoryDetail>> response) {
                hideDialog();
                // Success needs both a parsed body and its flag; an HTTP error leaves the body
                // null, and the generic connection error shows in place of a server message.
                if (response.body() != null && response.body().getFlag()) {
                    mCategoryDetail = response.body().getData();
                    // Each successful load sets a new adapter, replacing any adapter left by an
                    // earlier load.
                    recipesListAdapter = new RecipesListAdapter(ListRecipesActivity.this, mCategoryDetail);
                    rvRecipesList.setAdapter(recipesListAdapter);
                    recipesListAdapter.setClickListener((view, position) -> {
                        Intent in = new Intent(ListRecipesActivity.this, DescriptionActivity.class);
                        // position is the tapped row in the same list the adapter shows; for the
                        // third row, get(2) supplies recipe_id.
                        in.putExtra("recipe_id", mCategoryDetail.get(position).getId());
                        in.putExtra("category_name", categoryName);
                        startActivityForResult(in, REQUEST_CODE);
                    });
                } else {
                    showToast(response.body() != null ? response.body().getMessage()
                            : getString(R.string.connection_error));
                }
            }

            @Override
            public void onFailure(Call<ListResponse<CategoryDetail>> call, Throwable t) {
                // A transport failure closes the spinner and logs the stack trace; no layout
                // change follows.
                hideDialog();
                t.printStackTrace();
            }
        });
    }

    /**
     * Back from a recipe, the rows show its favourite mark as it now stands.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a return before any load has succeeded, when no adapter exists
        // yet.
        if (resultCode == RESULT_OK && recipesListAdapter != null) {
            recipesListAdapter.notifyDataSetChanged();
        }
    }

    private void admobView() {
        // A subscriber gets no footer, and no ad request is made.
        if (Preferences.getPreferenceBoolean(this, "IS_SUBSCRIBE", false)) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            // Any exception while building or loading the ad is logged, and the screen carries on
            // without it.
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception e) {
                Log.d("My AD ERROR", "" + e);
            }
        }
    }

    protected void showDialog(String msg) {
        // One dialog is made on first use and reused; later calls only change its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Cancelable, so back can close the spinner while the request still runs.
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    protected void hideDialog() {
        // Does nothing when no dialog exists yet or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so it does not outlive its
        // window.
        hideDialog();
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
