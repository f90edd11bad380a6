/*
 * Shows the recipes the user has marked as favourite. The ids of stored favourites are read from
 * DatabaseManager and posted to the REST API in one JSON body with the saved language code. The
 * returned recipes fill a vertical RecyclerView, and tapping one opens DescriptionActivity. Each
 * load first passes through updateUi, which shows either the main layout or a retry layout
 * depending on network availability. The fetched list is saved in the instance state as JSON and
 * rebuilt from it on recreation, unless a locale change flagged in isLocal forces a fresh load.
 */
package com.talrevo.blw.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteListRecipesActivity extends LocalizationActivity {
    /**
     * The recipes currently shown; each successful response replaces the whole list, and
     * onSaveInstanceState serializes it. Click handlers read ids from it by adapter position, so
     * it must stay the same list the adapter holds.
     */
    private ArrayList<CategoryDetail> mCategoryDetail = new ArrayList<>();
    RecipesListAdapter recipesListAdapter;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLauncher)
    ImageView ivLauncher;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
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
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private RestApi api;
    @BindView(R.id.rvRecipesList)
    RecyclerView rvRecipesList;
    /**
     * Passed when opening a recipe from a fetched list; onActivityResult does not compare
     * requestCode against it.
     */
    private static final int REQUEST_CODE = 33;
    private ProgressDialog mProgressDialog;
    /**
     * Set by onAfterLocaleChanged and carried through the saved state, so onCreate can tell a
     * locale recreation from an ordinary one.
     */
    boolean isLocal =false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_list_recipes);
        ButterKnife.bind(this);
        // The database and the Retrofit client are set up here, before any path below can reach
        // getRecipesDetail.
        DatabaseManager.init(this);
        api= Global.initRetrofit(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        // Phones are locked to portrait; the isTablet resource leaves tablets free to rotate.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        admobView();
        ivLauncher.setVisibility(View.GONE);
        tvTitle.setText(this.getString(R.string.favourite));
// Installs an empty adapter and a layout manager at once, so the list is valid while a request is
// pending.
initializeRecyclerView();
        // A null state means a fresh start, so the list is fetched. When offline, updateUi returns
        // false after showing the retry layout, and no request is made.
        if (savedInstanceState == null) {

            if(updateUi()){
                if(Global.isNetworkAvailable(FavouriteListRecipesActivity.this)){

                    getRecipesDetail();

                }
                else{
                    showNetworkDialog(this);
                }
            }
        }else {


            isLocal = savedInstanceState.getBoolean("isLocal");

            // After a language change the list is reloaded instead of restored
            if(isLocal){
                isLocal=false;
                if(updateUi()){
                    if(Global.isNetworkAvailable(FavouriteListRecipesActivity.this)){

                        getRecipesDetail();

                    }
                    else{
                        showNetworkDialog(this);
                    }
                }
            }else {
                // An ordinary recreation, such as a rotation, rebuilds the list from the saved
                // JSON with no network call. Taps here use startActivity, so onActivityResult does
                // not refresh the list after the detail screen closes.
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<CategoryDetail>>() {
                }.getType();
                mCategoryDetail = gson.fromJson(savedInstanceState.getString("mCategoryDetail", ""), listType);
                initializeRecyclerView();
                recipesListAdapter = new RecipesListAdapter(FavouriteListRecipesActivity.this, mCategoryDetail);
                rvRecipesList.setAdapter(recipesListAdapter);
                recipesListAdapter.setClickListener(new RecipesListAdapter.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Intent in = new Intent(FavouriteListRecipesActivity.this, DescriptionActivity.class);
                        in.putExtra("recipe_id", mCategoryDetail.get(position).getId());
                        in.putExtra("category_name", FavouriteListRecipesActivity.this.getString(R.string.favourite));
                        startActivity(in);
                    }
                });
            }
        }
    }

    /**
     * One handler serves the three bound views; llRetry repeats the load sequence from onCreate.
     */
    @OnClick({R.id.ivBack,R.id.ivMore, R.id.llRetry})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMore:
                popUpMenu(ivMore);
                break;

            case R.id.llRetry:
                if (updateUi()) {
                    if (Global.isNetworkAvailable(FavouriteListRecipesActivity.this)) {
                        getRecipesDetail();
                    } else {
                        showNetworkDialog(this);
                    }
                }
                break;
        }
    }

    /**
     * Returns whether the network is available. As a side effect it shows llMain and hides the
     * retry layout, or the reverse, and callers use the result to decide whether to fetch.
     */
    private boolean updateUi() {
        if (Global.isNetworkAvailable(FavouriteListRecipesActivity.this)) {
            llMain.setVisibility(View.VISIBLE);
            llRetryLayout.setVisibility(View.GONE);
            return true;
        } else {
            llMain.setVisibility(View.GONE);
            llRetryLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The whole list goes into the bundle as one JSON string, which onCreate reads back with a
        // TypeToken for ArrayList<CategoryDetail>.
        Gson gson = new Gson();
        String favouriteList = gson.toJson(mCategoryDetail);
        bundle.putString("mCategoryDetail", favouriteList);
        bundle.putBoolean("isLocal", this.isLocal);

    }
    private void getRecipesDetail() {


        // Only ids are sent; the rest of each recipe comes back from the API. For favourites with
        // ids a, b and c, the list is [a, b, c] in the order getAllFavourite returns them.
        ArrayList<CategoryDetail> favList = DatabaseManager.getInstance().getAllFavourite();
        if(favList !=null && favList.size()>0) {
            List<String> list= new ArrayList<>();
            for(int i=0;i<favList.size();i++)
                list.add(favList.get(i).getId());
            getFavResults(list);
        }
        else {
            // With no favourites, the empty message replaces the list and the database is cleared,
            // and no request is made.
            rvRecipesList.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            DatabaseManager.getInstance().clearDataBase();
        }

    }

    private void getFavResults(List<String> list) {
        // The dialog is shown before the call and hidden in both callbacks.
        showDialog(getString(R.string.loading));
        JSONObject jsonObject= new JSONObject();
        JsonObject json= null;
        try {
            JSONArray jsonArray= new JSONArray();
            for(int i=0;i<list.size();i++)
                jsonArray.put(list.get(i));

            // For ids 12 and 40 this builds {"recipeIds":["12","40"]}, which Gson then reparses
            // into the JsonObject the API method takes. If building it throws, json stays null and
            // the call is still sent with it.
            jsonObject.put("recipeIds",jsonArray);
            json = (JsonObject) new JsonParser().parse(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The LANGUAGE_CODE preference, or en when it is unset, is sent with the request.
        api.getFavouriteRecipe(json,Preferences.getPreferenceString(FavouriteListRecipesActivity.this, "LANGUAGE_CODE","en")).enqueue(new Callback<ListResponse<CategoryDetail>>() {
            @Override
            public void onResponse(Call<ListResponse<CategoryDetail>> call, Response<ListResponse<CategoryDetail>> response) {
                hideDialog();
                // Success needs both a body and a true flag. Otherwise the server's message is
                // shown, or a generic connection error when there is no body.
                if (response.body() != null && response.body().getFlag()) {

                    initializeRecyclerView();
                    // An empty adapter is set before the real one, so the old list is detached
                    // before mCategoryDetail is replaced.
                    rvRecipesList.setAdapter(new RecipesListAdapter(FavouriteListRecipesActivity.this, new ArrayList<CategoryDetail>()));
                    mCategoryDetail = response.body().getData();

                    recipesListAdapter = new RecipesListAdapter(FavouriteListRecipesActivity.this, mCategoryDetail);
                    rvRecipesList.setAdapter(recipesListAdapter);
                    recipesListAdapter.setClickListener(new RecipesListAdapter.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            Intent in = new Intent(FavouriteListRecipesActivity.this, DescriptionActivity.class);
                            in.putExtra("recipe_id", mCategoryDetail.get(position).getId());
                            in.putExtra("category_name", FavouriteListRecipesActivity.this.getString(R.string.favourite));

                            // Opened for result, so a RESULT_OK from the detail screen reloads
                            // this list through onActivityResult.
                            startActivityForResult(in, REQUEST_CODE);
                        }
                    });

                } else {
                    showToast(response.body() != null ? response.body().getMessage()
                            : getString(R.string.connection_error));
                }
            }


            @Override
            public void onFailure(Call<ListResponse<CategoryDetail>> call, Throwable t) {

                hideDialog();
                t.printStackTrace();
            }

        });

    }

    /**
     * When the IS_SUBSCRIBE preference is true, the footer is hidden and no ad is requested.
     * Otherwise a banner load starts, and any exception is logged rather than thrown.
     */
    private void admobView() {
        // Advertisement Ad
        if (Preferences.getPreferenceBoolean(FavouriteListRecipesActivity.this, "IS_SUBSCRIBE", false)) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            try {

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                });
            } catch (Exception e) {
                Log.d("My AD ERROR", "" + e);
            }
        }
    }

    void initializeRecyclerView() {

        // Looks the list up again, replacing the bound reference, then resets it to an empty
        // adapter, a vertical linear layout manager and fixed size. It runs in onCreate, on
        // restore and on each successful response.
        rvRecipesList = findViewById(R.id.rvRecipesList);


        rvRecipesList.setAdapter(new RecipesListAdapter(FavouriteListRecipesActivity.this, new ArrayList<CategoryDetail>()));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvRecipesList.setLayoutManager(mLayoutManager);
        rvRecipesList.setHasFixedSize(true);


    }

    /**
     * One ProgressDialog is created on first use and reused. It is cancelable, so the user can
     * dismiss it while the request continues, and the callback still updates the list.
     */
    protected void showDialog(String msg) {
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new ProgressDialog(this);
            this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.mProgressDialog.setCancelable(true);
        }
        this.mProgressDialog.setMessage(msg);
        this.mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so both callbacks and onDestroy
     * can call it.
     */
    protected void hideDialog() {
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its window.
        this.hideDialog();
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static and taking a Context, so any screen can show the same no-network alert, which only
     * offers a dismiss button.
     */
    public static void showNetworkDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.no_network));
        builder.setPositiveButton(context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }



    public void popUpMenu(ImageView ivMore) {
        PopupMenu popup= new PopupMenu(this, ivMore);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Only the disclaimer and settings items act. Any other item is consumed with no
                // effect, because true is returned for every item.
                switch (item.getItemId()) {

                    case R.id.disclaimer:
                        Intent intent = new Intent(FavouriteListRecipesActivity.this, WebViewActivity.class);
                        // WebViewActivity receives the key disclaimer as its link extra, plus a
                        // localized toolbar title.
                        intent.putExtra("link", "disclaimer");
                        intent.putExtra("toolbar_title", FavouriteListRecipesActivity.this.getString(R.string.Disclaimer));
                        startActivity(intent);
                        break;

                    case R.id.settings:
                        Intent mainIntent = new Intent(FavouriteListRecipesActivity.this, SettingsActivity.class);
                        FavouriteListRecipesActivity.this.startActivity(mainIntent);
                        break;



                }

                return true;
            }
        });

        popup.show();
    }
    @Override
    public void onAfterLocaleChanged() {
        super.onAfterLocaleChanged();
        // Only records the change; onSaveInstanceState writes the flag so the recreated instance
        // can act on it.
        isLocal=true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK triggers a full reload through the same network checks as onCreate,
        // whatever the request code.
        if (resultCode == RESULT_OK) {
            if(updateUi()){
                if(Global.isNetworkAvailable(FavouriteListRecipesActivity.this)){

                    getRecipesDetail();

                }
                else{
                    showNetworkDialog(this);
                }
            }
        }
    }
}
