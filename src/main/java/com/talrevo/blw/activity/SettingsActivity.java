/*
 * Fetches the server's languages into a list; a tap on a row stores that language in preferences
 * and switches the app to it. onCreate hides the launcher and menu icons and loads only when a
 * network is found; otherwise the retry layout shows, and a retry tap repeats the check. The
 * loaded list is kept in mLanguages, which the row click reads by position.
 */
package com.talrevo.blw.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import com.talrevo.blw.adapter.LanguagesAdapter;
import com.talrevo.blw.api.RestApi;
import com.talrevo.blw.localizationactivity.ui.LocalizationActivity;
import com.talrevo.blw.model.Languages;
import com.talrevo.blw.restModel.ListResponse;
import com.talrevo.blw.utils.Global;
import com.talrevo.blw.utils.Preferences;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the server's languages; a tap makes that language the app's language.
 */
public class SettingsActivity extends LocalizationActivity {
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
    @BindView(R.id.rvLanguages)
    RecyclerView rvLanguages;
    @BindView(R.id.llRetryLayout)
    LinearLayout llRetryLayout;
    @BindView(R.id.llRetry)
    LinearLayout llRetry;
    /**
     * Replaced on each successful load; the row click indexes it, so it must match the list the
     * adapter shows.
     */
    private ArrayList<Languages> mLanguages = new ArrayList<>();
    private RestApi api;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature is requested before super.onCreate and setContentView, as Android
        // requires.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        api = Global.initRetrofit(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        ivLauncher.setVisibility(View.GONE);
        // The menu icon is hidden here, and it has no click handler on this screen.
        ivMore.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.settings));
        rvLanguages.setLayoutManager(new LinearLayoutManager(this));
        // The load runs only with a network; otherwise the retry layout is shown.
        if (updateUi()) {
            getLanguages();
        }
    }

    @OnClick({R.id.ivBack, R.id.llRetry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            // Retry repeats the network check; if still offline, it only keeps the retry layout
            // showing.
            case R.id.llRetry:
                if (updateUi()) {
                    getLanguages();
                }
                break;
        }
    }

    /**
     * Shows the list or the retry layout, never both; true means a load may start.
     */
    private boolean updateUi() {
        if (Global.isNetworkAvailable(this)) {
            rvLanguages.setVisibility(View.VISIBLE);
            llRetryLayout.setVisibility(View.GONE);
            return true;
        } else {
            rvLanguages.setVisibility(View.GONE);
            llRetryLayout.setVisibility(View.VISIBLE);
            return false;
        }
    }

    private void getLanguages() {
        showDialog(getString(R.string.loading));
        // Runs in the background; Retrofit on Android calls back on the main thread, so views can
        // be changed in the callback.
        api.getLanguages().enqueue(new Callback<ListResponse<Languages>>() {
            @Override
            public void onResponse(Call<ListResponse<Languages>> call, Response<ListResponse<Languages>> response) {
                hideDialog();
                // Both a parsed body and its flag are needed; a null body gives the generic
                // connection error message.
                if (response.body() != null && response.body().getFlag()) {
                    mLanguages = response.body().getData();
                    LanguagesAdapter languagesAdapter = new LanguagesAdapter(SettingsActivity.this, mLanguages);
                    rvLanguages.setAdapter(languagesAdapter);
                    // A fresh adapter and listener replace any left by an earlier load.
                    languagesAdapter.setClickListner((view, position) -> {
                        // The server is asked in LANGUAGE_CODE; setLanguage brings the screens
                        // back in it.
                        Languages language = mLanguages.get(position);
                        // For a tap on row 0, that language's code is stored under LANGUAGE_CODE,
                        // which ListRecipesActivity sends with its next request, and its name is
                        // stored under LANGUAGE.
                        Preferences.setPreferenceString(SettingsActivity.this, "LANGUAGE_CODE", language.getCode());
                        Preferences.setPreferenceString(SettingsActivity.this, "LANGUAGE", language.getName());
                        setLanguage(language.getCode());
                    });
                } else {
                    showToast(response.body() != null ? response.body().getMessage()
                            : getString(R.string.connection_error));
                }
            }

            @Override
            public void onFailure(Call<ListResponse<Languages>> call, Throwable t) {
                // A transport failure only closes the spinner and logs the stack trace.
                hideDialog();
                t.printStackTrace();
            }
        });
    }

    protected void showDialog(String msg) {
        // Made on first use and reused; later calls only change the message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Cancelable, so back closes the spinner while the request still runs.
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    protected void hideDialog() {
        // Does nothing when no dialog exists or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog does not outlive its window.
        hideDialog();
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
