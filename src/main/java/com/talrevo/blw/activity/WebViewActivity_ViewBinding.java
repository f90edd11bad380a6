/*
 * Wires a WebViewActivity to its layout. The constructor finds each required view under a root
 * view, casts it, and stores it in the activity's fields. It also hooks the back, more and retry
 * views to the activity's onViewClicked through debouncing click listeners. Those three clickable
 * views are kept in this object's own fields so that unbind can later detach their listeners.
 * unbind clears every activity field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.talrevo.blw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrevo.blw.R;
import com.google.android.gms.ads.AdView;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private WebViewActivity target;
    /**
     * Clickable views kept so unbind can remove the listeners set on them: view7f0a009d holds
     * ivBack, view7f0a00a8 holds ivMore and view7f0a00c2 holds llRetry.
     */
    private View view7f0a009d;
    private View view7f0a00a8;
    private View view7f0a00c2;

    public WebViewActivity_ViewBinding(WebViewActivity target)
    {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source)
    {
        this.target = target;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", AdvancedWebView.class);
        // The one view found here serves both the ivBack field and the click hookup, and the
        // description string names both so that a missing view's error says what needed it.
        View view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.view7f0a009d = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, so back-to-back taps do not call onViewClicked twice in one burst.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                // All three listeners call the same onViewClicked and pass the clicked view, which
                // is the only thing that tells back, more and retry apart.
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        this.view7f0a00a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.ivLauncher, "field 'ivLauncher'", ImageView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        // footerView is stored as a plain View with no cast, so any view class in the layout is
        // accepted.
        target.footerView = Utils.findRequiredView(source, R.id.footerView, "field 'footerView'");
        target.llRetryLayout = Utils.findRequiredViewAsType(source, R.id.llRetryLayout, "field 'llRetryLayout'", LinearLayout.class);
        target.llConnectionErrorLayout = Utils.findRequiredViewAsType(source, R.id.llConnectionErrorLayout, "field 'llConnectionErrorLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llRetry, "field 'llRetry' and method 'onViewClicked'");
        target.llRetry = Utils.castView(view, R.id.llRetry, "field 'llRetry'", LinearLayout.class);
        this.view7f0a00c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Reads the field into a local so it can be nulled first and still used to clear the
        // activity's fields.
        WebViewActivity target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // Nulling target before anything else marks the binding as cleared, so a second unbind
            // throws.
            this.target = null;
            target.mWebView = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.ivMore = null;
            target.toolbar = null;
            target.ivLauncher = null;
            target.ivSearch = null;
            target.adView = null;
            target.footerView = null;
            target.llRetryLayout = null;
            target.llConnectionErrorLayout = null;
            target.llRetry = null;
            // Removing the listeners stops the views from holding the anonymous listeners, each of
            // which captures the activity.
            this.view7f0a009d.setOnClickListener(null);
            this.view7f0a009d = null;
            this.view7f0a00a8.setOnClickListener(null);
            this.view7f0a00a8 = null;
            this.view7f0a00c2.setOnClickListener(null);
            this.view7f0a00c2 = null;
        }
    }
}
