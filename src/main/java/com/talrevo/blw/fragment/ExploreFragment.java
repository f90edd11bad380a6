/*
 * Lists recipe categories in a two-column grid, loaded from the API in the stored language, with a
 * retry panel when offline and a connection-error panel when the request fails. A category tap
 * routes by position and subscription: position 0 opens favourites, subscribers and free
 * categories open the recipe list, and other paid categories open the upgrade screen. A local
 * broadcast after a purchase reloads the list, and onActivityResult sends a refresh broadcast. One
 * progress dialog is created and reused for every load.
 */
package com.talrevo.blw.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrevo.blw.R;
import com.talrevo.blw.activity.FavouriteListRecipesActivity;
import com.talrevo.blw.activity.ListRecipesActivity;
import com.talrevo.blw.activity.RecipesActivity;
import com.talrevo.blw.activity.UpgradeVersionActivity;
import com.talrevo.blw.adapter.ExploreCategoriesAdapter;
import com.talrevo.blw.api.RestApi;
import com.talrevo.blw.model.Categories;
import com.talrevo.blw.restModel.ListResponse;
import com.talrevo.blw.utils.Global;
import com.talrevo.blw.utils.Preferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class ExploreFragment extends Fragment {
    @BindView(R.id.rvCategoriesList)
    RecyclerView rvCategoriesList;
    @BindView(R.id.tvStaticMsg)
    TextView tvStaticMsg;
    @BindView(R.id.llRetryLayout)
    LinearLayout llRetryLayout;
    @BindView(R.id.llRetry)
    LinearLayout llRetry;
    @BindView(R.id.llConnectionErrorLayout)
    LinearLayout llConnectionErrorLayout;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    /**
     * Replaced, not appended to, by each successful response; the click listener reads it at tap
     * time, so positions index the latest list.
     */
    ArrayList<Categories> mCategories = new ArrayList<>();
    ExploreCategoriesAdapter exploreCategoriesAdapter;
    /**
     * Set in onViewCreated; getCategories must not run before then.
     */
    private RestApi api;
    /**
     * Built on the first showDialog call and reused afterwards.
     */
    private ProgressDialog mProgressDialog;

    public ExploreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        api = Global.initRetrofit(getActivity());

        rvCategoriesList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // Paired with the unregister call in onDestroy; the action string must match the one the
        // purchase flow sends.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("purchase-successfully-refresh"));

        // updateUi has already checked the network and switched panels, so loading starts only
        // when the main panel is shown; the inner check repeats the connectivity test before the
        // request.
        if (updateUi()) {
            if (Global.isNetworkAvailable(getActivity())) {
                getCategories();
            } else {
                RecipesActivity.showNetworkDialog(getActivity());
            }
        }
        // Subscribers never see the static message; for others it keeps the visibility set in the
        // layout.
        if (Preferences.getPreferenceBoolean(getActivity(), "IS_SUBSCRIBE", false)) {
            tvStaticMsg.setVisibility(View.GONE);
        }

    }

    private void getCategories() {
        showDialog(getString(R.string.loading));
        // Falls back to en when no language code was stored; App writes one on first launch.
        api.getCategories(Preferences.getPreferenceString(getActivity(), "LANGUAGE_CODE", "en"))
                .enqueue(new Callback<ListResponse<Categories>>() {
                    @Override
                    public void onResponse(Call<ListResponse<Categories>> call, Response<ListResponse<Categories>> response) {
                        hideDialog();
                        // Success needs both a parsed body and a true flag. A body with a false
                        // flag shows its own message, and a null body shows the generic connection
                        // error.
                        if (response.body() != null && response.body().getFlag()) {
                            Log.e("Categories", "onResponse: " + mCategories.size());
                            mCategories = response.body().getData();
                            llConnectionErrorLayout.setVisibility(View.GONE);
                            // Each success builds a new adapter and listener, so a reload after a
                            // purchase fully replaces the old ones.
                            exploreCategoriesAdapter = new ExploreCategoriesAdapter(getActivity(), mCategories);
                            rvCategoriesList.setAdapter(exploreCategoriesAdapter);

                            exploreCategoriesAdapter.setClickListener(new ExploreCategoriesAdapter.ClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // The first item opens the favourites list
                                    if (position == 0) {
                                        Intent intent = new Intent(getActivity(), FavouriteListRecipesActivity.class);
                                        startActivity(intent);

                                    } else {
                                        // Subscription is read at tap time, so a purchase made
                                        // after loading takes effect without rebuilding the
                                        // listener.
                                        if (!Preferences.getPreferenceBoolean(getActivity(), "IS_SUBSCRIBE", false)) {
                                            // is_free is compared as the string 1; any other
                                            // value, for example 0, sends a non-subscriber to the
                                            // upgrade screen.
                                            if (mCategories.get(position).getIs_free().equals("1")) {
                                                Intent intent = new Intent(getActivity(), ListRecipesActivity.class);
                                                intent.putExtra("category_id", mCategories.get(position).getId());
                                                intent.putExtra("category_name", mCategories.get(position).getTitle());
                                                Log.e("explore if", "onClick: " + mCategories.get(position).getTitle());
                                                startActivity(intent);
                                                // The host activity finishes after opening the list,
                                                // so going back from the list does not return to
                                                // this screen.
                                                getActivity().finish();
                                            } else {
                                                Intent intent = new Intent(getActivity(), UpgradeVersionActivity.class);
                                                startActivity(intent);
                                            }
                                        } else {
                                            Intent intent = new Intent(getActivity(), ListRecipesActivity.class);
                                            intent.putExtra("category_id", mCategories.get(position).getId());
                                            intent.putExtra("category_name", mCategories.get(position).getTitle());
                                            Log.e("explore else", "onClick: " + mCategories.get(position).getTitle());
                                            startActivity(intent);
                                            getActivity().finish();

                                        }
                                    }
                                }
                            });

                        } else {
                            showToast(response.body() != null ? response.body().getMessage()
                                    : getString(R.string.connection_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ListResponse<Categories>> call, Throwable t) {
                        // A network or parsing failure hides the main panel and shows the
                        // connection-error panel; the retry panel is left as it was.
                        hideDialog();
                        t.printStackTrace();
                        llMain.setVisibility(View.GONE);
                        llConnectionErrorLayout.setVisibility(View.VISIBLE);

                    }
                });
    }

    /**
     * Switches between the main and retry panels by connectivity and returns whether the main
     * panel is now shown; callers load categories only when it returns true.
     */
    private boolean updateUi() {
        if (Global.isNetworkAvailable(getActivity())) {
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
     * Cancelable, so the user can dismiss the spinner; the request keeps running and its callback
     * still calls hideDialog.
     */
    protected void showDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog has been built or it is already hidden.
     */
    protected void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    // Reloads the categories after a successful purchase
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null adapter means no list has loaded yet, so the broadcast is ignored. Clearing
            // it before reloading makes a second broadcast that arrives before the new response is
            // ignored too.
            if (exploreCategoriesAdapter != null) {
                exploreCategoriesAdapter = null;
                if (updateUi()) {
                    if (Global.isNetworkAvailable(getActivity())) {
                        getCategories();
                    } else {
                        RecipesActivity.showNetworkDialog(getActivity());
                    }
                }
                // Hidden whatever the network result, as onViewCreated does for subscribers.
                tvStaticMsg.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();

        hideDialog();
    }

    @OnClick(R.id.llRetry)
    public void onViewClicked() {
        if (updateUi()) {
            if (Global.isNetworkAvailable(getActivity())) {
                getCategories();
            } else {
                RecipesActivity.showNetworkDialog(getActivity());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, for any request code, is passed on as a refresh broadcast to other local
        // listeners; this fragment itself listens only for the purchase action.
        Intent intent = new Intent("refresh");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

    }
}
