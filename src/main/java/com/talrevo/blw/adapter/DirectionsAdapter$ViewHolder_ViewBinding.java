/*
 * Fills a DirectionsAdapter.ViewHolder's counter and name text fields from its item view, failing
 * if either id is missing, and nulls them on unbind. The binding can be cleared only once; a
 * second unbind throws IllegalStateException.
 */
package com.talrevo.blw.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrevo.blw.R;

public class DirectionsAdapter$ViewHolder_ViewBinding
        implements Unbinder
{
    private DirectionsAdapter.ViewHolder target;

    public DirectionsAdapter$ViewHolder_ViewBinding(DirectionsAdapter.ViewHolder target, View view)
    {
        this.target = target;
        target.tvCounter = Utils.findRequiredViewAsType(view, R.id.tvCounter, "field 'tvCounter'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
    }

    @Override
    public void unbind()
    {
        DirectionsAdapter.ViewHolder target = this.target;

        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // Nulling target first marks this binding as cleared.
            this.target = null;
            target.tvCounter = null;
            target.tvName = null;
        }
    }
}
