/*
 * Fills an ExploreCategoriesAdapter.ViewHolder's six view fields from its item view: the category
 * and lock images, title, card, root layout and progress bar. It nulls them all on unbind. Each
 * lookup is required and typed, so a missing id or a view of another class fails at bind time
 * rather than later in the adapter. Unbinding works once; a second call throws
 * IllegalStateException.
 */
package com.talrevo.blw.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExploreCategoriesAdapter$ViewHolder_ViewBinding
        implements Unbinder
{
    private ExploreCategoriesAdapter.ViewHolder target;

    public ExploreCategoriesAdapter$ViewHolder_ViewBinding(ExploreCategoriesAdapter.ViewHolder target, View view)
    {
        this.target = target;
        // ivCategory and ivLock are both cast to CircleImageView, so the layout must use that
        // class for both ids.
        target.ivCategory = Utils.findRequiredViewAsType(view, R.id.ivCategory, "field 'ivCategory'", CircleImageView.class);
        target.ivLock = Utils.findRequiredViewAsType(view, R.id.ivLock, "field 'ivLock'", CircleImageView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(view, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(view, R.id.cardView, "field 'cardView'", CardView.class);
        target.llRoot = Utils.findRequiredViewAsType(view, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        ExploreCategoriesAdapter.ViewHolder target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // target goes null first, which marks the binding as cleared.
            this.target = null;
            target.ivCategory = null;
            target.ivLock = null;
            target.tvCategoryName = null;
            target.cardView = null;
            target.llRoot = null;
            target.progress = null;
        }
    }
}
