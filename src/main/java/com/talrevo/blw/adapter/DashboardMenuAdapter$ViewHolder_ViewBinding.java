/*
 * Fills a DashboardMenuAdapter.ViewHolder's image, title and progress fields from its item view,
 * and nulls them again on unbind. Each lookup is required and typed, so an item layout missing one
 * of these ids, or using another view class, fails at bind time. unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.talrevo.blw.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

/**
 * Butter knife compiler class for {@link DashboardMenuAdapter.ViewHolder}
 */
public class DashboardMenuAdapter$ViewHolder_ViewBinding
        implements Unbinder
{
    private DashboardMenuAdapter.ViewHolder target;

    public DashboardMenuAdapter$ViewHolder_ViewBinding(DashboardMenuAdapter.ViewHolder target, View view)
    {
        this.target = target;
        target.ivItem = Utils.findRequiredViewAsType(view, R.id.ivItem, "field 'ivItem'", ImageView.class);
        target.tvItemTitle = Utils.findRequiredViewAsType(view, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        DashboardMenuAdapter.ViewHolder target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // Clearing target first is what makes a repeated unbind throw.
            this.target = null;
            target.ivItem = null;
            target.tvItemTitle = null;
            target.progress = null;
        }
    }
}
