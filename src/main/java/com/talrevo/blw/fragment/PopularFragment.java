/*
 * Shows a list of popular recipes fetched from the REST API in a RecyclerView, with a retry layout
 * while offline and a connection-error layout when the request fails. A load starts from view
 * creation, from a local "refresh" broadcast while the fragment is started, from a tap on the
 * retry view, or from an OK result of DescriptionActivity. Each of these first calls updateUi,
 * which switches views by network state, and fetches only when it reports online. getPopularData
 * shows a spinner, enqueues the call with the saved language code and, on success, replaces the
 * list and installs a fresh adapter whose item clicks open the detail screen for a result.
 */
package com.talrevo.blw.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrevo.blw.R;
import com.talrevo.blw.activity.DescriptionActivity;
import com.talrevo.blw.activity.RecipesActivity;
import com.talrevo.blw.adapter.RecipesListAdapter;
import com.talrevo.blw.api.RestApi;
import com.talrevo.blw.model.Detail.CategoryDetail;
import com.talrevo.blw.restModel.ListResponse;
import com.talrevo.blw.utils.Global;
import com.talrevo.blw.utils.Preferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularFragment extends Fragment {

    /**
     * Passed to startActivityForResult; onActivityResult reloads on any RESULT_OK without
     * comparing the request code.
     */
    private static final int REQUEST_CODE = 35;
    @BindView(R.id.rvPopular)
    RecyclerView rvPopular;
    Unbinder unbinder;
    @BindView(R.id.llRetryLayout)
    LinearLayout llRetryLayout;
    @BindView(R.id.llRetry)
    LinearLayout llRetry;
    @BindView(R.id.llConnectionErrorLayout)
    LinearLayout llConnectionErrorLayout;
    private RestApi api;
    private ProgressDialog mProgressDialog;
    /**
     * Replaced together with the adapter on each successful load, so the click listener's position
     * lookup reads the same list the current adapter shows.
     */
    private ArrayList<CategoryDetail> mCategoryDetail = new ArrayList<>();
    RecipesListAdapter recipesListAdapter;
    /**
     * Runs the same check-then-fetch sequence as onViewCreated whenever a local broadcast with the
     * action "refresh" arrives between onStart and onStop.
     */
    private BroadcastReceiver receiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if(updateUi()){
                        if (Global.isNetworkAvailable(getActivity())) {
                            getPopularData();
                        } else {
                            RecipesActivity.showNetworkDialog(getActivity());
                        }
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered each time the fragment starts and removed in onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("refresh"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // api is first assigned here, so getPopularData relies on onViewCreated having run.
        api = Global.initRetrofit(getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvPopular.setLayoutManager(layoutManager);

        if(updateUi()){
            if (Global.isNetworkAvailable(getActivity())) {
                getPopularData();
            } else {
                RecipesActivity.showNetworkDialog(getActivity());
            }
        }
    }

    /**
     * Asynchronous: the spinner is shown now and hidden in whichever callback Retrofit invokes,
     * and the views are touched only if the fragment still has its view.
     */
    private void getPopularData() {

        showDialog(getString(R.string.loading));
        // The language code comes from preferences, falling back to "en" when none has been saved.
        api.getPopularData(Preferences.getPreferenceString(getActivity(), "LANGUAGE_CODE","en")).enqueue(new Callback<ListResponse<CategoryDetail>>() {
            @Override
            public void onResponse(Call<ListResponse<CategoryDetail>> call, Response<ListResponse<CategoryDetail>> response) {

                // Dismissed before the view check so the spinner never outlives a destroyed view.
                hideDialog();
                // The views are gone once onDestroyView has run.
                if (getView() == null) {
                    return;
                }

                // A false flag leaves the current list untouched and only shows the server message
                // as a toast; an error status, which has no body, shows the connection error.
                if (response.body() != null && response.body().getFlag()) {

                    // The field takes the response's list itself; the earlier list is dropped, not
                    // merged.
                    mCategoryDetail = response.body().getData();
                    llConnectionErrorLayout.setVisibility(View.GONE);

                    // A new adapter is created on every successful load instead of updating the
                    // existing one.
                    recipesListAdapter = new RecipesListAdapter(getActivity(),mCategoryDetail);
                    rvPopular.setAdapter(recipesListAdapter);
                    recipesListAdapter.setClickListener(new RecipesListAdapter.ClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            Intent intent = new Intent(getActivity(), DescriptionActivity.class);
                            // The detail screen receives the tapped recipe's id and the recipes
                            // title string as its category name.
                            intent.putExtra("recipe_id",mCategoryDetail.get(position).getId());
                            intent.putExtra("category_name",getString(R.string.recipes));
                            startActivityForResult(intent,REQUEST_CODE);
                        }
                    });


                } else {
                    // Uses the server's message when a body exists; with no body it falls back to
                    // the connection_error string.
                    showToast(response.body() != null ? response.body().getMessage()
                            : getString(R.string.connection_error));

                }
            }

            @Override
            public void onFailure(Call<ListResponse<CategoryDetail>> call, Throwable t) {

                hideDialog();
                t.printStackTrace();
                if (getView() == null) {
                    return;
                }
                // The error layout is shown only here, on a transport failure; the next updateUi
                // call does not hide it again.
                rvPopular.setVisibility(View.GONE);
                llConnectionErrorLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Returns true only when the network is available, showing the list and hiding the retry
     * layout; offline it does the reverse and returns false.
     */
    private boolean updateUi() {
        if (Global.isNetworkAvailable(getActivity())) {
            rvPopular.setVisibility(View.VISIBLE);
            llRetryLayout.setVisibility(View.GONE);
            return true;
        } else {
            rvPopular.setVisibility(View.GONE);
            llRetryLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * One dialog is created lazily and reused, with only its message updated; it is cancelable,
     * and cancelling it leaves the request running.
     */
    protected void showDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was created yet or it is not showing.
     */
    protected void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String toast) {
        Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null; late callbacks see getView() return null and return
        // before using them.
        unbinder.unbind();
    }

    /**
     * Wired to the retry view by the binding class; repeats the load sequence after the user taps
     * retry.
     */
    @OnClick(R.id.llRetry)
    public void onViewClicked() {

        if(updateUi()){
            if (Global.isNetworkAvailable(getActivity())) {
                getPopularData();
            } else {
                RecipesActivity.showNetworkDialog(getActivity());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fetch runs only for RESULT_OK and only when updateUi reports the network as available.
        if (resultCode == Activity.RESULT_OK && updateUi()) {
            if (Global.isNetworkAvailable(getActivity())) {
                getPopularData();
            } else {
                RecipesActivity.showNetworkDialog(getActivity());
            }
        }

    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop so no refresh broadcast reaches the receiver once the
        // fragment is stopped.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onStop();
    }
}
